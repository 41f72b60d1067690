package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.core.protobuf.comm.CommAccount;

/**
 * Holds a ListCardValue reply in r. setR replaces it, so a receiver sees whichever reply was set
 * last.
 */
public class ListCardValueEvent {
    public CommAccount.ListCardValue.Reply r;

    public ListCardValueEvent(CommAccount.ListCardValue.Reply r) {
        this.r = r;
    }

    public CommAccount.ListCardValue.Reply getR() {
        return r;
    }

    public void setR(CommAccount.ListCardValue.Reply r) {
        this.r = r;
    }
}
