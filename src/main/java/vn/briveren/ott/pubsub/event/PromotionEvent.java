/*
 * Carries one GetPromotionInfo reply. The public field and getReply both return the reference
 * passed to the constructor.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.core.protobuf.comm.CommAccount;

public class PromotionEvent {

    public CommAccount.GetPromotionInfo.Reply reply;

    public PromotionEvent(CommAccount.GetPromotionInfo.Reply reply) {
        this.reply = reply;
    }

    public CommAccount.GetPromotionInfo.Reply getReply() {
        return reply;
    }

}
