/*
 * Model for a message that embeds other messages, with conversion to and from the protobuf nested
 * message. convertFrom reads the first sub-message as the earlier message and an optional second
 * one as the newer message, copying each through MessageList.copy and keeping their payloads for
 * display. revertFrom turns every stored sub-message back into a protobuf message builder through
 * copyRevertNestedMessage. copyRevert builds the same kind of builder but encodes the message id
 * differently, so the two methods are not interchangeable.
 */
package vn.briveren.ott.model.message;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.ByteString;

import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.newcomponent.data.OttRepository;

public class NestedMessage extends BaseMessage {
    public final String _OBJECT_TYPE = "NestedMessage";

    /**
     * Index 0 holds the earlier message and index 1, when present, the newer one, as built by
     * convertFrom.
     */
    public List<Message> subMessage;
    /**
     * Payload of sub-message 0. newTMsg holds the payload of sub-message 1 and stays null when
     * there is only one sub-message.
     */
    public BaseMessage oldTMsg;
    public BaseMessage newTMsg;
    /**
     * Display name for the sender of sub-message 0, taken from local contacts when possible.
     */
    public String senderOldMessage;
    public long timeOldMessage;

    public NestedMessage() {
    }

    public List<Message> getSubMessage() {
        return subMessage;
    }

    public void setSubMessage(List<Message> subMessage) {
        this.subMessage = subMessage;
    }

    public static NestedMessage convertFrom(CommModel.Message.NestedMessage pMessage) {
        NestedMessage pNMsg = new NestedMessage();

        List<Message> mSubMessage = new ArrayList<>();
        // Requires at least one sub-message; an empty list makes getSubMessage(0) throw
        // IndexOutOfBoundsException.
        Message pMsgRoot = new Message(pMessage.getSubMessage(0).getMessageId());
        MessageList.copy(pMsgRoot, pMessage.getSubMessage(0));
        mSubMessage.add(pMsgRoot);
        pNMsg.setOldTMsg(pMsgRoot.getData());
        pNMsg.setTimeOldMessage(pMsgRoot.getTime());
        // Prefers a non-empty name from the local contact store and falls back to the name carried
        // in the message's sender.
        Contact contact = OttRepository.getInstance().getContactDataSource().getContact(pMsgRoot.getSender().getId());
        if(contact != null && contact.getName() != null && !contact.getName().isEmpty()) {
            pNMsg.setSenderOldMessage(contact.getName());
        } else {
            pNMsg.setSenderOldMessage(pMsgRoot.getSender().getName());
        }


        // Only the first two sub-messages are read; any beyond index 1 are dropped.
        if (pMessage.getSubMessageList().size() > 1) {
            Message pMsgReply = new Message(pMessage.getSubMessage(1).getMessageId());
            MessageList.copy(pMsgReply, pMessage.getSubMessage(1));
            mSubMessage.add(pMsgReply);
            pNMsg.setNewTMsg(pMsgReply.getData());
        }

        pNMsg.setSubMessage(mSubMessage);
        return pNMsg;
    }

