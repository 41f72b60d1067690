package vn.briveren.ott.operation.receive;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.model.Message2;
import app.core.service.EventService;
import app.download.Base64Util;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.ShowNotificationTcpEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateCountChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateInfoGroupEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.utils.Utils;

/**
 * Handles one incoming ReceiveMessage packet. It either deletes or edits a message that is already
 * stored, or stores a new or updated message and refreshes its chat, local storage and views. It
 * always returns null.
 */
public class ReceiveMessageOperation extends ReceiveOperation {
    public static final String TAG = "ReceiveMessageOperation";

    public ReceiveMessageOperation(byte[] data) {
        super(data, CommMessage.ReceiveMessage.rECEIVEMESSAGE, 0);
    }

    @Override
    public <T> T execute() {
        // Without the extension nothing is stored and no event is posted.
        if (!getReceive().hasExtension(CommMessage.ReceiveMessage.rECEIVEMESSAGE)) {
            AppLog.tagApp().d("ReceiveMessage had no extension");
        } else {
            // Starts as the last message of the chat ChatManager currently holds. The edit branch
            // replaces it with the edited chat's last message, and the default branch with the
            // target chat's last message.
            Message messageDeleted = null;
            if (ChatManager.getInstance() != null && ChatManager.getInstance().getChat() != null) {
                messageDeleted = ChatManager.getInstance().getChat().getLastMessage();
            }

            CommMessage.ReceiveMessage receiveMessage = getReceive().getExtension(CommMessage.ReceiveMessage.rECEIVEMESSAGE);
            CommModel.Message messageOld = receiveMessage.getMessage();
            // All seven fields must be present. If any is missing, a system_error Message2 is
            // posted and nothing is stored.
            if (messageOld.hasSmsout() && messageOld.hasChatId() && messageOld.hasSender()
                    && messageOld.hasTime() && messageOld.hasType() && messageOld.hasState() && messageOld.hasData()) {
                Chat chat;
                // Type 11 marks the message referenced by refMsg as DELETED. The reference is
                // Base64-encoded before the lookup. If refMsg is absent or nothing matches,
                // nothing changes locally, but ApiChatEvent below is still posted.
                if (messageOld.getType() == 11) {
                    AppLog.tagApp().detailDebug("ReceiveMessage: DELETE_MSG_VALUE");
                    Log.e(TAG, "chat.getLastMessage().getId() type DELETED = ");
                    if (messageOld.hasRefMsg()) {
                        Message message = OttRepository.getInstance().getMessageDataSource().getMessage(Base64Util.encodeBase64Object(messageOld.getRefMsg()));
                        if (message != null) {
                            message.setState(Message.State.DELETED);
                            Utils.logChat("ReceiveMessageOperation DELETED " + message.toString());
                            OttRepository.getInstance().getMessageDataSource().insertMessage(message);

                            Chat chatNew = OttRepository.getInstance().getChatDataSource().getChat(message.getChatId());
                            if (chatNew != null){
                                // The message view is refreshed only when the message's chat is
                                // the active one.
                                if (ChatManager.getInstance().isActiveChat(chatNew.getId())) {
                                    EventService eventService = EventService.getInstance();
                                    UpdateMessageViewEvent event = new UpdateMessageViewEvent(message.getId(), message);
                                    EventBus eventBus = eventService.eventBus;
                                    if (eventBus != null) {
                                        eventBus.post(event);
                                    }
                                }
                            }
                        }
                    }
                } else if (messageOld.getType() == 10) {
                    AppLog.tagApp().detailDebug("ReceiveMessage: EDIT_MSG_VALUE");
                    Log.e(TAG, "chat.getLastMessage().getId() type EDITED = ");
                    if (messageOld.hasRefMsg()) {
                        Message messageOrigin = OttRepository.getInstance().getMessageDataSource().getMessage(Base64Util.encodeBase64Object(messageOld.getRefMsg()));
                        if (messageOrigin != null) {
                            Chat chatNew = OttRepository.getInstance().getChatDataSource().getChat(messageOrigin.getChatId());
                            if (chatNew != null) {
                                messageDeleted = chatNew.getLastMessage();
                            }
                            messageOrigin.setState(Message.State.EDITED);
                            Message messageEdited = new Message(messageOld.getMessageId());
                            MessageList.copy(messageEdited, messageOld);
                            if (messageDeleted != null && AppHelper.isSenderId(messageEdited, messageDeleted.getSender().getId())) {
                                messageEdited.setShowAvatar(false);

                                if (!MessageList.isShowMessage(messageDeleted)) {
                                    messageOrigin.setShowAvatar(true);
                                }
                            } else {
                                messageEdited.setShowAvatar(true);
                            }

                            // Only a TEXT original takes over the new text; for other types only
                            // the state changes.
                            if (messageOrigin.getType() == Message.Type.TEXT) {
                                TextMessage editMessage = (TextMessage) messageEdited.getData();
                                TextMessage textMessage = (TextMessage) messageOrigin.getData();
                                textMessage.setText(editMessage.getText());
                                messageOrigin.setData(textMessage);
                            }

                            Utils.logChat(AppHelper.newBuilderFromString("ReceiveMessageOperation EDITED ").append(messageOrigin.toString()).toString());
                            OttRepository.getInstance().getMessageDataSource().insertMessage(messageOrigin);

                            if (chatNew != null) {
                                if (ChatManager.getInstance().isActiveChat(chatNew.getId())) {
                                    EventService eventService = EventService.getInstance();
                                    UpdateMessageViewEvent event = new UpdateMessageViewEvent(messageOrigin.getId(), messageOrigin);
                                    EventBus eventBus = eventService.eventBus;
                                    if (eventBus != null) {
                                        eventBus.post(event);
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // Any other type is a new or updated message for its chat.
                    Message message = new Message(messageOld.getMessageId());
                    MessageList.copy(message, messageOld);

                    // Sub message 0 is the quoted one. If its stored copy is already DELETED, the
                    // quote is shown as deleted with the stored user actions, so a quote never
                    // brings back deleted content.
                    if (message.getType() == Message.Type.QUOTE) {
                        NestedMessage nestedMessage = (NestedMessage) message.getData();

                        if (nestedMessage != null && nestedMessage.getSubMessage() != null
                                && nestedMessage.getSubMessage().size() > 0) {
                            Message subMessage = nestedMessage.getSubMessage().get(0);
                            Message m = OttRepository.getInstance().getMessageDataSource().getMessage(subMessage.getId());
                            if (m != null && m.getState() == Message.State.DELETED) {
                                subMessage.setState(Message.State.DELETED);
                                subMessage.setUserActions(m.getUserActions());
                            }
                        }
                    }

                    Utils.logChat(AppHelper.newBuilderFromString("ReceiveMessageOperation execute: get chat uid ").append(getUniqueID()).toString());
                    chat = OttRepository.getInstance().getChatDataSource().getChat(message.getChatId());
                    // A message for an unknown chat is dropped before it is stored, and the early
                    // return also skips ApiChatEvent.
                    if (chat == null) {
                        AppLog.tagApp().detailError(AppHelper.newBuilderFromString("Chat null: ").append(messageOld.hasChatId()).toString());
                        return null;
                    }

                    messageDeleted = chat.getLastMessage();

                    // The avatar is hidden when the chat's previous last message has the same
                    // sender and MessageList.isShowMessage accepts it. Otherwise it is shown,
                    // including for the first message of a chat.
                    if (messageDeleted != null && AppHelper.isSenderId(message, messageDeleted.getSender().getId())) {
                        message.setShowAvatar(false);

                        if (!MessageList.isShowMessage(messageDeleted)) {
                            message.setShowAvatar(true);
                        }
                    } else {
                        message.setShowAvatar(true);
                    }

                    AppLog.tagApp().detailDebug(AppHelper.newBuilderFromString("ReceiveMessage: ").append(message.getType().name()).toString());
                    AppLog.tagApp().detailDebug(AppHelper.newBuilderFromString("ReceiveMessage: ").append(message.getState().name()).toString());
                    AppLog.tagApp().detailDebug(AppHelper.newBuilderFromString("ReceiveMessage: ").append(message.getStatus().name()).toString());
                    AppLog.tagApp().detailDebug(AppHelper.newBuilderFromString("ReceiveMessage: ").append(message.getSmsout().name()).toString());
                    AppLog.tagApp().detailDebug("============================================");
                    AppLog.tagApp().detailDebug(AppHelper.newBuilderFromString("ReceiveMessage: getId ").append(message.getId()).toString());
                    Utils.logCall("ReceiveMessageOperation message.getId = " + message.getId() + ", message.getStatus = " + message.getStatus());
                    Utils.logChat("ReceiveMessageOperation message.getId = " + message.getId() + ", message.getStatus = " + message.getStatus());
                    Utils.logChat("ReceiveMessageOperation insert " + message.toString());

                    // keep the avatar flag of an already stored copy of this message
                    if (messageOld.getState() == 1) {
                        Message messageTmp = OttRepository.getInstance().getMessageDataSource().getMessage(message.getId());
                        if (messageTmp != null) {
                            // A stored copy can only turn the avatar flag on, never off.
                            if (messageTmp.isShowAvatar()) {
                                message.setShowAvatar(true);
                            }
                        }
                    }

                    // Chat bookkeeping runs only for MSG_SENT. Other statuses still store the
                    // message and post the view events, but leave the last message, unread count
                    // and mentions untouched.
                    if (message.getStatus() == Message.Status.MSG_SENT) {
                        // Read here, before setLastMessage or setLastMessageCheckTime below change
                        // the chat, and used only for the unread increment.
                        boolean isfirstReceiveNewMessage = chat.isNewMessage(message);
                        if (!message.isMine()) {
                            // chat is open and app is in foreground => mark message as read
                            if (ChatManager.getInstance().isActiveChat(chat.getId()) && !SessionManager.getInstance().isAppInBackground()) {
                                message.setMakeRead(true);
                            }
                        }

                        // check last message deleted
                        if (message.getState() == Message.State.DELETED) {
                            // set new lastMessage if is same old lastMessage in chat item
                            if (chat.getLastMessage().getId().equals(message.getId())) {
                                chat.setLastMessage(message);
                            }
                        } else if (message.getState() == Message.State.EDITED) {
                            if (chat.getLastMessage().getId().equals(message.getId())) {
                                chat.setLastMessage(message);
                            }
                        } else {
                            chat.setLastMessageCheckTime(message);
                        }

                        // count unread: new, unseen, not edited message from someone else
                        if (!message.isMine()
                                && message.getStatus() != Message.Status.MSG_SEEN
                                && message.getState() != Message.State.EDITED
                                && isfirstReceiveNewMessage) {
                            // With unread 3, a first delivery from someone else makes it 4. A
                            // repeat where isNewMessage is false leaves it at 3.
                            chat.setUnReadCount(chat.getUnReadCount() + 1);
                            Utils.logChat("ReceiveMessageOperation execute: set unread count uid " + getUniqueID() + " setUnreadCount " + (chat.getUnReadCount() + 1));
                        }

                        // change name group
                        if (message.getType() == Message.Type.CHANGE_NAME_GROUP) {
                            TextMessage textMessage = (TextMessage) message.getData();
                            chat.setName(textMessage.getText());
                        }

                        // change avatar group
                        if (message.getType() == Message.Type.CHANGE_AVATAR_GROUP) {
                            TextMessage textMessage = (TextMessage) message.getData();
                            chat.setAvatar(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + textMessage.getText() + "_thumb.png");
                        }

                        boolean isMentionYou = false;
                        // Copied so the quote case can swap in another list without touching the
                        // message's own list.
                        ArrayList<Member> members = new ArrayList<>(message.getMentionedMember());

                        // if message is a quote => take mentions from its second sub message
                        if (message.getType() == Message.Type.QUOTE) {
                            NestedMessage nestedMessage = (NestedMessage) message.getData();
                            if (nestedMessage != null && nestedMessage.getSubMessage() != null
                                    && nestedMessage.getSubMessage().size() > 1) {
                                // Mentions come from sub message 1. With fewer than two sub
                                // messages, the quote's own mentions stay.
                                Message subMessage = nestedMessage.getSubMessage().get(1);

                                members = new ArrayList<>(subMessage.getMentionedMember());
                            }
                        }

                        if (members.size() > 0 && MessageList.isMessageNotSeen(message, chat)) {
                            // The profile is reloaded when it is not in memory, since its tel is
                            // read below. Matching is by tel only.
                            if (SessionManager.getInstance().getProfile() == null) {
                                SessionManager.getInstance().loadFromAppPreference();
                            }
                            for (int i = 0; i < members.size(); i++) {
                                if (members.get(i).getTel().equals(SessionManager.getInstance().getProfile().getTel())) {
                                    isMentionYou = true;
                                    break;
                                }
                            }
                        }

                        // add message mention you into list message mention in chat by message_id
                        if (isMentionYou) {
                            // An id is added only once. A message that no longer mentions the user
                            // is removed, so an update can clear a mention.
                            if (chat.getListMessageMentionId() != null && !chat.getListMessageMentionId().contains(message.getId())) {
                                MessageList.addToListMention(chat.getListMessageMentionId(), message.getId());
                            }
                        } else {
                            if (chat.getListMessageMentionId() != null) {
                                chat.getListMessageMentionId().remove(message.getId());
                            }
                        }

                        // own message while chat has unread messages => mark them read
                        if (message.isMine() && chat.getUnReadCount() > 0) {
                            // Sending a message while unread messages remain marks the range from
                            // the last seen message up to this one as read.
                            ChatManager.markReadFromto(chat.getId(), chat.getLastSeenMessageId(), message.getId());
                        }

                        // update last update time
                        chat.setLastUpdateTime(getUniqueID());

                        // The in-memory map and the stored chat are updated together so both hold
                        // the same chat.
                        ChatManager.getInstance().getMapChat().put(chat.getId(), chat);
                        OttRepository.getInstance().getChatDataSource().insert(chat);
                    }

                    // insert message local after change is show avatar and chat
                    OttRepository.getInstance().getMessageDataSource().insertMessage(message);

                    // The total unread count is recomputed for every status, not only MSG_SENT.
                    ChatManager.getInstance().updateUnreadCount();
                    // update chat list view
                    EventService chatViewService = EventService.getInstance();
                    UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                    EventBus chatViewBus = chatViewService.eventBus;
                    if (chatViewBus != null) {
                        chatViewBus.post(chatViewEvent);
                    }

                    // Count, message and group-info events go only to the active chat. The
                    // chat-list and notification events are posted for every chat.
                    if (ChatManager.getInstance().isActiveChat(chat.getId())) {
                        ChatManager.getInstance().setChat(chat);
                        // update unread chat view
                        EventService countService = EventService.getInstance();
                        UpdateCountChatViewEvent countEvent = new UpdateCountChatViewEvent(chat);
                        EventBus countBus = countService.eventBus;
                        if (countBus != null) {
                            countBus.post(countEvent);
                        }
                        // update message view
                        EventService messageViewService = EventService.getInstance();
                        UpdateMessageViewEvent messageViewEvent = new UpdateMessageViewEvent(message.getId(), message);
                        EventBus messageViewBus = messageViewService.eventBus;
                        if (messageViewBus != null) {
                            messageViewBus.post(messageViewEvent);
                        }

                        EventService infoGroupService = EventService.getInstance();
                        UpdateInfoGroupEvent infoGroupEvent = new UpdateInfoGroupEvent();
                        EventBus infoGroupBus = infoGroupService.eventBus;
                        if (infoGroupBus != null) {
                            infoGroupBus.post(infoGroupEvent);
                        }
                    }

                    // The contact is looked up by chat id. Its online state is refreshed only when
                    // its active time is non-zero and the chat is not marked online.
                    Contact contact = OttRepository.getInstance().getContactDataSource().getContact(chat.getId());
                    if (contact != null && contact.getActiveTime() != 0 && !chat.getOnline()) {
                        ContactManager.getInstance().updateContactOnline(contact);
                    }

                    // show notification
                    EventService notificationService = EventService.getInstance();
                    ShowNotificationTcpEvent notificationEvent = new ShowNotificationTcpEvent(chat, message);
                    EventBus notificationBus = notificationService.eventBus;
                    if (notificationBus != null) {
                        notificationBus.post(notificationEvent);
                    }

                }

                // Posted after every complete packet, including deletes and edits that matched no
                // stored message.
                EventService apiChatService = EventService.getInstance();
                ApiChatEvent apiChatEvent = new ApiChatEvent();
                EventBus apiChatBus = apiChatService.eventBus;
                if (apiChatBus != null) {
                    apiChatBus.post(apiChatEvent);
                }

            } else {
                AppLog.tagApp().detailError("ReceiveMessage error: miss some required");
                EventService eventService = EventService.getInstance();
                Message2 event = new Message2(R.string.system_error);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
                return null;
            }
        }
        return null;
    }
}
