/*
 * Represents a reply that quotes an earlier message, converting it to and from the protobuf
 * CommModel.QuoteMessage. convertFrom builds full Message objects for the quoted and new message
 * with MessageList.copy. It then caches their data payloads, the quoted time and the quoted
 * sender's name. The quoted message is also stored in a static field shared by every QuoteMessage,
 * which revertFrom falls back to when an instance has no quoted message of its own. copyRevert
 * turns a Message back into a protobuf message builder for both halves.
 */
package vn.briveren.ott.model.message;

import app.download.Base64Util;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Member;

public class QuoteMessage extends BaseMessage {
    public final String _OBJECT_TYPE = QuoteMessage.class.getSimpleName();

    /* oldMessage*/
    public static Message oldMessage;
    /**
     * Per-instance quoted message; revertFrom prefers this over the static field.
     */
    private Message quotedMessage;
    /* newMessage */
    public Message newMessage;


    public BaseMessage oldTMsg;
    public BaseMessage newTMsg;

    public String senderOldMessage;
    public long timeOldMessage;

    public static QuoteMessage convertFrom(CommModel.QuoteMessage pQuoteMessage) {
        QuoteMessage mQuoteMessage = new QuoteMessage();
        Message oldMsg = new Message(pQuoteMessage.getQuote().getMessageId());
        Message newMsg = new Message(pQuoteMessage.getNew().getMessageId());
        MessageList.copy(oldMsg, pQuoteMessage.getQuote());
        MessageList.copy(newMsg, pQuoteMessage.getNew());
        mQuoteMessage.setOldMessage(oldMsg);
        mQuoteMessage.setNewMessage(newMsg);
        mQuoteMessage.setOldTMsg(oldMsg.getData());
        mQuoteMessage.setNewTMsg(newMsg.getData());
        mQuoteMessage.setTimeOldMessage(oldMsg.getTime());
        // Reads the sender from the quoted message built above.
        mQuoteMessage.setSenderOldMessage(oldMsg.getSender().getName());
        return mQuoteMessage;
    }

    public static CommModel.QuoteMessage revertFrom(QuoteMessage pQuoteMessage) {
        CommModel.QuoteMessage.Builder quoteMessage = CommModel.QuoteMessage.newBuilder();
        if (quoteMessage != null) {
            // A quote that never had setOldMessage called on it falls back to whichever quoted
            // message was set last on any instance.
            quoteMessage.setQuote(copyRevert(pQuoteMessage.quotedMessage != null
                    ? pQuoteMessage.quotedMessage : getOldMessage()).build());
            quoteMessage.setNew(copyRevert(pQuoteMessage.getNewMessage()).build());
        } else {
            AppLog.tagApp().detailWarning("Null QuoteMessage");
        }
        return quoteMessage.build();
    }

    public static CommModel.Message.Builder copyRevert(Message data) {
        CommModel.Message.Builder msgBuilder = CommModel.Message.newBuilder();
        // The id is sent as the UTF-8 bytes of its string form, whereas the chat id and member id
        // are decoded with Base64Util.parseBase64.
        msgBuilder.setMessageId(ByteString.copyFromUtf8(String.valueOf(data.getId())));
        msgBuilder.setChatId(Base64Util.parseBase64(data.getChatId()));

        CommModel.Member.Builder senderBuilder = CommModel.Member.newBuilder();
        Member sender = data.getSender();
        // Avatar
        String avatar = "";
        // Protobuf builder setters reject null, so a missing avatar is sent as an empty string.
        if (sender.getAvatar() != null) {
            avatar = sender.getAvatar();
        }
        senderBuilder.setAvatar(avatar);
        // Name
        senderBuilder.setName(sender.getName());
        // Member id
        senderBuilder.setMemberId(Base64Util.parseBase64(sender.getId()));

        senderBuilder.setLastSeen(sender.getLastSeen());
        msgBuilder.setSender(senderBuilder);
        msgBuilder.setTime(data.getTime());
        msgBuilder.setType(data.getType().getValue());

        msgBuilder.setData(data.getDataWithByteString());

        // Both fields are always sent as 0, whatever the source message held.
        msgBuilder.setSmsout(0);
        msgBuilder.setState(0);
        return msgBuilder;

    }

    public Message getNewMessage() {
        return newMessage;
    }


    public BaseMessage getNewTMsg() {
        return newTMsg;
    }

    public void setNewTMsg(BaseMessage newTMsg) {
        this.newTMsg = newTMsg;
    }

    public void setNewMessage(Message newMessage) {
        this.newMessage = newMessage;
    }

    public static Message getOldMessage() {
        return oldMessage;
    }

    public void setOldMessage(Message oldMessage) {
        this.quotedMessage = oldMessage;
        // Writes both the instance field and the shared static one.
        QuoteMessage.oldMessage = oldMessage;
    }

    public BaseMessage getOldTMsg() {
        return oldTMsg;
    }

    public void setOldTMsg(BaseMessage oldTMsg) {
        this.oldTMsg = oldTMsg;
    }


    @Override
    public String toString() {
        // Omits the quoted message object itself and the static field.
        return "QuoteMessage{" +
                "newMessage=" + newMessage +
                ", oldTMsg=" + oldTMsg +
                ", newTMsg=" + newTMsg +
                ", senderOldMessage='" + senderOldMessage + '\'' +
                ", timeOldMessage=" + timeOldMessage +
                '}';
    }


    public String getSenderOldMessage() {
        return senderOldMessage;
    }

    public void setSenderOldMessage(String senderOldMessage) {
        this.senderOldMessage = senderOldMessage;
    }


    public long getTimeOldMessage() {
        return timeOldMessage;
    }

    public void setTimeOldMessage(long timeOldMessage) {
        this.timeOldMessage = timeOldMessage;
    }


}
