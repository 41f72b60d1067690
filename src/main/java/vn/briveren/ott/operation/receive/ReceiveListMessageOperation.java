package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.service.EventService;
import app.core.service.ContextService;

import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.UserAction;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.chat.GetChatOperation;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.DeleteMessageEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateCountChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.adapter.ChatRowBinder;

/**
 * Applies a batch of messages pushed by the server. A flag of 2 clears all pins in one chat, a
 * message state of 2 marks that message deleted, and any other state stores the message as
 * received.
 */
public class ReceiveListMessageOperation extends ReceiveOperation {

    public ReceiveListMessageOperation(byte[] data) {
        super(data, CommMessage.ReceiveListMessage.rECEIVELISTMESSAGE);
    }

    public static final String TAG = "ReceiveListMessageOperation";

    @Override
    public <T> T execute() {
        AppLog.tagApp().e("ReceiveListMessageOperation");

        if (!getReceive().hasExtension(CommMessage.ReceiveListMessage.rECEIVELISTMESSAGE)) {
            AppLog.tagApp().e("ReceiveMessage had no extension");
        } else {
            CommMessage.ReceiveListMessage listMessage = getReceive().getExtension(CommMessage.ReceiveListMessage.rECEIVELISTMESSAGE);

            AppLog.tagApp().e(new StringBuilder("ReceiveListMessageOperation getMessageCount = ").append(listMessage.getMessageCount()).toString());
            // Flag 2 ends processing here, and any messages in the same packet are ignored.
            // Without a chat id nothing is unpinned.
            if (listMessage.getFlag() == 2) { // Unpin all
                if (listMessage.hasChatId()) {
                    String chatId = Base64Util.encodeBase64Object(listMessage.getChatId());
                    unpinAll(chatId);
                }
                return null;
            }
            for (CommModel.Message m : listMessage.getMessageList()) {
                // A message missing any required field is only logged. One without a message id is
                // skipped with no log.
                if (m.hasSmsout() && m.hasChatId() && m.hasSender() && m.hasTime() && m.hasType() && m.hasState() && m.hasData()) {
                    if (!m.hasMessageId()) {
                        continue;
                    }

                    Message message;
                    EventBus eventBus;
                    // State 2 is a deletion. The stored copy is preferred so its local flags carry
                    // over; when none exists, a copy is built from the wire message.
                    if (m.getState() == 2L) {
                        message = OttRepository.getInstance().getMessageDataSource().getMessage(Base64Util.encodeBase64Object(m.getMessageId()));
                        if (message == null) {
                            message = new Message(m.getMessageId());
                            MessageList.copy(message, m);
                        }
                        // A message already marked DELETED is skipped, so a repeated deletion does
                        // not lower the unread count a second time.
                        if (message.getState() != null && message.getState() == Message.State.DELETED) {
                            continue;
                        }
                        message.setState(Message.State.DELETED);
                        // User actions and mentions are refreshed from the wire message before
                        // isHideMessage checks it below.
                        message.setUserActions(UserAction.copy(m.getUserActionList()));
                        message.setMentionedMember(Member.copyMentionedMemberList(m.getMentionedMemberList()));

                        // A hidden message changes what the chat shows, so mentions, avatar,
                        // quotes, pins, unread count and last message are all recomputed.
                        // Otherwise the message is only saved and the open chat refreshed.
                        if (ChatRowBinder.isHideMessage(message)) {
                            message.setHide(true);
                            OttRepository.getInstance().getMessageDataSource().insertMessage(message);

                            Chat localChatReplaceNewLastMessage = OttRepository.getInstance().getChatDataSource().getChat(message.getChatId());
                            // If another user's deleted message mentioned the current user, that
                            // user id is removed from the chat's mentioned list.
                            if (!message.isMine()) {
                                String stringUserId = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
                                for (int i = 0; i < message.getMentionedMember().size(); i++) {
                                    if (message.getMentionedMember().get(i).getId().equals(stringUserId)) {
                                        localChatReplaceNewLastMessage.getMentionedMemberId().remove(stringUserId);
                                    }
                                }
                            }
                            // Collects the quoting and pinned messages whose embedded copy gets
                            // replaced, for one list refresh later.
                            Map<String, Message> runningMessageList = new LinkedHashMap<>();
                            // View events and the avatar handoff run only for the open chat. The
                            // stored data below is updated either way.
                            if (localChatReplaceNewLastMessage != null && ChatManager.getInstance().isActiveChat(localChatReplaceNewLastMessage.getId())) {

                                UpdateMessageViewEvent messageViewEvent = new UpdateMessageViewEvent(message.getId(), message);
                                eventBus = EventService.getInstance().eventBus;
                                if (eventBus != null) {
                                    eventBus.post(messageViewEvent);
                                }
                                DeleteMessageEvent deleteMessageEvent = new DeleteMessageEvent(message.getId());
                                eventBus = EventService.getInstance().eventBus;
                                if (eventBus != null) {
                                    eventBus.post(deleteMessageEvent);
                                }
                                // When the hidden message carried the avatar, the avatar moves to
                                // the nearest visible message from getUpperMessage that has the
                                // same sender.
                                if (message.isShowAvatar()) {
                                    Utils.logChat("ReceiveListMessageOperation processReply: is Show avatar " + message.getMessagePreview(ContextService.getInstance().context));
                                    AppLog.tagApp().e("ReceiveListMessageOperation processReply: is Show avatar " + message.getMessagePreview(ContextService.getInstance().context));
                                    Map<String, Message> nearMessageGroup = OttRepository.getInstance().getMessageDataSource().getUpperMessage(message.getChatId(), message, -1);
                                    // the nearest visible message decides: another sender ends the search, the same sender takes over the avatar
                                    for (Map.Entry<String, Message> entry : nearMessageGroup.entrySet()) {
                                        Message tmpMsg = entry.getValue();
                                        if (!tmpMsg.getSender().getId().equals(message.getSender().getId()) && !ChatRowBinder.isHideMessage(tmpMsg)) {
                                            AppLog.tagApp().e("processReply: has new user chat row " + tmpMsg.getMessagePreview(ContextService.getInstance().context));
                                            Utils.logChat("ReceiveListMessageOperation processReply: has new user chat row " + tmpMsg.getMessagePreview(ContextService.getInstance().context));
                                            break;
                                        }
                                        if (tmpMsg.getSender().getId().equals(message.getSender().getId()) && !ChatRowBinder.isHideMessage(tmpMsg)) {
                                            AppLog.tagApp().e("ReceiveListMessageOperation processReply: found new message for show avatar " + tmpMsg.getMessagePreview(ContextService.getInstance().context));
                                            Utils.logChat("ReceiveListMessageOperation processReply: found new message for show avatar " + tmpMsg.getMessagePreview(ContextService.getInstance().context));
                                            tmpMsg.setShowAvatar(true);
                                            OttRepository.getInstance().getMessageDataSource().insertMessage(tmpMsg);
                                            UpdateMessageViewEvent avatarViewEvent = new UpdateMessageViewEvent(tmpMsg.getId(), tmpMsg);
                                            eventBus = EventService.getInstance().eventBus;
                                            if (eventBus != null) {
                                                eventBus.post(avatarViewEvent);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }

                            // Quote and pin wrappers hold a copy of the quoted message as
                            // sub-message 0. They are fetched once here and patched in the loop
                            // below.
                            Map<String, Message> allQuoteMessage = OttRepository.getInstance().getMessageDataSource().getAllQuoteMessages(localChatReplaceNewLastMessage.getId());

                            for (int i = 0; i < message.getUserActions().size(); i++) {
                                UserAction userAction = message.getUserActions().get(i);
                                AppLog.tagApp().e(new StringBuilder("ReceiveListMessageOperation user action =  ")
                                        .append(m.getUserActionCount())
                                        .append(" optionAction: ")
                                        .append(userAction.getActionOption())
                                        .append(" count: ")
                                        .append(localChatReplaceNewLastMessage.getUnReadCount()).toString());
                                // Only a delete-for-all lowers the unread count, and only while
                                // isMessageNotSeen reports the message as unread. For example, 5
                                // unread becomes 4.
                                if (userAction.getAction() == UserAction.Action.DELETE && userAction.getActionOption() == UserAction.ActionOption.ALL) {
                                    if (MessageList.isMessageNotSeen(message, localChatReplaceNewLastMessage)) {
                                        localChatReplaceNewLastMessage.setUnReadCount(localChatReplaceNewLastMessage.getUnReadCount() - 1);
                                    }
                                }
                                // Each wrapper whose sub-message 0 is this message gets the
                                // deleted copy, is saved, and is queued for the list refresh. The
                                // map keeps one entry per wrapper key even when this repeats for
                                // several actions.
                                if(ChatRowBinder.isHideMessage(message)){
                                    for (Map.Entry<String, Message> entry : allQuoteMessage.entrySet()) {
                                        if(((NestedMessage) entry.getValue().getData()).getSubMessage().get(0).getId().equals(message.getId())){
                                            ((NestedMessage) entry.getValue().getData()).getSubMessage().set(0,message);
                                            OttRepository.getInstance().getMessageDataSource().insertMessage(entry.getValue());
                                            runningMessageList.put(entry.getKey(),entry.getValue());
                                        }
                                    }
                                    Map<String, Message> allPinnedMessage = OttRepository.getInstance().getMessageDataSource().getAllPinnedMessages(localChatReplaceNewLastMessage.getId());
                                    for (Map.Entry<String, Message> entry : allPinnedMessage.entrySet()) {
                                        if(((NestedMessage) entry.getValue().getData()).getSubMessage().get(0).getId().equals(message.getId())){
                                            ((NestedMessage) entry.getValue().getData()).getSubMessage().set(0,message);
                                            OttRepository.getInstance().getMessageDataSource().insertMessage(entry.getValue());
                                            runningMessageList.put(entry.getKey(),entry.getValue());
                                        }
                                    }
                                }

                            }


                            // The deleted message is dropped from the chat's list of mention
                            // message ids.
                            localChatReplaceNewLastMessage.getListMessageMentionId().remove(message.getId());

                            // If the hidden message was the chat's last message, another visible
                            // message replaces it.
                            if (localChatReplaceNewLastMessage.getLastMessage().getId().equals(message.getId())) {
                                AppLog.tagApp().e("ReceiveListMessageOperation set new lastMessage, update chat");
                                boolean hasNewMessage = false;
                                Map<String, Message> tempListMsg = OttRepository.getInstance().getMessageDataSource().getMessageListLimited(localChatReplaceNewLastMessage.getId());
                                MessageList allMessageFromServices = new MessageList();
                                allMessageFromServices.insertOrUpdateWithSortViaTime(tempListMsg);

                                // Walks backwards through the time-sorted list and takes the first
                                // visible message that is not the deleted one.
                                for (int i = allMessageFromServices.mapSize() - 1; i >= 0; i--) {
                                    Message tempMessage = allMessageFromServices.get(i);
                                    if (tempMessage != null && !message.getId().equals(tempMessage.getId())) {
                                        if (!ChatRowBinder.isHideMessage(tempMessage)) {
                                            localChatReplaceNewLastMessage.setLastMessage(tempMessage);
                                            hasNewMessage = true;
                                            AppLog.tagApp().e(new StringBuilder("ReceiveListMessageOperation set new lastMessage message = ")
                                                    .append(tempMessage.toString()).toString());
                                            break;
                                        }
                                    }
                                }
                                // When the limited local list has no visible message, the chat is
                                // saved below with the old last message and GetChatOperation is
                                // fired to fetch the chat from the server.
                                if (!hasNewMessage) {
                                    Utils.logChat("ReceiveListMessageOperation processReply not found new local last message, update from server");
                                    AppLog.tagApp().e("ReceiveListMessageOperation processReply not found new local last message, update from server");
                                    new GetChatOperation(localChatReplaceNewLastMessage.getId()).fire();
                                }
                            }
                            // ChatManager's copy of the open chat is replaced first. Then the
                            // message view, the quote and pin list, and the count view are
                            // refreshed.
                            if (ChatManager.getInstance().isActiveChat(localChatReplaceNewLastMessage.getId())) {
                                ChatManager.getInstance().setChat(localChatReplaceNewLastMessage);
                                UpdateMessageViewEvent messageViewEvent = new UpdateMessageViewEvent(message.getId(), message);
                                eventBus = EventService.getInstance().eventBus;
                                if (eventBus != null) {
                                    eventBus.post(messageViewEvent);
                                }
                                UpdateMessageListViewEvent messageListViewEvent = new UpdateMessageListViewEvent(runningMessageList);
                                eventBus = EventService.getInstance().eventBus;
                                if (eventBus != null) {
                                    eventBus.post(messageListViewEvent);
                                }
                                UpdateCountChatViewEvent countChatViewEvent = new UpdateCountChatViewEvent(localChatReplaceNewLastMessage);
                                eventBus = EventService.getInstance().eventBus;
                                if (eventBus != null) {
                                    eventBus.post(countChatViewEvent);
                                }
                            }
                            // The chat is saved whether it is open or not, carrying the new unread
                            // count, mention lists and last message.
                            OttRepository.getInstance().getChatDataSource().insert(localChatReplaceNewLastMessage);
                            AppLog.tagApp().e(new StringBuilder("ReceiveListMessageOperation after count = ")
                                            .append(localChatReplaceNewLastMessage.getUnReadCount())
                                            .append(" lastMessage = ")
                                            .append(localChatReplaceNewLastMessage.getLastMessage().toString())
                                            .toString());
                            ApiChatEvent apiChatEvent = new ApiChatEvent();
                            eventBus = EventService.getInstance().eventBus;
                            if (eventBus != null) {
                                eventBus.post(apiChatEvent);
                            }
                            UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(localChatReplaceNewLastMessage.getId(), localChatReplaceNewLastMessage);
                            eventBus = EventService.getInstance().eventBus;
                            if (eventBus != null) {
                                eventBus.post(chatViewEvent);
                            }
                        } else {
                            OttRepository.getInstance().getMessageDataSource().insertMessage(message);
                            if (ChatManager.getInstance().isActiveChat(message.getChatId())) {
                                UpdateMessageViewEvent messageViewEvent = new UpdateMessageViewEvent(message.getId(), message);
                                eventBus = EventService.getInstance().eventBus;
                                if (eventBus != null) {
                                    eventBus.post(messageViewEvent);
                                }
                            }
                        }
                    } else {
                        // Any state other than 2 is built from the wire message alone and saved;
                        // no stored copy is read.
                        message = new Message(m.getMessageId());
                        MessageList.copy(message, m);
                        Chat localChat = OttRepository.getInstance().getChatDataSource().getChat(message.getChatId());
                        OttRepository.getInstance().getMessageDataSource().insertMessage(message);
                        if (ChatManager.getInstance().isActiveChat(message.getChatId())) {
                            UpdateMessageViewEvent messageViewEvent = new UpdateMessageViewEvent(message.getId(), message);
                            eventBus = EventService.getInstance().eventBus;
                            if (eventBus != null) {
                                eventBus.post(messageViewEvent);
                            }
                        }
                        ApiChatEvent apiChatEvent = new ApiChatEvent();
                        eventBus = EventService.getInstance().eventBus;
                        if (eventBus != null) {
                            eventBus.post(apiChatEvent);
                        }
                        UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(localChat.getId(), localChat);
                        eventBus = EventService.getInstance().eventBus;
                        if (eventBus != null) {
                            eventBus.post(chatViewEvent);
                        }
                    }
                } else {
                    AppLog.tagApp().e("ReceiveListMessageOperation !m.hasSmsout()");
                }
            }
        }

        return null;
    }

    //region private method
    private void unpinAll(String chatId) {
        // Pin time is cleared on each loaded copy so the open chat's views show it unpinned. The
        // database is then cleared for the whole chat in one call.
        List<Message> unpinnedMessageList = OttRepository.getInstance().getMessageDataSource().getPinnedMessage(chatId);
        for (Message message : unpinnedMessageList) {
            message.setPinTime(0L);
            if (ChatManager.getInstance().isActiveChat(chatId)) {
                UpdateMessageViewEvent messageViewEvent = new UpdateMessageViewEvent(message.getId(), message);
                EventBus eventBus = EventService.getInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(messageViewEvent);
                }
            }
        }
        OttRepository.getInstance().getMessageDataSource().unpinAll(chatId);
    }
    // endregion
}
