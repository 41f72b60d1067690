/*
 * Carries one RandNumberStore reply. The public field and getReply both expose the reference
 * passed to the constructor, unchanged.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.core.protobuf.comm.CommMynumber;

public class LeaseRandomNumberEvent {

    public CommMynumber.RandNumberStore.Reply reply;

    public LeaseRandomNumberEvent(CommMynumber.RandNumberStore.Reply reply) {
        this.reply = reply;
    }

    public CommMynumber.RandNumberStore.Reply getReply() {
        return reply;
    }
}
