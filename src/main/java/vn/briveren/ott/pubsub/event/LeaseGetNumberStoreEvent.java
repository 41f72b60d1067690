/*
 * Wraps a CommMynumber.GetNumberStore.Reply object in a public field, set by the constructor and
 * returned by getReply.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.core.protobuf.comm.CommMynumber;

public class LeaseGetNumberStoreEvent {
    public CommMynumber.GetNumberStore.Reply reply;


    public LeaseGetNumberStoreEvent(CommMynumber.GetNumberStore.Reply reply) {
        this.reply = reply;
    }

    public CommMynumber.GetNumberStore.Reply getReply() {
        return reply;
    }
}
