/*
 * Fetches a page of messages for one chat through the TCP operation framework. buildRequest
 * encodes the chat id, an anchor message id, a direction and a count, and processReply decodes the
 * reply. processMessageData converts each returned entry, updates stored messages the entry refers
 * to (deleted or edited targets), and decides avatar visibility. That decision uses the next entry
 * in the reply and the static messageAfter, which every instance shares. The converted map is
 * saved to the repository, then events are posted on the event bus in order:
 * UpdateMessageListViewEvent (active chat only), LoadMoreEvent, and finally a Message2 notice.
 */
package vn.briveren.ott.operation.message;

import android.util.Log;


import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.core.service.EventService;
import app.model.Message2;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ErrorGetListMessageEvent;
import vn.briveren.ott.pubsub.event.LoadMoreEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListViewEvent;
import vn.briveren.ott.utils.Utils;

/**
 * Get List Message operation
 * <p>
 * <p>
 * When the reply contains at least 1 message and the chat is active, an UpdateMessageListViewEvent is posted
 */

public class GetListMessageOperation extends TCPOperation {
    public static final String TAG = "GetListMessageOperation";

    /**
     * Last shown message not sent by the user, kept across calls and across every instance, so
     * avatar decisions can reach back to a message converted earlier; processMessageData both
     * reads and reassigns it.
     */
    public static Message messageAfter;


    /**
     * Direction codes written unchanged into the request; ASC is this operation's default.
     */
    public static class Direction {
        public static final int DESC = 0, ASC = 1, CENTER = 2;
    }

    public Chat chat = null;
    /**
     * Anchor message id; null or empty makes buildRequest fall back to the chat's last message id.
     */
    public String messageId = "";
    /**
     * Sent as the request's message number; 20 unless a constructor overrides it.
     */
    public int message_count = 20;
    public int direction = Direction.ASC;
    public boolean isMaintainPosition = false;
    public boolean isLoadForJump = false;
    public boolean isLoadingHistory = false;
    public boolean isFirstTimeLoadChat = false;

