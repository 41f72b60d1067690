/*
 * Fetches pinned messages of a chat with the same GetListMessage request as ordinary history,
 * adding the PIN state to the request. Callers build an instance through Builder or one of the
 * static factories, which fix direction and count. buildRequest encodes these values, and
 * processReply converts each entry with processMessageData. For a successful reply the converted
 * map is persisted and followed by a LoadMoreEvent and a Message2 notice. It is also posted as a
 * pin-flagged UpdateMessageListViewEvent, except for pinned-view jump loads. A jump load whose
 * entries hold no visible pinned message other than its anchor fires a follow-up two-message DESC
 * load from the first sorted message.
 */
package vn.briveren.ott.operation.message;


import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.download.ContextHolder;
import app.core.service.EventService;
import app.model.Message2;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.others.SortMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.LoadMoreEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListViewEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.adapter.ChatRowBinder;

/**
 * Get pinned messages operation
 * <p>
 * <p>
 * Requests messages in the PIN state and posts the received list as an UpdateMessageListViewEvent
 */

public class GetPinnedMessagesOperation extends TCPOperation {
    /**
     * Log tag constant.
     */
    public static final String TAG = "GetPinnedMessagesOperation";
    /**
     * Page size used by the builder default and by every factory except the jump loads, which
     * request 2.
     */
    public static final int DEFAULT_COUNT = 20;

    /**
     * Separate from the list operation's pointer but shared by all instances of this class;
     * processMessageData reads and replaces it.
     */
    public static Message messageAfter;

    /**
     * Collects request options; defaults are DEFAULT_COUNT messages and all flags false, while
     * chatId and messageId stay null and direction stays 0 (DESC) until set.
     */
    public static final class Builder {
        public int messageCount;
        public String chatId;
        public int direction;
        public String messageId;

        public boolean isFirstLoad;
        public boolean isLoadForJump;
        public boolean isMaintainPosition;
        public boolean isLoadingHistory;
        public boolean isFirstTimeLoadChat;
        /**
         * Marks a jump load, whose reply is stored but not posted as a view update and may trigger
         * another load.
         */
        public boolean isLoadMoreForPinnedViewJump;

        public Builder() {
            messageCount = DEFAULT_COUNT;
            isMaintainPosition = false;
            isLoadForJump = false;
            isLoadingHistory = false;
            isFirstLoad = false;
            isFirstTimeLoadChat = false;
            isLoadMoreForPinnedViewJump = false;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Creates the operation through the no-arg constructor and copies the options without
         * validation; a missing chatId or messageId only shows up as a null request in
         * buildRequest.
         */
        public GetPinnedMessagesOperation build() {
            GetPinnedMessagesOperation op = new GetPinnedMessagesOperation();
            op.messageCount = this.messageCount;
            op.chatId = this.chatId;
            op.direction = this.direction;
            op.messageId = this.messageId;
            // The builder's isFirstLoad, not its isFirstTimeLoadChat, becomes the operation's
            // isFirstTimeLoadChat, which lets buildRequest omit the message id.
            op.isFirstTimeLoadChat = this.isFirstLoad;
            op.isLoadForJump = this.isLoadForJump;
            op.isMaintainPosition = this.isMaintainPosition;
            op.isLoadingHistory = this.isLoadingHistory;
            op.isLoadMoreForPinnedViewJump = this.isLoadMoreForPinnedViewJump;
            return op;
        }

        public Builder withChatId(String chatId) {
            this.chatId = chatId;
            return this;
        }

        public Builder withDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder withFirstLoad(boolean isFirstLoad) {
            this.isFirstLoad = isFirstLoad;
            return this;
        }

        public Builder withLoadForJump(boolean isLoadForJump) {
            this.isLoadForJump = isLoadForJump;
            return this;
        }

        public Builder withLoadMoreForPinnedViewJump(boolean isLoadMoreForPinnedViewJump) {
            this.isLoadMoreForPinnedViewJump = isLoadMoreForPinnedViewJump;
            return this;
        }

        public Builder withLoadingHistory(boolean loadingHistory) {
            isLoadingHistory = loadingHistory;
            return this;
        }

        public Builder withMaintainPosition(boolean maintainPosition) {
            isMaintainPosition = maintainPosition;
            return this;
        }

        public Builder withMessageCount(int messageCount) {
            this.messageCount = messageCount;
            return this;
        }

        public Builder withMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }
    }

    /**
     * Direction codes sent unchanged in the request; 0 is also the default when the builder is not
     * given one.
     */
    public static class Direction {
        public static final int DESC = 0, ASC = 1, CENTER = 2;
    }

    public String chatId;
    public String messageId;
    public int direction;
    public int messageCount;

    public boolean isMaintainPosition = false;
    public boolean isLoadForJump = false;
    public boolean isLoadingHistory = false;
    public boolean isFirstTimeLoadChat = false;
    public boolean isLoadMoreForPinnedViewJump = false;

    /**
     * Starts true for each instance and is cleared by processMessageData when any entry is a
     * visible pinned message other than the anchor messageId; while true, processReply may fire a
     * follow-up jump load.
     */
    public boolean mIsNeedReload = true;