    public static CommModel.Message.Builder copyRevert(Message pMessage) {
        Log.e("NestedMessage", "copyRevert:  " + pMessage.getChatId() + "  mesageIDOld " + pMessage.getId());
        CommModel.Message.Builder pMsgBuilder = CommModel.Message.newBuilder();
        // Uses the UTF-8 bytes of the id string, whereas copyRevertNestedMessage parses the id as
        // Base64. A 4-character Base64 id therefore gives 4 bytes here but 3 bytes there.
        pMsgBuilder.setMessageId(ByteString.copyFromUtf8(String.valueOf(pMessage.getId())));

        pMsgBuilder.setChatId(Base64Util.parseBase64(pMessage.getChatId()));

        Member pSender = pMessage.getSender();
        CommModel.Member.Builder pMember = CommModel.Member.newBuilder();
        // A null avatar becomes an empty string because protobuf setters reject null. The sender's
        // name and ids get no such guard.
        pMember.setAvatar(pSender.getAvatar() == null ? "" : pSender.getAvatar());
        pMember.setName(pSender.getName());
        pMember.setMemberId(Base64Util.parseBase64(pSender.getId()));
        pMember.setLastSeen(pSender.getLastSeen());
        pMsgBuilder.setSender(pMember);
        pMsgBuilder.setTime(pMessage.getTime());

        pMsgBuilder.setType(pMessage.getType().getValue());
        pMsgBuilder.setData(pMessage.getDataWithByteString());
        // smsout and state are always reset to 0, whatever the source message holds.
        pMsgBuilder.setSmsout(0);
        pMsgBuilder.setState(0);

        // Each mentioned member is converted in its own try block. A member that fails, for
        // instance on a null field, is skipped, and the rest are still added.
        if (pMessage.getMentionedMember() != null && pMessage.getMentionedMember().size() > 0) {
            for (int i = 0; i < pMessage.getMentionedMember().size(); i++) {
                try {
                    Member pmd = pMessage.getMentionedMember().get(i);
                    CommModel.Member.Builder mMemBList = CommModel.Member.newBuilder();
                    mMemBList.setMemberId(Base64Util.parseBase64(pmd.getId()));
                    mMemBList.setName(pmd.getName());
                    if (pmd.getAvatar() != null) {
                        mMemBList.setAvatar(pmd.getAvatar());
                    }
                    mMemBList.setLastSeen(pmd.getLastSeen());
                    mMemBList.setTel(pmd.getTel());
                    mMemBList.setTelco(pmd.getTelco());
                    mMemBList.setUserName(pmd.getUserName());
                    pMsgBuilder.addMentionedMember(mMemBList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return pMsgBuilder;
    }

    public static CommModel.Message.Builder copyRevertNestedMessage(Message pMessage) {
        Log.e("NestedMessage", "copyRevert:  " + pMessage.getChatId() + "  mesageIDOld " + pMessage.getId() + "TYPE MSG " + pMessage.getType());
        CommModel.Message.Builder pMsgBuilder = CommModel.Message.newBuilder();
        // Parses the id as Base64, the same encoding used here for the chat and member ids.
        pMsgBuilder.setMessageId(Base64Util.parseBase64(String.valueOf(pMessage.getId())));

        pMsgBuilder.setChatId(Base64Util.parseBase64(pMessage.getChatId()));

        Member pSender = pMessage.getSender();
        CommModel.Member.Builder pMember = CommModel.Member.newBuilder();
        pMember.setAvatar(pSender.getAvatar() == null ? "" : pSender.getAvatar());
        pMember.setName(pSender.getName());
        pMember.setMemberId(Base64Util.parseBase64(pSender.getId()));
        pMember.setLastSeen(pSender.getLastSeen());
        pMsgBuilder.setSender(pMember);
        pMsgBuilder.setTime(pMessage.getTime());

        pMsgBuilder.setType(pMessage.getType().getValue());
        pMsgBuilder.setData(pMessage.getDataWithByteString());
        pMsgBuilder.setSmsout(0);
        pMsgBuilder.setState(0);

        if (pMessage.getMentionedMember() != null && pMessage.getMentionedMember().size() > 0) {
            for (int i = 0; i < pMessage.getMentionedMember().size(); i++) {
                try {
                    Member pmd = pMessage.getMentionedMember().get(i);
                    CommModel.Member.Builder mMemBList = CommModel.Member.newBuilder();
                    mMemBList.setMemberId(Base64Util.parseBase64(pmd.getId()));
                    mMemBList.setName(pmd.getName());
                    if (pmd.getAvatar() != null) {
                        mMemBList.setAvatar(pmd.getAvatar());
                    }
                    mMemBList.setLastSeen(pmd.getLastSeen());
                    mMemBList.setTel(pmd.getTel());
                    mMemBList.setTelco(pmd.getTelco());
                    // A null user name is skipped here. In copyRevert the same case throws, and
                    // that member is dropped.
                    if (pmd.getUserName() != null) mMemBList.setUserName(pmd.getUserName());
                    pMsgBuilder.addMentionedMember(mMemBList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        return pMsgBuilder;
    }

    /**
     * A null subMessage list yields a nested message with no sub-messages. pMessage itself must be
     * non-null.
     */
    public static CommModel.Message.NestedMessage revertFrom(NestedMessage pMessage) {

        CommModel.Message.NestedMessage.Builder builder = CommModel.Message.NestedMessage.newBuilder();

        if (builder == null) {
            AppLog.tagApp().detailWarning("Null QuoteMessage");
            return builder.build();
        }
        if (pMessage.getSubMessage() != null) {
            for (int i = 0; i < pMessage.getSubMessage().size(); i++) {
                Message pMsg = pMessage.getSubMessage().get(i);
                // Sub-messages keep their list order on the wire, so convertFrom on the result
                // reads them back at the same indexes.
                builder.addSubMessage(copyRevertNestedMessage(pMsg));
            }
        }
        return builder.build();
    }

    public BaseMessage getOldTMsg() {
        return oldTMsg;
    }

    public void setOldTMsg(BaseMessage oldTMsg) {
        this.oldTMsg = oldTMsg;
    }

    public BaseMessage getNewTMsg() {
        return newTMsg;
    }

    public void setNewTMsg(BaseMessage newTMsg) {
        this.newTMsg = newTMsg;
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

    @Override
    public String toString() {
        return "NestedMessage{" +
                "subMessage=" + subMessage +
                ", oldTMsg=" + oldTMsg +
                ", newTMsg=" + newTMsg +
                ", senderOldMessage='" + senderOldMessage + '\'' +
                ", timeOldMessage=" + timeOldMessage +
                '}';
    }
}