    /**
     * Chooses the notice id for the closing Message2 event: a missing type or missing extension
     * gives R.string.system_error, while a non-zero type and both normal outcomes give -7505.
     */
    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailError("Process reply: GetListMessage");
        int noticeId;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("GetListMessage has not type");
            noticeId = R.string.system_error;
        } else if (reply.getType() != 0) {
            noticeId = -7505;
            AppLog.tagApp().detailError("GetListMessage type: " + reply.getType());
        } else {
            if (!reply.hasExtension(CommMessage.GetListMessage.iD)) {
                AppLog.tagApp().detailError("GetListMessage has not Extension");
                noticeId = R.string.system_error;
            } else {
                CommMessage.GetListMessage.Reply extension = reply.getExtension(CommMessage.GetListMessage.iD);
                // An empty reply posts ErrorGetListMessageEvent carrying the anchor messageId and
                // skips storage, view and LoadMoreEvent posting.
                if (extension.getMessagesCount() <= 0) {
                    AppLog.tagApp().e(new StringBuilder("History count: ").append(extension.getMessagesCount()).toString());
                    EventBus eventBus = EventService.getInstance().eventBus;
                    ErrorGetListMessageEvent event = new ErrorGetListMessageEvent(messageId);
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                } else {
                    HashMap<String, Message> lstMessage = new HashMap<>();
                    MessageList messageList = new MessageList();
                    Log.e("GetListMessageOperation", new StringBuilder("GetListMessage processReply: r.getMessagesCount() ").append(extension.getMessagesCount()).append(" opId ").append(getUniqueID()).toString());
                    Utils.logChat("GetListMessageOperation processReply: r.getMessagesCount() " + extension.getMessagesCount());
                    // Entries are converted in reply order because each call looks at the
                    // following entry and may reassign the static messageAfter.
                    for (int i = 0; i < extension.getMessagesCount(); i++) {
                        processMessageData(extension, lstMessage, i);
                    }
                    // The map is loaded into a MessageList without firing its own events and
                    // persisted before any view event is posted, so listeners can read the page
                    // from the repository.
                    messageList.insertOrUpdateWithoutEvent(lstMessage);
                    OttRepository.getInstance().getMessageDataSource().insertMessageList(messageList);
                    // chat must be non-null here; storage above happens for any chat, but the view
                    // update is posted only when this chat is the active one.
                    if (ChatManager.getInstance().isActiveChat(chat.getId())) {
                        UpdateMessageListViewEvent event =
                                new UpdateMessageListViewEvent(isLoadForJump, lstMessage, isMaintainPosition,
                                        isLoadingHistory, isFirstTimeLoadChat);
                        EventBus eventBus = EventService.getInstance().eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    }

                    // LoadMoreEvent(true, messageId, direction) is posted only when exactly one
                    // message came back and it can be read back from the repository by id; a reply
                    // of, say, 20 messages posts LoadMoreEvent(false).
                    if (messageList.mapSize() > 0) {
                        Message message = OttRepository.getInstance().getMessageDataSource().getMessage(messageList.get(0).getId());
                        EventBus eventBus = EventService.getInstance().eventBus;
                        if (messageList.mapSize() == 1 && message != null) {
                            LoadMoreEvent event = new LoadMoreEvent(true, messageId, direction);
                            if (eventBus != null) {
                                eventBus.post(event);
                            }
                        } else {
                            LoadMoreEvent event = new LoadMoreEvent(false);
                            if (eventBus != null) {
                                eventBus.post(event);
                            }
                        }
                    }
                }
                // Reached after both the empty and non-empty outcomes, so every reply carrying the
                // extension ends with the same notice id.
                noticeId = -7505;
            }
        }
        Message2 message2 = new Message2(noticeId);

        EventBus eventBus = EventService.getInstance().eventBus;

        if (eventBus != null) {
            eventBus.post(message2);
        }
    }

    /**
     * All constructors pass the same three values to TCPOperation and differ only in which fields
     * they set; the rest keep their defaults (anchor "", 20 messages, ASC, flags false).
     */
    public GetListMessageOperation(Chat chat) {
        super(190, CommMessage.GetListMessage.iD, -2);
        this.chat = chat;
    }

    public GetListMessageOperation(Chat chat, boolean isMaintainPosition) {
        super(190, CommMessage.GetListMessage.iD, -2);
        this.chat = chat;
        this.isMaintainPosition = isMaintainPosition;
    }

    public GetListMessageOperation(Chat chat, String messageId, int message_count, int direction) {
        super(190, CommMessage.GetListMessage.iD, -2);
        this.chat = chat;
        this.messageId = messageId;
        this.message_count = message_count;
        this.direction = direction;
    }

    public GetListMessageOperation(Chat chat, String messageId, int message_count, int direction, boolean isMaintainPosition) {
        super(190, CommMessage.GetListMessage.iD, -2);
        this.chat = chat;
        this.messageId = messageId;
        this.message_count = message_count;
        this.direction = direction;
        this.isMaintainPosition = isMaintainPosition;
    }

    public GetListMessageOperation(Chat chat, String messageId, int message_count, int direction, boolean isMaintainPosition, boolean isLoadForJump) {
        super(190, CommMessage.GetListMessage.iD, -2);
        this.chat = chat;
        this.messageId = messageId;
        this.message_count = message_count;
        this.direction = direction;
        this.isMaintainPosition = isMaintainPosition;
        this.isLoadForJump = isLoadForJump;
    }

    /**
     * Converts reply entry i into a Message and puts it into lstMessage keyed by id, so a later
     * entry with the same id replaces the earlier one. messageAfterHistory is the raw entry at i +
     * 1 and stays null for the last entry.
     */
    private void processMessageData(CommMessage.GetListMessage.Reply extension, Map<String, Message> lstMessage, int i) {
        CommModel.Message msgRequest;
        CommModel.Message messageAfterHistory = null;
        msgRequest = extension.getMessages(i);
        if (i < extension.getMessagesCount() - 1) {
            CommModel.Message message = extension.getMessages(i + 1);
            messageAfterHistory = message;
        }

        Message msgReply = new Message(msgRequest.getMessageId());

        MessageList.copy(msgReply, msgRequest);
        // When the entry's state is 2, the message named by its refMsg (converted with
        // Base64Util.hexToBase64 to match stored ids) is marked DELETED and saved again, if it is
        // stored.
        if (msgRequest.getState() == 2) {
            Message message = OttRepository.getInstance().getMessageDataSource().getMessage(Base64Util.hexToBase64(msgRequest.getRefMsg()));
            if (message != null) {
                message.setState(Message.State.DELETED);
                OttRepository.getInstance().getMessageDataSource().insertMessage(message);
            }
        }

        //loading lên, vì ban đầu lấy message mới nhất,
        //ko có messageAfterHistory => giả thiết là show avatar trước
        if (messageAfterHistory == null) {
            msgReply.setShowAvatar(true);
        }

        // xử lý set showAvatar khi là time message
        if (MessageList.isTimeMessage(msgReply, messageAfterHistory)) {
            msgReply.setShowAvatar(true);
            if (!msgReply.isShowAvatar()) {
                if (messageAfter != null && msgReply.getSender().getId().equals(messageAfter.getSender().getId()))
                    messageAfter.setShowAvatar(true);
            }
        }

        // When the next entry comes from a different member id, a shown message gets the avatar;
        // otherwise the earlier messageAfter from the same sender id takes it.
        if (messageAfterHistory != null && !msgRequest.getSender().getMemberId().equals(messageAfterHistory.getSender().getMemberId())) {
            if (!MessageList.isShowMessage(msgReply) && messageAfter != null && msgReply.getSender().getId().equals(messageAfter.getSender().getId()))
                messageAfter.setShowAvatar(true);
            else if (MessageList.isShowMessage(msgReply))
                msgReply.setShowAvatar(true);
        }

        // If the next entry is not a shown message, the current messageAfter also gets the avatar.
        if (messageAfterHistory != null && messageAfter != null && !MessageList.isShowMessage(messageAfterHistory))
            messageAfter.setShowAvatar(true);


        // nếu tin nhắn hiện -> gán nó thành tin nhắn trước
        if (MessageList.isShowMessage(msgReply)) {
            // Own messages never become messageAfter, so the pointer stays on the last shown
            // message from someone else.
            if (!msgReply.isMine()) {
                messageAfter = msgReply;
            }
        }

        // An edit entry copies its data into the stored message it refers to and marks that
        // message EDITED; the edit entry itself is still added to lstMessage below.
        if (msgReply.getType() == Message.Type.EDIT_MSG) {
            Message message = OttRepository.getInstance().getMessageDataSource().getMessage(Base64Util.hexToBase64(msgRequest.getRefMsg()));
            if (message != null && msgReply.getData() != null) {
                message.setState(Message.State.EDITED);
                message.setData(msgReply.getData());
                OttRepository.getInstance().getMessageDataSource().insertMessage(message);
            }
        }

        lstMessage.put(msgReply.getId(), msgReply);
    }


    /**
     * Returns null, so nothing is encoded, when chat, its last message or that message's id is
     * missing, because the last message id is the fallback anchor. Ids are base64 strings turned
     * into bytes with Base64Util.parseBase64.
     */
    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailError("Build Request: GetListMessage");

        CommMessage.GetListMessage.Request.Builder request = CommMessage.GetListMessage.Request.newBuilder();

        if (chat == null || chat.getLastMessage() == null || chat.getLastMessage().getId() == null) {
            return null;
        }
        request.setChatId(Base64Util.parseBase64(chat.getId()));
        request.setMessageId(Base64Util.parseBase64(messageId != null && !messageId.equals("")
                ? messageId : chat.getLastMessage().getId()));
        request.setDirection(direction);
        request.setMessageNumber(message_count);

        CommMessage.GetListMessage.Request builtRequest = request.build();
        Utils.logChat("GetListMessageOperation buildRequest");
        return builtRequest.toByteArray();
    }

    /**
     * Flag passed into UpdateMessageListViewEvent; it only has an effect if set before the reply
     * is processed.
     */
    public void setLoadingHistory(boolean loadingHistory) {
        isLoadingHistory = loadingHistory;
    }

    /**
     * Passed as the last argument of UpdateMessageListViewEvent; set it before the reply arrives.
     */
    public void setFirstTimeLoadChat(boolean firstTimeLoadChat) {
        isFirstTimeLoadChat = firstTimeLoadChat;
    }
}
