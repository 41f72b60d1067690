package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.core.protobuf.comm.CommAccount;

/**
 * Holds a ListCardValue reply. setReply replaces it, so a receiver sees whichever reply was set
 * last.
 */
public class ListCardValueEvent {
    public CommAccount.ListCardValue.Reply reply;

    public ListCardValueEvent(CommAccount.ListCardValue.Reply reply) {
        this.reply = reply;
    }

    public CommAccount.ListCardValue.Reply getReply() {
        return reply;
    }

    public void setReply(CommAccount.ListCardValue.Reply reply) {
        this.reply = reply;
    }
}
