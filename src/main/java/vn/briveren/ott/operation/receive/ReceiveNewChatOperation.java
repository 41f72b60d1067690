/*
 * Applies a chat record pushed by the server: the ReceiveChat extension is read, then merged into
 * the stored chat or into a new one with the same id. If the merged chat is the open group, or the
 * active chat, view-refresh and permission events are posted. After that the chat is timestamped,
 * put into ChatManager's map, saved, and counted into the unread totals. A matching contact is
 * then linked to it, its last message is stored, and notification and chat-list events follow. Hex
 * chat ids are converted to Base64 before each lookup, so the Base64 form is the key shared by the
 * repository, ChatManager and contacts.
 */
package vn.briveren.ott.operation.receive;

import android.util.Log;

import app.download.Base64Util;

import app.list.BaseItem2;

import app.core.service.EventService;

import app.util.AppHelper;

import org.greenrobot.eventbus.EventBus;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.chat.MarkReadOperation;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.ShowNotificationTcpEvent;
import vn.briveren.ott.pubsub.event.UpdateAddMeGroupEvent;
import vn.briveren.ott.pubsub.event.UpdateChatPerMissionEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMemberPermissionEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;

public class ReceiveNewChatOperation extends ReceiveOperation {

    public static final String TAG = ReceiveNewChatOperation.class.getSimpleName();

    /**
     * Hands the raw bytes, together with the extension this operation reads, to ReceiveOperation;
     * execute() then works only through getReceive().
     */
    public ReceiveNewChatOperation(byte[] receiveData) {
        super(receiveData, CommChat.ReceiveChat.rECEIVECHAT);
    }

