/*
 * Wraps a CommAccount.GetAccount.Reply object, stored by the constructor and returned by getReply.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.core.protobuf.comm.CommAccount;

public class GetAccountEvent {
    public CommAccount.GetAccount.Reply reply;

    public GetAccountEvent(CommAccount.GetAccount.Reply reply) {
        this.reply = reply;
    }

    public CommAccount.GetAccount.Reply getReply() {
        return reply;
    }
}
