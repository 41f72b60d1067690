/*
 * Records which message is pinned and when, and converts it to and from the protobuf
 * CommModel.PinnedMessage.
 */
package vn.briveren.ott.model.message;

import app.download.Base64Util;

import vn.briveren.ott.core.protobuf.comm.CommModel;

public class PinnedMessage {
    public String messageId;
    public long pinTime;

    public String getMessageId() {
        return messageId;
    }

    public long getPinTime() {
        return pinTime;
    }

    /**
     * constructor for convert from protobuffer msg
     */
    public PinnedMessage(String messageId, long pinTime) {
        this.messageId = messageId;
        this.pinTime = pinTime;
    }

    public static PinnedMessage copy(CommModel.PinnedMessage pMessage) {
        // The protobuf id goes through Base64Util.hexToBase64 on the way in, and reverse hands the
        // stored id to Base64Util.parseBase64 on the way out, so messageId is kept in the app's
        // Base64 form.
        return new PinnedMessage(Base64Util.hexToBase64(pMessage.getMessageId()), pMessage.getPinTime());
    }

    public static CommModel.PinnedMessage reverse(PinnedMessage pMessage) {
        CommModel.PinnedMessage.Builder msgBuilder = CommModel.PinnedMessage.newBuilder();
        msgBuilder.setMessageId(Base64Util.parseBase64(pMessage.getMessageId()));
        msgBuilder.setPinTime(pMessage.getPinTime());
        return msgBuilder.build();
    }

}
