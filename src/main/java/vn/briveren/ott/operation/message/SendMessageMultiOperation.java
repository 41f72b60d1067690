/*
 * Sends a batch of chat messages over TCP in one request and reconciles the local copies with the
 * server's reply. buildRequest converts each stored message with reverseFrom and gives up on the
 * whole batch if any conversion fails. processReply pairs the i-th returned message with the i-th
 * forwarded one, rewrites its id, sender, status and mentions, refreshes the chat, replaces the
 * stored record and posts view and result events. Rejected replies post Fail for every message,
 * and timeOut marks all of them as send errors. The forwarded list is shared by all three paths,
 * so its order must hold between request and reply.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.model.Message2;
import app.core.service.EventService;
import app.download.Base64Util;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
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

/**
 * One instance carries one batch, and build, reply and timeout handling all read the same list as
 * it was given, including its order.
 */
public class SendMessageMultiOperation extends TCPOperation {
    public final static String TAG = "SendMessageMulti";
    /**
     * The batch to send, in the order the reply entries are matched against. buildRequest rejects
     * a null or empty list, while the other paths iterate it directly.
     */
    public final List<Message> mForwardMessages;

    public SendMessageMultiOperation(List<Message> messages) {
        // Passes a fixed numeric code and the SendMessages extension id to the base class, and
        // processReply looks up that same extension id in the reply.
        super(193, CommMessage.SendMessages.iD);
        this.mForwardMessages = messages;
    }

