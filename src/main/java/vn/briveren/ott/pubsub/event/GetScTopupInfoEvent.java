/*
 * Wraps a CommAccount.GetScTopupInfo.Reply object that the constructor sets and setReply can
 * replace.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.core.protobuf.comm.CommAccount;

public class GetScTopupInfoEvent {

    public GetScTopupInfoEvent(CommAccount.GetScTopupInfo.Reply reply) {
        this.reply = reply;
    }

    /**
     * Declared after the constructor, which Java allows; the constructor's assignment still
     * targets this field.
     */
    public CommAccount.GetScTopupInfo.Reply reply;

    public CommAccount.GetScTopupInfo.Reply getReply() {
        return reply;
    }

    public void setReply(CommAccount.GetScTopupInfo.Reply reply) {
        this.reply = reply;
    }
}