    @Override
    public <T> T execute() {
        // Without a decoded receive message nothing is read or written, and the method returns
        // null straight away.
        if (getReceive() == null) {
            AppLog.tagApp().detailError("CommChat.ReceiveChat null");
            return null;
        }
        // A message lacking the ReceiveChat extension is only logged and falls through to the
        // final return null.
        if (!getReceive().hasExtension(CommChat.ReceiveChat.rECEIVECHAT)) {
            AppLog.tagApp().detailError("CommChat.ReceiveChat had no extension");
        } else {
            AppLog.tagApp().e("Extension: ReceiveNewChat");
            CommChat.ReceiveChat rChat = getReceive().getExtension(CommChat.ReceiveChat.rECEIVECHAT);
            CommModel.Chat commChat = rChat.getChat();
            Log.e(TAG, "execute: commChat " + commChat.getName() + " getOwnerId " + commChat.getOwnerId() + " getPermissionSetting " + commChat.getPermissionSetting());
            // A stored chat is looked up by the Base64 form of the hex id. If none exists, a new
            // Chat with that same id is created, so ChatList.copy below always has a target.
            Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(commChat.getChatId()));
            if(chat == null ) {
                chat = new Chat(Base64Util.hexToBase64(commChat.getChatId()));
            }
            // The type check and every later step read the chat as it stands after this copy from
            // the server record.
            ChatList.copy(chat, commChat);

            if (chat.getType() == Chat.Type.GROUP) {
                if (ChatManager.getInstance().getChat() != null) {
                    // The block runs only when this group is the chat that ChatManager currently
                    // holds open.
                    if (chat.getId().equals(ChatManager.getInstance().getChat().getId())) {
                        try {
                            // The group is open: refresh its view and mark the last message as read
                            EventService addMeGroupService = EventService.getInstance();
                            UpdateAddMeGroupEvent addMeGroupEvent = new UpdateAddMeGroupEvent();
                            EventBus addMeGroupBus = addMeGroupService.eventBus;
                            if (addMeGroupBus != null) {
                                addMeGroupBus.post(addMeGroupEvent);
                            }
                            EventService messageViewService = EventService.getInstance();
                            // If the chat has no last message, this line throws. The catch below
                            // then skips the rest of the block, leaving the mark-unread and hide
                            // flags as they were.
                            UpdateMessageViewEvent messageViewEvent = new UpdateMessageViewEvent(chat.getLastMessage().getId(), chat.getLastMessage());
                            EventBus messageViewBus = messageViewService.eventBus;
                            if (messageViewBus != null) {
                                messageViewBus.post(messageViewEvent);
                            }

                            chat.setMarkUnread(false);
                            // Fires a separate MarkReadOperation for the last message, after the
                            // unread mark has been cleared locally.
                            new MarkReadOperation(chat.getLastMessage()).fire();
                            chat.setHideChat(false);
                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }

                // Carries local reading state from the stored row onto the merged chat. The unread
                // count grows by one only when the stored count is already above zero: a stored 3
                // becomes 4, while a stored 0 keeps whatever value the copy set.
                Chat existingChat = OttRepository.getInstance().getChatDataSource().getChat(chat.getId());
                if (existingChat != null) {
                    if (existingChat.getLastSeenMessageId() != null) {
                        chat.setLastSeenMessageId(existingChat.getLastSeenMessageId());
                    }
                    if (existingChat.getUnReadCount() > 0){
                        chat.setUnReadCount(existingChat.getUnReadCount() + 1);
                    }
                }
            }

            // For the active chat, ChatManager's chat is swapped for the merged object before the
            // three events are posted, so their handlers read through ChatManager the same chat
            // the events carry.
            if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(chat.getId())) {
                ChatManager.getInstance().setChat(chat);
                EventService chatViewService = EventService.getInstance();
                UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                EventBus chatViewBus = chatViewService.eventBus;
                if (chatViewBus != null) {
                    chatViewBus.post(chatViewEvent);
                }
                EventService chatPermissionService = EventService.getInstance();
                UpdateChatPerMissionEvent chatPermissionEvent = new UpdateChatPerMissionEvent(chat);
                EventBus chatPermissionBus = chatPermissionService.eventBus;
                if (chatPermissionBus != null) {
                    chatPermissionBus.post(chatPermissionEvent);
                }
                EventService memberPermissionService = EventService.getInstance();
                UpdateMemberPermissionEvent memberPermissionEvent = new UpdateMemberPermissionEvent(chat);
                EventBus memberPermissionBus = memberPermissionService.eventBus;
                if (memberPermissionBus != null) {
                    memberPermissionBus.post(memberPermissionEvent);
                }
            }
            // Add new or update chat
            chat.setLastUpdateTime(getUniqueID());
            // The map entry and the saved row are both keyed by the Base64 id. updateUnreadCount
            // runs after both are written, so its totals include this chat's count.
            ChatManager.getInstance().getMapChat().put(chat.getId(), chat );
            OttRepository.getInstance().getChatDataSource().insert(chat);
            ChatManager.getInstance().updateUnreadCount();

            // The session profile is used, falling back to AppHelper's current profile. With no
            // SessionManager, or no profile at all, the method returns here: the chat has already
            // been saved, but no contact link, message store or notification follows.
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
            String userId = profile.getId();
            userId.equals(Base64Util.hexToBase64(commChat.getLastMessage().getSender().getMemberId()));

            // Only the first member is checked. For a type-0 chat whose first member is another
            // user, that user's stored contact gets this chat's Base64 id. If the first member is
            // the current user, or the contact is unknown, no contact is changed.
            if (commChat.getMembersCount() > 0) {
                String memberId = Base64Util.hexToBase64(commChat.getMembers(0).getMemberId());
                if (commChat.getType() == 0 && !memberId.equals(userId)) {
                    Contact contact = OttRepository.getInstance().getContactDataSource().getContact(memberId);
                    if (contact != null) {
                        contact.setChatId(Base64Util.hexToBase64(commChat.getChatId()));
                        OttRepository.getInstance().getContactDataSource().insertContact(contact);
                    }
                }
            }

            // The last message is stored only when the merged chat has one.
            if (chat.getLastMessage() != null) {
                OttRepository.getInstance().getMessageDataSource().insertMessage(chat.getLastMessage());
            }
            EventService notificationService = EventService.getInstance();
            // The notification event is posted even when the last message is null; it then carries
            // null as its message.
            ShowNotificationTcpEvent notificationEvent = new ShowNotificationTcpEvent(chat, chat.getLastMessage());
            EventBus notificationBus = notificationService.eventBus;
            if (notificationBus != null) {
                notificationBus.post(notificationEvent);
            }
            EventService apiChatService = EventService.getInstance();
            // ApiChatEvent carries no data; posting it is the only signal it gives.
            ApiChatEvent apiChatEvent = new ApiChatEvent();
            EventBus apiChatBus = apiChatService.eventBus;
            if (apiChatBus != null) {
                apiChatBus.post(apiChatEvent);
            }
        }
        return null;
    }

}
