/*
 * Holds a pinned chat's id and pin time, and converts it to and from the protobuf
 * CommModel.PinnedChat message. copy turns the message's hex chat id into Base64 text, and reverse
 * hands that text back to Base64Util.parseBase64, so the two directions use different encodings of
 * the id.
 */
package vn.briveren.ott.model.chat;

import app.download.Base64Util;

import vn.briveren.ott.core.protobuf.comm.CommModel;

public class PinnedChat {
    public String chatId;
    public long pinTime;

    public PinnedChat(String chatId, long pinTime) {
        this.chatId = chatId;
        this.pinTime = pinTime;
    }

    /**
     * Pin time is copied unchanged; only the chat id is re-encoded.
     */
    public static PinnedChat copy(CommModel.PinnedChat pinnedChat) {
        return new PinnedChat(Base64Util.hexToBase64(pinnedChat.getChatId()), pinnedChat.getPinTime());
    }

    public static CommModel.PinnedChat reverse(PinnedChat pinnedChat) {
        CommModel.PinnedChat.Builder builder = CommModel.PinnedChat.newBuilder();
        builder.setChatId(Base64Util.parseBase64(pinnedChat.getChatId()));
        builder.setPinTime(pinnedChat.getPinTime());
        return builder.build();
    }

    public String getChatId() {
        return chatId;
    }

    public long getPinTime() {
        return pinTime;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setPinTime(long pinTime) {
        this.pinTime = pinTime;
    }
}
