/*
 * Carries one GetNumberStore reply. The constructor stores the reference as given, and getReply
 * returns that same object.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.core.protobuf.comm.CommMynumber;

public class LeaseGetNumberStoreLoadMoreEvent {

    public CommMynumber.GetNumberStore.Reply reply;

    public LeaseGetNumberStoreLoadMoreEvent(CommMynumber.GetNumberStore.Reply reply) {
        this.reply = reply;
    }

    public CommMynumber.GetNumberStore.Reply getReply() {
        return reply;
    }

}