    /**
     * Builds the wire form of one local message. The sender's avatar and name fall back to empty
     * strings so the builder never receives null. The local id is sent as its UTF-8 text, while
     * chat and member ids are parsed from Base64. Returns null when the message has no byte
     * payload, which makes buildRequest drop the entire batch.
     */
    private CommModel.Message reverseFrom(Message message) {
        CommModel.Message.Builder messageOut = CommModel.Message.newBuilder();

        CommModel.Member.Builder senderOut = CommModel.Member.newBuilder();
        senderOut.setMemberId(Base64Util.parseBase64(message.getSender().getId()));
        if (message.getSender().getAvatar() == null) {
            senderOut.setAvatar("");
        } else {
            senderOut.setAvatar(message.getSender().getAvatar());
        }
        if (message.getSender().getName() != null) {
            senderOut.setName(message.getSender().getName());
        } else {
            senderOut.setName("");
        }
        // The id is stringified, so a local id "tmp1" goes out as the bytes of "tmp1". The
        // server's reply supplies the id that replaces it later.
        messageOut.setMessageId(ByteString.copyFromUtf8(String.valueOf(message.getId())));
        // A null or empty chat id becomes an empty ByteString instead of being passed to the
        // Base64 parser.
        messageOut.setChatId(message.getChatId() != null && !message.getChatId().isEmpty() ? Base64Util.parseBase64(message.getChatId()) : ByteString.copyFromUtf8(""));
        messageOut.setSender(senderOut.build());
        messageOut.setTime(message.getTime());
        messageOut.setType(message.getType().getValue());
        // Outgoing messages always start with smsout and state at 0, and delivery progress comes
        // back in the reply's status field.
        messageOut.setSmsout(0);
        messageOut.setState(0);

        if (message.getMentionedMember() != null && message.getMentionedMember().size() > 0) {
            for (int i = 0; i < message.getMentionedMember().size(); i++) {
                // Each mention is converted inside its own try, so a mention that throws is
                // skipped and the remaining ones are still added.
                try {
                    Member member = message.getMentionedMember().get(i);
                    CommModel.Member.Builder mentionOut = CommModel.Member.newBuilder();
                    mentionOut.setMemberId(Base64Util.parseBase64(member.getId()));
                    mentionOut.setName(member.getName());
                    if (member.getAvatar() != null) {
                        mentionOut.setAvatar(member.getAvatar());
                    }
                    mentionOut.setLastSeen(member.getLastSeen());
                    mentionOut.setTel(member.getTel());
                    mentionOut.setTelco(member.getTelco());
                    // The user name falls back to the display name when it is missing.
                    mentionOut.setUserName(member.getUserName() != null ? member.getUserName() : member.getName());
                    messageOut.addMentionedMember(mentionOut);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // This check runs after the mentions are built, so that work is discarded when the payload
        // is missing.
        if (message.getDataWithByteString() == null) {
            AppLog.tagApp().detailError("SendMessageMulti reverseFrom Data Bytestring null: " + message.getType().name());
            return null;
        } else {
            messageOut.setData(message.getDataWithByteString());
        }
        return messageOut.build();
    }

    /**
     * Copies the server's view of a sent message onto the local object. The server message id and
     * sender id are re-encoded to the local Base64 form, and the sender is rebuilt from the
     * reply's member. Status codes 0 to 4 map to sending, sent, delivered, seen and send error.
     * Any other code, or an absent status, leaves the previous status in place.
     */
    private void updateMessage(Message messageInput, CommModel.Message messageOutput) {
        messageInput.setId(Base64Util.encodeBase64Object(messageOutput.getMessageId()));
        Member sender = new Member(Base64Util.hexToBase64(messageOutput.getSender().getMemberId()));
        MemberList.copy(sender, messageOutput.getSender());
        messageInput.setSender(sender);

        if (messageOutput.hasStatus()) {
            switch (messageOutput.getStatus()) {
                case 0:
                    messageInput.setStatus(Message.Status.MSG_SENDING);
                    break;
                case 1:
                    messageInput.setStatus(Message.Status.MSG_SENT);
                    break;
                case 2:
                    messageInput.setStatus(Message.Status.MSG_DELIVERED);
                    break;
                case 3:
                    messageInput.setStatus(Message.Status.MSG_SEEN);
                    break;
                case 4:
                    messageInput.setStatus(Message.Status.MSG_SEND_ERROR);
                    break;
            }
        }

        // Mentions are re-rendered only for text messages, and the cast to TextMessage below
        // relies on this type check.
        if (messageOutput.getMentionedMemberCount() > 0 && messageInput.getType() == Message.Type.TEXT) {
            messageInput.setMentionedMember(Member.copyMentionedMemberList(messageOutput.getMentionedMemberList()));
            TextMessage textMessage = (TextMessage) messageInput.getData();
            try {
                String newMessage = textMessage.getText();
                // Mention positions found in the text are keyed by integer. Copying them into a
                // TreeMap sorts the keys ascending, so keys {12, 3} become the list [3, 12] before
                // convertNewPosition maps them against the mentioned members.
                Map<Integer, String> mTreeMap = MessageList.valuesMention(newMessage);
                newMessage = MessageList.convertMentionMessage(mTreeMap, messageInput.getMentionedMember(), newMessage);
                messageInput.setTextMention(newMessage);
                TreeMap<Integer, String> sorted_map = new TreeMap<>(mTreeMap);
                List<Integer> listKey = new ArrayList<>();
                for (Map.Entry<Integer, String> entry : sorted_map.entrySet()) {
                    listKey.add(entry.getKey());
                }
                List<String> listPositionFormatted = MessageList.convertNewPosition(listKey, messageInput.getMentionedMember());
                messageInput.setListPosition(listPositionFormatted);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns the serialized SendMessages request, or null when the batch is empty or any message
     * fails conversion. It is all or nothing: one message without a payload keeps every message
     * from being sent.
     */
    @Override
    public byte[] buildRequest() {
        if (mForwardMessages == null || mForwardMessages.isEmpty()) {
            Utils.logChat(TAG + " buildRequest ERROR messages == null || messages.isEmpty() ");
            AppLog.tagApp().e(TAG + " buildRequest ERROR messages == null || messages.isEmpty() ");
            return null;
        }

        Utils.logChat(TAG + " buildRequest messages.size() " + this.mForwardMessages.size());
        AppLog.tagApp().d(TAG + " buildRequest messages.size() " + this.mForwardMessages.size());

        List<CommModel.Message> commForwardMessages = new ArrayList<>();
        for (Message message : this.mForwardMessages) {
            CommModel.Message commForwardMessage = reverseFrom(message);
            if (commForwardMessage == null) {
                Utils.logChat(TAG + " buildRequest ERROR commForwardMessage == null ");
                AppLog.tagApp().e(TAG + " buildRequest ERROR commForwardMessage == null ");
                return null;
            } else {
                commForwardMessages.add(commForwardMessage);
            }
        }

        CommMessage.SendMessages.Request.Builder builder = CommMessage.SendMessages.Request.newBuilder();
        builder.addAllMessage(commForwardMessages);

        Utils.logChat(TAG + " buildRequest commForwardMessages.size() " + commForwardMessages.size());
        AppLog.tagApp().d(TAG + " buildRequest commForwardMessages.size() " + commForwardMessages.size());

        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().e(TAG + " processReply reply " + reply);
        Utils.logChat(TAG + " processReply reply " + reply);

        if (!reply.hasType()) {
            Utils.logChat(TAG + " processReply SendMessage has not type");
            AppLog.tagApp().detailError(TAG + " processReply has not type");
            notifySendReplyFail();
            return;
        }

        int type = reply.getType();

        if (type != 0) {
            Utils.logChat(TAG + " processReply Error type = " + reply.getType());
            AppLog.tagApp().detailError(TAG + " processReply type: " + reply.getType());

            notifySendReplyFail();
            return;
        }

        // check extension messages
        if (!reply.hasExtension(CommMessage.SendMessages.iD)) {
            Utils.logChat(TAG + " processReply has not Extension");
            AppLog.tagApp().detailError(TAG + " processReply has not Extension");

            notifySendReplyFail();
            return;
        }

        Utils.logChat(TAG + " processReply OK");
        AppLog.tagApp().e(TAG + " processReply OK");

        CommMessage.SendMessages.Reply commSendMessageReply = reply.getExtension(CommMessage.SendMessages.iD);
        // An empty reply reports Fail for each forwarded message.
        if (commSendMessageReply.getMessageCount() == 0) {
            Utils.logChat(TAG + " processReply CommMessage.SendMessages.Reply.getMessageCount() = 0");
            AppLog.tagApp().e(TAG + " processReply CommMessage.SendMessages.Reply.getMessageCount() = 0");
            notifySendReplyFail();
            return;
        }

        Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.encodeBase64Object(commSendMessageReply.getMessage(0).getChatId()));
        for (int i = 0; i < commSendMessageReply.getMessageCount(); i++) {
            CommModel.Message commSendMessageReplyData = commSendMessageReply.getMessage(i);
            // Reply entries are matched to forwarded messages by position, not by id, so reply
            // index 1 updates the second message passed to the constructor.
            Message message = mForwardMessages.get(i);
            // The old-to-server id mapping is recorded before updateMessage overwrites the id. The
            // old id is also kept so the stored temporary record and its view can be removed.
            ChatManager.getInstance().setMessageSending(message.getId(), Base64Util.encodeBase64Object(commSendMessageReplyData.getMessageId()));
            String messageIdOld = message.getId();
            updateMessage(message, commSendMessageReplyData);

            if (chat != null) {
                // When the chat has unread messages, markReadFromto is called with the chat's last
                // seen id and the message's new server id.
                if (chat.getUnReadCount() > 0) {
                    ChatManager.markReadFromto(chat.getId(), chat.getLastSeenMessageId(), message.getId());
                }
                chat.setLastMessage(message);

                EventService chatEventService = EventService.getInstance();
                UpdateChatViewEvent updateChatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                EventBus chatEventBus = chatEventService.eventBus;
                if (chatEventBus != null) {
                    chatEventBus.post(updateChatViewEvent);
                }

                // After the view event is posted with this chat object, the chat is stamped with
                // getUniqueID as its update time, cached in the chat map and persisted.
                chat.setLastUpdateTime(getUniqueID());
                ChatManager.getInstance().getMapChat().put(chat.getId(), chat);

                OttRepository.getInstance().getChatDataSource().insert(chat);
            }

            if (ChatManager.getInstance().active()) {
                // The temp view is removed and the updated message shown only when the chat
                // manager is active and this message's chat is the active one.
                if (ChatManager.getInstance().isActiveChat(message.getChatId())) {
                    ChatManager.getInstance().setChat(chat);
                    EventService deleteEventService = EventService.getInstance();
                    DeleteMessageTempViewEvent deleteMessageTempViewEvent = new DeleteMessageTempViewEvent(messageIdOld);
                    EventBus deleteEventBus = deleteEventService.eventBus;
                    if (deleteEventBus != null) {
                        deleteEventBus.post(deleteMessageTempViewEvent);
                    }
                    EventService updateEventService = EventService.getInstance();
                    UpdateMessageViewEvent updateMessageViewEvent = new UpdateMessageViewEvent(message.getId(), message, true);
                    EventBus updateEventBus = updateEventService.eventBus;
                    if (updateEventBus != null) {
                        updateEventBus.post(updateMessageViewEvent);
                    }
                }
            }
            // The old record is removed before the insert because the id has changed, and keeping
            // it would leave a second copy under the old id.
            OttRepository.getInstance().getMessageDataSource().removeMessage(messageIdOld);
            OttRepository.getInstance().getMessageDataSource().insertMessage(message);

            EventService replyEventService = EventService.getInstance();
            SendMessageReplyEvent sendMessageReplyEvent = new SendMessageReplyEvent(message.getChatId(), message.getId(), SendMessageReplyEvent.Type.Success);
            EventBus replyEventBus = replyEventService.eventBus;
            if (replyEventBus != null) {
                replyEventBus.post(sendMessageReplyEvent);
            }
        }
        // After all entries are handled, one bus event with a fixed code is posted for each
        // successful reply.
        Message2 busEvent = new Message2(-7505);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(busEvent);
        }
    }

    /**
     * Posts a Fail result for each forwarded message, keyed by its current id and chat id, and
     * changes nothing in storage.
     */
    private void notifySendReplyFail() {
        for (Message message : mForwardMessages) {
            EventService eventService = EventService.getInstance();
            SendMessageReplyEvent sendMessageReplyEvent = new SendMessageReplyEvent(message.getChatId(), message.getId(), SendMessageReplyEvent.Type.Fail);
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(sendMessageReplyEvent);
            }
        }
    }

    @Override
    public void timeOut() {
        AppLog.tagApp().e(TAG + " Time out: SendMessage");
        Utils.logChat(TAG + " Time out: SendMessage");

        for (int i = 0; i < mForwardMessages.size(); i++) {
            mForwardMessages.get(i).setStatus(Message.Status.MSG_SEND_ERROR);
            OttRepository.getInstance().getMessageDataSource().insertMessage(mForwardMessages.get(i));
            EventService eventService = EventService.getInstance();
            UpdateMessageViewEvent updateMessageViewEvent = new UpdateMessageViewEvent(mForwardMessages.get(i).getId(), mForwardMessages.get(i));
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(updateMessageViewEvent);
            }
        }
    }
}