    /**
     * Chooses the notice id for the closing Message2 event: a missing type or missing extension
     * gives R.string.system_error, while a non-zero type and a normal reply give -7505.
     */
    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().e("GetPinnedMessagesOperation Process reply:");
        int noticeId;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("GetPinnedMessagesOperation has not type");
            noticeId = R.string.system_error;
        } else if (reply.getType() != 0) {
            noticeId = -7505;
            AppLog.tagApp().detailError("GetPinnedMessagesOperation type: " + reply.getType());
        } else {
            if (!reply.hasExtension(CommMessage.GetListMessage.iD)) {
                AppLog.tagApp().detailError("GetPinnedMessagesOperation has not Extension");
                noticeId = R.string.system_error;
            } else {
                // Unlike ordinary list loading, an empty reply posts no error event: it yields an
                // empty map, still posts the view event unless this is a jump load, and posts no
                // LoadMoreEvent.
                CommMessage.GetListMessage.Reply extension = reply.getExtension(CommMessage.GetListMessage.iD);
                Utils.logChat(new StringBuilder("GetPinnedMessagesOperation Process reply: getMessagesCount ").append(extension.getMessagesCount()).toString());
                HashMap<String, Message> lstMessage = new HashMap<>();
                MessageList messageList = new MessageList();
                // Entries are converted in reply order, since each call looks at the following
                // entry and may update messageAfter and mIsNeedReload.
                for (int i = 0; i < extension.getMessagesCount(); i++) {
                    processMessageData(extension, lstMessage, i);
                }
                // Jump loads skip the view update; their messages are only persisted and may lead
                // to the follow-up load below.
                if (!isLoadMoreForPinnedViewJump) {
                    UpdateMessageListViewEvent event =
                            new UpdateMessageListViewEvent(
                                    isLoadForJump, lstMessage, isMaintainPosition, isLoadingHistory, false);
                    // Flags the event as coming from a pinned load so listeners can tell it apart
                    // from ordinary history.
                    event.setLoadPinMessage(true);
                    EventBus eventBus = EventService.getInstance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                }

                AppLog.tagApp().w(new StringBuilder("Message count: ").append(lstMessage.size()).toString());

                // Persisting here happens after the view event has been posted.
                messageList.insertOrUpdateWithoutEvent(lstMessage);
                OttRepository.getInstance().getMessageDataSource().insertMessageList(messageList);

                // Set only in the one-message case below and used to block the follow-up reload.
                boolean isPinnedReceived = false;

                // The one-message case, where that message can be read back from storage, posts
                // LoadMoreEvent(true, messageId, direction); any other non-empty result posts
                // LoadMoreEvent(false), both flagged as pin loads.
                if (messageList.mapSize() > 0) {
                    Message message = OttRepository.getInstance().getMessageDataSource().getMessage(messageList.get(0).getId());
                    EventBus eventBus = EventService.getInstance().eventBus;
                    if (messageList.mapSize() == 1 && message != null) {
                        isPinnedReceived = true;
                        LoadMoreEvent event = new LoadMoreEvent(true, messageId, direction);
                        event.setLoadPinMessage(true);
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    } else {
                        LoadMoreEvent event = new LoadMoreEvent(false);
                        event.setLoadPinMessage(true);
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    }
                }

                // Sorting with SortMessage decides which message is get(0) for the reload below;
                // the LoadMoreEvent check above ran on the unsorted list.
                messageList.sortByType(new SortMessage());

                // For example, a jump load returns two messages and the only pinned one is the
                // anchor messageId, so mIsNeedReload stays true and isPinnedReceived is false. A
                // new DESC load of two then starts at the first sorted message. Each follow-up is
                // a new instance with mIsNeedReload true, so loads repeat until a visible pinned
                // message, a one-message reply or an empty reply appears.
                if (isLoadMoreForPinnedViewJump && mIsNeedReload && !isPinnedReceived && messageList.mapSize() > 0) {
                    Message message = messageList.get(0);
                    Utils.logChat(new StringBuilder("GetPinnedMessagesOperation processReply: reload pinned message ").append(message.getId()).append(" ").append(message.getMessagePreview(ContextHolder.getInstance().context)).toString());

                    GetPinnedMessagesOperation
                            .loadMoreLowerForPinnedViewJump(message
                                    .getChatId(), message.getId())
                            .fire();
                }

                // Every reply that carried the extension ends with this notice id, whether or not
                // messages came back.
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
     * Passes the same three values to TCPOperation as the list operation; the request fields are
     * filled by Builder.build.
     */
    public GetPinnedMessagesOperation() {
        super(190, CommMessage.GetListMessage.iD, -2);
    }

    /**
     * DESC with the first-load flag, so buildRequest needs only chatId and sends no message id.
     */
    public static GetPinnedMessagesOperation firstLoad(String chatId) {
        return Builder.newBuilder()
                .withChatId(chatId)
                .withDirection(Direction.DESC)
                .withMessageCount(DEFAULT_COUNT)
                .withFirstLoad(true)
                .build();
    }

    /**
     * Centred on the anchor message with a full DEFAULT_COUNT page; needs a non-empty messageId or
     * buildRequest returns null.
     */
    public static GetPinnedMessagesOperation getCenterMessage(String chatId, String messageId) {
        return Builder.newBuilder()
                .withChatId(chatId)
                .withMessageId(messageId)
                .withDirection(Direction.CENTER)
                .withMessageCount(DEFAULT_COUNT)
                .build();
    }

    /**
     * DESC from the anchor, marked maintain-position and loading-history for the view event.
     */
    public static GetPinnedMessagesOperation getLowerMessage(String chatId, String messageId) {
        return Builder.newBuilder()
                .withChatId(chatId)
                .withMessageId(messageId)
                .withDirection(Direction.DESC)
                .withMessageCount(DEFAULT_COUNT)
                .withMaintainPosition(true)
                .withLoadingHistory(true)
                .build();
    }

    /**
     * ASC from the anchor with no view flags set.
     */
    public static GetPinnedMessagesOperation getUpperMessage(String chatId, String messageId) {
        return Builder.newBuilder()
                .withChatId(chatId)
                .withMessageId(messageId)
                .withDirection(Direction.ASC)
                .withMessageCount(DEFAULT_COUNT)
                .build();
    }

    /**
     * Jump-load factories request only two messages and set isLoadMoreForPinnedViewJump, so
     * replies are stored but not posted as a view update; the lower variant is the one
     * processReply fires for a reload.
     */
    public static GetPinnedMessagesOperation loadMoreCenterPinnedViewJump(String chatId, String messageId) {
        return Builder.newBuilder()
                .withChatId(chatId)
                .withMessageId(messageId)
                .withDirection(Direction.CENTER)
                .withMessageCount(2)
                .withLoadMoreForPinnedViewJump(true)
                .build();
    }

    public static GetPinnedMessagesOperation loadMoreLowerForPinnedViewJump(String chatId, String messageId) {
        return Builder.newBuilder()
                .withChatId(chatId)
                .withMessageId(messageId)
                .withDirection(Direction.DESC)
                .withMessageCount(2)
                .withLoadMoreForPinnedViewJump(true)
                .build();
    }

    public static GetPinnedMessagesOperation loadMoreUpperForPinnedViewJump(String chatId, String messageId) {
        return Builder.newBuilder()
                .withChatId(chatId)
                .withMessageId(messageId)
                .withDirection(Direction.ASC)
                .withMessageCount(2)
                .withLoadMoreForPinnedViewJump(true)
                .build();
    }

    /**
     * Uses the same conversion as the list operation's processMessageData: state-2 deletion, edit
     * propagation, and avatar flags driven by the next entry and the static messageAfter. It adds
     * a pinned-message check that may clear mIsNeedReload. The result is keyed by id in
     * lstMessage, so a repeated id keeps the later entry.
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

        // Kiem tra tin nhan ghim = MessageId
        // Neu chi co tin nhan ghim trung voi messageId dang xem, thi reload
        boolean needReload = false;
        if (messageId != null && messageId.equals(msgReply.getId()))
            needReload = true;

        // Once any entry clears mIsNeedReload, it stays false for this instance; later entries
        // never set it back.
        if (msgReply.isPinMessage() && !ChatRowBinder.isHideMessage(msgReply) && !needReload) {
            mIsNeedReload = false;
        }

        // The entry's refMsg is converted with Base64Util.hexToBase64 before lookup so it matches
        // stored ids; an unknown reference is ignored.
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
        // message EDITED; the edit entry itself is still added to lstMessage.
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
     * Returns null when chatId is null or empty, and when messageId is missing on a non-first
     * load. For example, firstLoad("c") encodes chat id c, 20 messages, direction 0 and the PIN
     * state, with no message id.
     */
    @Override
    public byte[] buildRequest() {
        Utils.logChat(new StringBuilder("GetPinnedMessagesOperation start buildRequest chatId ").append(chatId).append(" messageId ").append(messageId).append(" isFirstLoad ").append(isFirstTimeLoadChat).toString());
        if (chatId == null || chatId.isEmpty()) {
            return null;
        }
        if (!isFirstTimeLoadChat && (messageId == null || messageId.isEmpty())) {
            return null;
        }

        CommMessage.GetListMessage.Request.Builder request = CommMessage.GetListMessage.Request.newBuilder();

        request.setChatId(Base64Util.parseBase64(chatId));
        if (!isFirstTimeLoadChat) {
            request.setMessageId(Base64Util.parseBase64(messageId));
        }
        request.setMessageNumber(messageCount);
        request.setDirection(direction);

        // The PIN state value is the request field that sets this operation apart from the
        // ordinary list request.
        request.setState(Message.State.PIN.getValue());

        CommMessage.GetListMessage.Request builtRequest = request.build();
        Utils.logChat(new StringBuilder("GetPinnedMessagesOperation buildRequest ").append(builtRequest.toString()).toString());
        return builtRequest.toByteArray();
    }
}
