/*
 * Wraps a CommAccount.GetAccountUpdate.Reply object, stored by the constructor and returned by
 * getReply.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.core.protobuf.comm.CommAccount;

public class GetAccountUpdateEvent {
    public CommAccount.GetAccountUpdate.Reply reply;

    public GetAccountUpdateEvent(CommAccount.GetAccountUpdate.Reply reply) {
        this.reply = reply;
    }

    public CommAccount.GetAccountUpdate.Reply getReply() {
        return reply;
    }
}
