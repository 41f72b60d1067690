/*
 * Sends one chat message over TCP as a protobuf SendMessage request and reconciles the local copy
 * with the server's answer. buildRequest turns the held Message into request bytes. processReply
 * then uses updateMessage to rewrite that same Message in place with the server-assigned id,
 * sender, status and mention positions. It then replaces the temporary stored row, refreshes the
 * chat, and posts view and result events on the shared EventService bus. timeOut instead marks the
 * message as failed, stores it and posts a view update. The message field is the state all three
 * paths share, so processReply and timeOut rely on the object given to the constructor.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.model.Message2;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;

import app.core.service.EventService;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.MemberList;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.DeleteMessageTempViewEvent;
import vn.briveren.ott.pubsub.event.SendMessageReplyEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.utils.Utils;

public class SendMessageOperation extends TCPOperation {

    public static final String TAG = "SendMessageOperation";
    /**
     * Message being sent. processReply mutates this instance, so after a successful reply its id
     * is the server id rather than the local temporary one.
     */
    public Message message = null;
    /**
     * Optional phone number. buildRequest adds it to the request only when it is non-null and
     * non-empty.
     */
    public String tel;

    public SendMessageOperation(Message message) {
        // The extension id passed here is the same one processReply uses to read the SendMessage
        // reply.
        super(173, CommMessage.SendMessage.iD);
        this.message = message;
    }

    public SendMessageOperation(Message message, String tel) {
        super(173, CommMessage.SendMessage.iD);
        this.message = message;
        this.tel = tel;
    }

    @Override
    public byte[] buildRequest() {
        Utils.logCall(TAG + " buildRequest");
        AppLog.tagApp().d("Build Request: SendMessage ");

        CommMessage.SendMessage.Request.Builder request = CommMessage.SendMessage.Request.newBuilder();

        if (message == null) {
            Utils.logCall(TAG + " buildRequest message == null");
            return null;
        }

        CommModel.Message.Builder msg = CommModel.Message.newBuilder();

        CommModel.Member.Builder from = CommModel.Member.newBuilder();
        from.setMemberId(Base64Util.parseBase64(message.getSender().getId()));
        // A null avatar or name is replaced with an empty string because protobuf setters reject
        // null.
        if (message.getSender().getAvatar() == null) {
            from.setAvatar("");
        } else {
            from.setAvatar(message.getSender().getAvatar());
        }
        if (message.getSender().getName() != null)
            from.setName(message.getSender().getName());
        else
            from.setName("");

        // The local id is sent as the UTF-8 bytes of its text, not Base64-decoded like the sender
        // and chat ids. A missing or empty chat id becomes an empty byte string.
        msg.setMessageId(ByteString.copyFromUtf8(String.valueOf(message.getId())));
        if (message.getChatId() == null || message.getChatId().isEmpty()) {
            msg.setChatId(ByteString.copyFromUtf8(""));
        } else {
            msg.setChatId(Base64Util.parseBase64(message.getChatId()));
        }
        msg.setSender(from.build());
        msg.setTime(message.getTime());
        // The type goes out as the enum's getValue(), whereas SendMessageOttOperation sends the
        // ordinal.
        msg.setType(message.getType().getValue());
        msg.setSmsout(0);
        msg.setState(0);

        // Each mentioned member is converted inside its own try block. A member whose conversion
        // throws is skipped, and the remaining members are still added.
        if (message.getMentionedMember() != null && message.getMentionedMember().size() > 0) {
            for (int i = 0; i < message.getMentionedMember().size(); i++) {
                try {
                    Member member = message.getMentionedMember().get(i);

                    CommModel.Member.Builder members = CommModel.Member.newBuilder();
                    members.setMemberId(Base64Util.parseBase64(member.getId()));
                    members.setName(member.getName());
                    if (member.getAvatar() != null)
                        members.setAvatar(member.getAvatar());
                    members.setLastSeen(member.getLastSeen());
                    members.setTel(member.getTel());
                    members.setTelco(member.getTelco());
                    // A missing user name falls back to the member's display name.
                    if (member.getUserName() != null)
                        members.setUserName(member.getUserName());
                    else
                        members.setUserName(member.getName());
                    msg.addMentionedMember(members);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The payload check comes after the message fields are filled, so a null payload discards
        // that work and returns null without serializing anything.
        if (message.getDataWithByteString() == null) {
            AppLog.tagApp().detailError("Data Bytestring null: " + message.getType().name());
            return null;
        }

        msg.setData(message.getDataWithByteString());

        request.setMessage(msg.build());

        // The tel field is left unset unless a non-empty number was given.
        if (tel != null && !tel.isEmpty()) {
            request.setTel(tel);
        }

        // The chat-list reload flag is set only on this path, that is, only when request bytes are
        // actually produced.
        ChatManager.getInstance().setReloadChatList(true);

        MessageLite protoMessage = request.build();
        Utils.logCall(TAG + " buildRequest getChatId = " + message.getChatId() + ", message getId = " + message.getId());
        Utils.logChat(TAG + " buildRequest getChatId = " + message.getChatId() + ", message getId = " + message.getId());
        return protoMessage.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        int res;
        if (reply.hasType()) {
            // A non-zero type and a success both set res to -7505, so the Message2 posted at the
            // end does not tell them apart. Only the Fail or Success SendMessageReplyEvent does.
            if (reply.getType() != 0) {
                Utils.logCall(TAG + " processReply Error type = " + reply.getType());
                AppLog.tagApp().detailError("SendMessage type: " + reply.getType());
                SendMessageReplyEvent failEvent =
                        new SendMessageReplyEvent(message.getChatId(), message.getId(), SendMessageReplyEvent.Type.Fail);
                EventBus eventBus = EventService.getInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(failEvent);
                }
                res = -7505;
            } else {
                if (reply.hasExtension(CommMessage.SendMessage.iD)) {
                    Utils.logCall(TAG + " processReply OK");
                    CommMessage.SendMessage.Reply extra = reply.getExtension(CommMessage.SendMessage.iD);

                    // Records the mapping from the local temporary id to the server id. The server
                    // id comes back as bytes and is Base64-encoded to the string form used
                    // elsewhere.
                    ChatManager.getInstance().setMessageSending(message.getId(), Base64Util.encodeBase64Object(extra.getMessage().getMessageId()));

                    // The temporary id must be captured before updateMessage, which overwrites the
                    // message's id with the server id. It is needed later to delete the temporary
                    // row and the temporary view.
                    String tempId = message.getId();

                    updateMessage(message, extra.getMessage());
                    // The chat is looked up by the chat id the server returned, Base64-encoded. If
                    // no stored chat matches, the chat refresh is skipped, but the message is
                    // still stored and Success is still posted.
                    Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.encodeBase64Object(extra.getMessage().getChatId()));
                    // Read marking runs only when the chat has unread messages. It covers the
                    // range from the chat's last seen message up to this message's id, which is
                    // now the server id.
                    if (chat != null) {
                        //mark seen message
                        if (chat.getUnReadCount() > 0) {
                            //mark seen chat
                            ChatManager.markReadFromto(chat.getId(), chat.getLastSeenMessageId(), message.getId());
                        }

                        // The chat's last message becomes this updated instance, already carrying
                        // the server id and server status.
                        chat.setLastMessage(message);
                        //view
                        UpdateChatViewEvent chatEvent = new UpdateChatViewEvent(chat.getId(), chat);
                        EventBus chatBus = EventService.getInstance().eventBus;
                        if (chatBus != null) {
                            chatBus.post(chatEvent);
                        }
                        // The update time is set after the view event is posted. The chat is then
                        // put in ChatManager's map and persisted with that timestamp.
                        chat.setLastUpdateTime(getUniqueID());

                        //chatlist
                        ChatManager.getInstance().getMapChat().put(chat.getId(), chat);

                        OttRepository.getInstance().getChatDataSource().insert(chat);
                    }
                    // The open chat view is refreshed only when the chat manager is active and
                    // this message's chat is the active one. In that case the temporary bubble is
                    // removed by its old id and the updated message is posted under its new id.
                    if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(message.getChatId())) {
                        ChatManager.getInstance().setChat(chat);
                        DeleteMessageTempViewEvent deleteEvent = new DeleteMessageTempViewEvent(tempId);
                        EventBus viewBus = EventService.getInstance().eventBus;
                        if (viewBus != null) {
                            viewBus.post(deleteEvent);
                        }
                        UpdateMessageViewEvent updateEvent = new UpdateMessageViewEvent(message.getId(), message, true);
                        viewBus = EventService.getInstance().eventBus;
                        if (viewBus != null) {
                            viewBus.post(updateEvent);
                        }
                    }

                    //message
                    Utils.logChat(TAG + " processReply remove temp message " + message.toString());
                    // Storage mirrors the view. The row under the temporary id is removed before
                    // the message is inserted again under the server id, so both copies are not
                    // kept.
                    OttRepository.getInstance().getMessageDataSource().removeMessage(tempId);
                    Utils.logChat(TAG + " processReply insert new message " + message.toString());
                    OttRepository.getInstance().getMessageDataSource().insertMessage(message);

                    SendMessageReplyEvent successEvent =
                            new SendMessageReplyEvent(message.getChatId(), message.getId(), SendMessageReplyEvent.Type.Success);
                    EventBus eventBus = EventService.getInstance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(successEvent);
                    }
                    res = -7505;
                } else {
                    Utils.logCall(TAG + " processReply SendMessage has not Extension");
                    AppLog.tagApp().detailError("SendMessage has not Extension");
                    res = R.string.system_error;
                    SendMessageReplyEvent failEvent =
                            new SendMessageReplyEvent(message.getChatId(), message.getId(), SendMessageReplyEvent.Type.Fail);
                    EventBus eventBus = EventService.getInstance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(failEvent);
                    }
                }
            }

        } else {
            Utils.logCall(TAG + " processReply SendMessage has not type");
            AppLog.tagApp().detailError("SendMessage has not type");
            res = R.string.system_error;
            SendMessageReplyEvent failEvent =
                    new SendMessageReplyEvent(message.getChatId(), message.getId(), SendMessageReplyEvent.Type.Fail);
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(failEvent);
            }
        }

        // Posted on every path, including success, so Message2 listeners get exactly one result
        // for each reply.
        Message2 resultEvent = new Message2(res);
        EventBus resultBus = EventService.getInstance().eventBus;
        if (resultBus != null) {
            resultBus.post(resultEvent);
        }
    }

    @Override
    public void timeOut() {
        AppLog.tagApp().detailDebug("Time out: SendMessage");
        message.setStatus(Message.Status.MSG_SEND_ERROR);
        OttRepository.getInstance().getMessageDataSource().insertMessage(message);
        UpdateMessageViewEvent updateEvent = new UpdateMessageViewEvent(message.getId(), message);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(updateEvent);
        }
    }

    /**
     * Copies server-assigned fields into the local message. The id becomes the Base64 of the
     * returned bytes, and the sender is rebuilt from the returned member. Status codes 0 to 4 map
     * to sending, sent, delivered, seen and send error. Any other code, or an absent status,
     * leaves the current status as it is.
     */
    private void updateMessage(Message newMessage, CommModel.Message message) {
        String id = Base64Util.encodeBase64Object(message.getMessageId());
        newMessage.setId(id);
        // The sender id goes through hexToBase64, a different helper from the encodeBase64Object
        // used for the message id.
        Member sender = new Member(Base64Util.hexToBase64(message.getSender().getMemberId()));
        MemberList.copy(sender, message.getSender());
        newMessage.setSender(sender);
        if (message.hasStatus()) {
            switch (message.getStatus()) {
                case 0:
                    newMessage.setStatus(Message.Status.MSG_SENDING);
                    break;
                case 1:
                    newMessage.setStatus(Message.Status.MSG_SENT);
                    break;
                case 2:
                    newMessage.setStatus(Message.Status.MSG_DELIVERED);
                    break;
                case 3:
                    newMessage.setStatus(Message.Status.MSG_SEEN);
                    break;
                case 4:
                    newMessage.setStatus(Message.Status.MSG_SEND_ERROR);
                    break;

                default:
                    break;
            }
        }

        //Mention Message
        if (message.getMentionedMemberCount() > 0 && newMessage.getType() == Message.Type.TEXT) {
            List<Member> mentionedMember = Member.copyMentionedMemberList(message.getMentionedMemberList());
            newMessage.setMentionedMember(mentionedMember);

            TextMessage messageData = (TextMessage) newMessage.getData();

            try {
                String data = messageData.getText();
                // The map from valuesMention is keyed by integer positions in the original text.
                // convertMentionMessage rebuilds the text with the server's members. The keys,
                // sorted ascending through the TreeMap, are then passed to convertNewPosition; for
                // example, keys 12, 3 and 7 are passed on as 3, 7, 12.
                Map<Integer, String> listPositionOld = MessageList.valuesMention(data); // position old
                //data
                String newMessageData = MessageList.convertMentionMessage(listPositionOld, newMessage.getMentionedMember(), data); //new data
                newMessage.setTextMention(newMessageData);
                //position new
                Map<Integer, String> treeMap = new TreeMap<>(listPositionOld);
                List<Integer> listKey = new ArrayList<>();
                for (Map.Entry<Integer, String> entry : treeMap.entrySet()) {
                    listKey.add(entry.getKey());
                }
                List<String> listPositionNew = MessageList.convertNewPosition(listKey, newMessage.getMentionedMember());
                newMessage.setListPosition(listPositionNew);
            } catch (Exception e) {
                // mention text that can't be parsed is ignored
            }
        }
    }
}
