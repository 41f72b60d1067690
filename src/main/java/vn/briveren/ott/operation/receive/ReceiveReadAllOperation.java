/*
 * Applies a read-all receipt for a chat. The user and chat ids are checked, and every stored
 * message of that chat is loaded. If the reader is the current user, incoming delivered or sent
 * messages become seen and mention tracking for that user is cleared. Otherwise the current user's
 * own delivered or sent messages become seen. Finally the active chat's list and counters are
 * refreshed, unread totals are recalculated, and the chat view and chat-list events are posted.
 */
package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import app.core.service.EventService;
import app.model.Message2;

import app.util.AppHelper;

import app.download.Base64Util;

import app.list.BaseItem2;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateCountChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListViewEvent;

public class ReceiveReadAllOperation extends ReceiveOperation {

    public ReceiveReadAllOperation(byte[] receiveData) {
        super(receiveData, CommMessage.ReceiveReadAll.rECEIVEREADALL);
    }

    @Override
    public <T> T execute() {
        if (!getReceive().hasExtension(CommMessage.ReceiveReadAll.rECEIVEREADALL)) {
            AppLog.tagApp().d( "ReceiveReadAll had no extension");
        } else {
            CommMessage.ReceiveReadAll readAll = getReceive().getExtension(CommMessage.ReceiveReadAll.rECEIVEREADALL);
            // A receipt missing either id posts a system_error Message2 and stops before any
            // lookup.
            if (!readAll.hasUserId() || !readAll.hasChatId()) {
                AppLog.tagApp().detailError("ReceiveReadAll error: miss some required");
                EventService errorService = EventService.getInstance();
                Message2 systemError = new Message2(R.string.system_error);
                EventBus errorBus = errorService.eventBus;
                if (errorBus != null) {
                    errorBus.post(systemError);
                }
                return null;
            }
            // The hex chat id is converted to Base64; an unknown chat makes the whole receipt a
            // no-op.
            Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(readAll.getChatId()));
            if (chat != null) {
                Map<String, vn.briveren.ott.model.message.Message> loadedMessages = OttRepository.getInstance().getMessageDataSource().getAllMessages(chat.getId());
                AppLog.tagApp().d("Read All: " + loadedMessages.size());

                // With no stored messages the loop and list refresh are skipped, but unread totals
                // and the two events below still run.
                if (loadedMessages.size() > 0) {
                    // Without any profile the method returns here, before unread totals are
                    // updated and before any event is posted.
                    BaseItem2 profile;
                    if (SessionManager.getInstance() != null) {
                        profile = SessionManager.getInstance().getProfile();
                        if (profile == null) {
                            profile = AppHelper.getCurrentProfile();
                        }
                    } else {
                        profile = null;
                    }
                    if (profile == null) {
                        return null;
                    }

                    for (vn.briveren.ott.model.message.Message msg : loadedMessages.values()) {
                        String userId = profile.getId();
                        String currentUserId = Base64Util.hexToBase64(readAll.getUserId());
                        // The reader's Base64 id picks the branch. If it equals the current user's
                        // id, messages from others are promoted; if another member read the chat,
                        // only the current user's own messages are.
                        if (userId.equals(currentUserId)) {
                            // I read the chat: mark incoming messages as seen
                            if (!msg.isMine() && (msg.getStatus() == Message.Status.MSG_DELIVERED || msg.getStatus() == Message.Status.MSG_SENT)) {
                                msg.setStatus(Message.Status.MSG_SEEN);
                                // When the promoted message mentions the current user, that user
                                // is removed from the chat's mentioned-member list, provided the
                                // list is non-empty.
                                if (msg.getMentionedMember().contains(userId)) {
                                    if (chat.getMentionedMemberId() != null && chat.getMentionedMemberId().size() > 0) {
                                        chat.getMentionedMemberId().remove(userId);
                                    }
                                }

                                // The message id is dropped from the chat's list of mentioning
                                // messages, so it no longer counts as an open mention.
                                if (chat.getListMessageMentionId() != null && chat.getListMessageMentionId().contains(msg.getId())) {
                                    chat.getListMessageMentionId().remove(msg.getId());
                                }

                                // The message and the chat are saved for each promoted message, so
                                // the chat row is written once per change.
                                OttRepository.getInstance().getMessageDataSource().insertMessage(msg);
                                OttRepository.getInstance().getChatDataSource().insert(chat);
                            }
                        } else if (msg.isMine() && (msg.getStatus() == Message.Status.MSG_DELIVERED || msg.getStatus() == Message.Status.MSG_SENT)) {
                            // In this branch only the message is saved; the chat's mention data is
                            // left alone.
                            msg.setStatus(Message.Status.MSG_SEEN);
                            OttRepository.getInstance().getMessageDataSource().insertMessage(msg);
                        }
                    }
                    // For the active chat, the whole loaded map is sent to the message list with
                    // the unread-divider check off, followed by a count event with zeros.
                    if (ChatManager.getInstance().isActiveChat(chat.getId())) {
                        UpdateMessageListViewEvent messageListViewEvent = new UpdateMessageListViewEvent(loadedMessages);
                        messageListViewEvent.setNeedCheckUnreadDivider(false);
                        EventBus messageListBus = EventService.getInstance().eventBus;
                        if (messageListBus != null) {
                            messageListBus.post(messageListViewEvent);
                        }

                        EventService countService = EventService.getInstance();
                        UpdateCountChatViewEvent updateCountChatViewEvent = new UpdateCountChatViewEvent(0, 0, true, chat);
                        EventBus countBus = countService.eventBus;
                        if (countBus != null) {
                            countBus.post(updateCountChatViewEvent);
                        }
                    }
                }
                // Unread totals are recomputed after the messages are saved, so they reflect the
                // new seen states.
                ChatManager.getInstance().updateUnreadCount();
                EventService chatViewService = EventService.getInstance();
                UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                EventBus chatViewBus = chatViewService.eventBus;
                if (chatViewBus != null) {
                    chatViewBus.post(chatViewEvent);
                }
                EventService apiChatService = EventService.getInstance();
                ApiChatEvent apiChatEvent = new ApiChatEvent();
                EventBus apiChatBus = apiChatService.eventBus;
                if (apiChatBus != null) {
                    apiChatBus.post(apiChatEvent);
                }
            }
        }
        return null;
    }
}
