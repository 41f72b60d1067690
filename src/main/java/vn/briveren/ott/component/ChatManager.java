package vn.briveren.ott.component;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Browser;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.core.Service2;
import app.core.service.EventService;
import app.connection.ConnectionManager;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.GoingOutAppHandle;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.ProtobufBaseOperation;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.api.OttMessageResponse;
import vn.briveren.ott.model.emoji.Icon;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.model.message.BusinessContact;
import vn.briveren.ott.model.message.ContactMessage;
import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageAction;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.model.message.QuoteMessage;
import vn.briveren.ott.model.message.StickerMessage;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.model.message.VoiceMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.chat.ChatResetOperation;
import vn.briveren.ott.operation.chat.CreatePeerChatOperation;
import vn.briveren.ott.operation.chat.GetChatOperation;
import vn.briveren.ott.operation.chat.GetChatsOperation;
import vn.briveren.ott.operation.chat.GetListReportContentOperation;
import vn.briveren.ott.operation.chat.ListChatListOperation;
import vn.briveren.ott.operation.chat.ListChatResetOperation;
import vn.briveren.ott.operation.chat.LoadChatListOperation;
import vn.briveren.ott.operation.chat.MarkReadAllOperation;
import vn.briveren.ott.operation.chat.MarkReadMessageOperation;
import vn.briveren.ott.operation.chat.PrivateChatOperation;
import vn.briveren.ott.operation.lease.LoadMyNumberOperation;
import vn.briveren.ott.operation.message.DeleteMessageSMSErrorOperation;
import vn.briveren.ott.operation.message.EditMessageOperation;
import vn.briveren.ott.operation.message.PushFileOperation;
import vn.briveren.ott.operation.message.PushVoiceOperation;
import vn.briveren.ott.operation.message.SendMessageMultiOperation;
import vn.briveren.ott.operation.message.SendMessageOperation;
import vn.briveren.ott.operation.message.SendMessageOttOperation;
import vn.briveren.ott.operation.message.SendPhotoOperation;
import vn.briveren.ott.operation.message.SendQuoteMessageOperation;
import vn.briveren.ott.operation.message.SendTypingOperation;
import vn.briveren.ott.operation.message.UploadFileOperation;
import vn.briveren.ott.operation.message.UploadPhotoOperation;
import vn.briveren.ott.operation.message.UploadVoiceOperation;
import vn.briveren.ott.provider.ChatProvider;
import vn.briveren.ott.provider.MessageProvider;
import vn.briveren.ott.pubsub.event.ListSelectMessageChangeEvent;
import vn.briveren.ott.pubsub.event.OttUnreadEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.utils.Callback;
import vn.briveren.ott.utils.ChatUtils;
import vn.briveren.ott.utils.MediaUtils;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.AskPasswordDialog;
import vn.briveren.ott.utils.dialog.EditTextDialog;
import vn.briveren.ott.utils.dialog.OnEditDialogAction;
import vn.briveren.ott.utils.image.ImageOverlayView;
import vn.briveren.ott.utils.image.ImageViewer;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.BaseFragment;
import vn.briveren.ott.view.activity.ChatActivity;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;

/**
 * Singleton holding the chat the user has open, the multi-select state, the ids of messages being
 * sent and cached chat, icon and temp-phone maps, plus helpers that build and send each message
 * kind.
 */
public class ChatManager extends Service2 {
    public static final String TAG = "ChatManager";
    public Chat chat = null;
    public int unreadCount = 0;
    public boolean isLeavChat;
    public boolean isClearMessage;
    public Context context;

    /**
     * Keys are message ids; an empty value means the id is known but not yet marked as sending.
     * See setMessageSending for how entries are added.
     */
    public Map<String, String> getMessageIdSending() {
        return messageIdSending;
    }

    public final Map<String, String> messageIdSending= new HashMap<>();
    /**
     * Null means selection mode is off. It is created on the first selectMessage and only set back
     * to null by clearDeleteMulti.
     */
    public Map<String, Message> mapMessageChoose;
    public boolean isReloadChatList = false;
    public Map<String, TempPhone> tempPhoneHashMap = new HashMap<>();
    public Map<String, Chat> mMapChat = new LinkedHashMap<>();
    public Map<String, Icon> listIcon = new LinkedHashMap<>();
    public static ChatManager getInstance() {
        return Service2.getInstance(ChatManager.class);
    }

    /**
     * Asks for a number and schedules that many text messages to the active chat, each posted with
     * a one-second delay. Non-numeric input is logged and nothing is sent; zero or a negative
     * count sends nothing.
     */
    public void DDOS(FragmentManager ft) {
        EditTextDialog.init("Nhập", "Nhập số lượng", "", new OnEditDialogAction() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onEdited(final String data) {

                final int count;
                try {
                    count = Integer.valueOf(data);
                } catch (Exception e) {
                    AppLog.tagApp().detailError(e.toString());
                    return;
                }
                for (int i = 0; i < count; i++) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String text = "Tin nhắn số " + count;
                            ChatManager.this.sendTextMessage(text);
                        }
                    }, 1000);

                }

            }
        }).show(ft, "ddos-message");

    }

    @Override
    public void initialize() {
    }

    @Override
    public void start() {
        // Both the open chat and the unread count start empty on every service start.
        chat = null;
        unreadCount = 0;
    }

    @Override
    public void stop() {
        chat = null;
    }

    public boolean active() {
        return chat != null;
    }

    public boolean isActiveChat(String chatId) {
        // False when no chat is open; otherwise the open chat's id must be non-null.
        return active() ? chat.getId().equals(chatId) : false;
    }

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * The event carries the unread message count, while the stored field keeps the unread chat
     * count. For example, 3 chats holding 12 unread messages post 12 and store 3.
     */
    public void updateUnreadCount() {
        int chatCount = OttRepository.getInstance().getChatDataSource().getChatUnreadCount();
        int messageCount = OttRepository.getInstance().getChatDataSource().getMessageUnreadCount();
        OttUnreadEvent ottUnreadEvent = new OttUnreadEvent(messageCount);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(ottUnreadEvent);
        }
        setUnreadCount(chatCount);
    }

    public static void markReadAll() {
        // Only fires when a chat is open and it has a last message. The chat id comes from
        // AppHelper, not from the open chat.
        if (getInstance().active() && getInstance().getChat().getLastMessage() != null) {
            new MarkReadAllOperation(AppHelper.getChatId()).fire();
        }
    }

    public static void loadMessageChat() {
        AppLog.tagApp().e("ONRESUME BaseChatFragment loadMessageChat");
    }

    /**
     * Sends the oldest id, then the newest. A null id is left out of the list but still passed as
     * the second argument.
     */
    public static void markReadFromto(String chatIDd, String oldestMess, String newestMess) {
        if (getInstance().active() && getInstance().getChat().getLastMessage() != null) {
            ArrayList<String> msgs = new ArrayList<>();

            if (oldestMess != null) msgs.add(oldestMess);
            if (newestMess != null) msgs.add(newestMess);
            new MarkReadMessageOperation(chatIDd, oldestMess, msgs, 2, 2).fire();
        }
    }
    public static void markReadExactly(String chatIDd, String listMess, boolean advice) {
        if (getInstance().active() && getInstance().getChat().getLastMessage() != null) {
            ArrayList<String> msgs = new ArrayList<>();
            if (listMess != null) msgs.add(listMess);
            new MarkReadMessageOperation(chatIDd, listMess, msgs, 1, advice).fire();
        }
    }
    /**
     * The showChat overloads differ only in which of chat, contact or call is non-null. Resolution
     * happens in showChatAction.
     */
    public static void showChat(BaseActivity activity, Contact contact) {
        showChatAction(activity, null, contact, null);
    }

    public static void showChat(BaseActivity activity, Chat chat) {
        showChatAction(activity, chat, null, null);
    }

    public static void showChat(BaseActivity activity, Call call) {
        showChatAction(activity, null, null, call);
    }

    public static void showChat(BaseFragment fragment, Contact contact) {
        showChatAction(fragment, null, contact, null);
    }

    public static void showChat(BaseFragment fragment, Chat chat) {

        showChatAction(fragment, chat, null, null);
    }

    public static void showChat(BaseFragment chat, Call call) {
        showChatAction(chat, null, null, call);
    }

    /**
     * Resolves a chat in this order: the given chat; the contact's chat by id, or by contact id
     * then phone number when the contact has no chat id; or the contact of the other party of a
     * call. If none is found, a peer chat is created from the phone number collected on the way. A
     * private chat opens only after its password is verified against the current profile.
     */
    public static void showChatAction(final BaseActivity activity, Chat chat, Contact contact, Call call) {
        if (activity == null) {
            AppLog.tagApp().detailError("NEWCHAT: ACTIVITY NULL");
            return;
        }
        // Only read when no chat is found. It then holds the contact's or call peer's number, and
        // stays empty if neither gave one.
        String peerTel = "";
        if (chat == null) {
            if (contact != null) {
                if (TextUtils.isEmpty(contact.getChatId())) {
                    AppLog.tagApp().detailError("CONTACT: " + contact.getName() + " / " + contact.getChatId());
                    peerTel = contact.getTel();
                    chat = OttRepository.getInstance().getChatDataSource().getChatWithContactId(contact.getId());
                    if (chat == null) {
                        chat = OttRepository.getInstance().getChatDataSource().getChatWithTel(contact.getTel());
                    } else {
                        AppLog.tagApp().detailError("CONTACT: " + chat.getName());
                    }
                } else {
                    chat = OttRepository.getInstance().getChatDataSource().getChat(contact.getChatId());
                    if (chat == null) {
                        peerTel = contact.getTel();
                        AppLog.tagApp().detailError("CONTACT: " + contact.getName() + " / " + contact.getChatId() + " / NULL");
                    } else {
                        AppLog.tagApp().detailError("CONTACT: " + contact.getName() + " / " + contact.getChatId() + " / NOT NULL " + chat
                                .getName());
                    }
                }
            } else {
                if (call == null) {
                    activity.showSnackBar(R.string.error_new_conversation);
                    AppLog.tagApp().detailError("NEWCHAT: NULL VALUE");
                    return;
                }
                // For a call the user made, the peer is the callee; for a received call, the
                // caller.
                if (call.isCallFromMe()) {
                    peerTel = call.getCalleeTel();
                    contact = OttRepository.getInstance().getContactDataSource().getContact(call.getCalleeId());
                    if (contact != null && !TextUtils.isEmpty(contact.getChatId())) {
                        chat = OttRepository.getInstance().getChatDataSource().getChat(contact.getChatId());
                    }
                } else {
                    peerTel = call.getCallerTel();
                    contact = OttRepository.getInstance().getContactDataSource().getContact(call.getCallerId());
                    if (contact != null && !TextUtils.isEmpty(contact.getChatId())) {
                        chat = OttRepository.getInstance().getChatDataSource().getChat(contact.getChatId());
                    }
                }
            }
        }
        if (chat == null) {
            AppLog.tagApp().detailError(AppHelper.concatTwoStrings("CHAT NULL: ", peerTel));
            final CreatePeerChatOperation operation = new CreatePeerChatOperation(peerTel);
            operation.setTel(true);
            // Cancelling the progress dialog stops the pending create operation.
            activity.showProgressDialog(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (operation != null) operation.stop();
                }
            });
            operation.fire();

        } else {
            AppLog.tagApp().detailError("CHAT NOT NULL: " + chat.getName() + " / " + chat.getType().name());
            final Chat finalChat = chat;
            if (chat.isPrivateChat()) {

                AppLog.tagApp().detailError("Pass: ***");
                AskPasswordDialog.init(activity.getString(R.string.private_chat_input_password), null, new OnEditDialogAction() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onEdited(String data) {
                        // Empty input shows the invalid-password message. With no profile
                        // available, nothing happens at all.
                        if (!TextUtils.isEmpty(data)) {
                            Profile profile = null;
                            if (SessionManager.getInstance() != null) {
                                profile = SessionManager.getInstance().getProfile();
                                if (profile == null) {
                                    profile = AppHelper.getCurrentProfile();
                                }
                            }
                            if (profile == null) {

                            } else {
                                if (profile.verifyPassChat(data)) {
                                    ChatManager.getInstance().setChat(finalChat);
                                    ViewManager.getInstance().showPage(ChatActivity.class);
                                } else {
                                    activity.showSnackBar(R.string.private_chat_password_wrong);
                                }
                            }
                        } else {
                            activity.showSnackBar(R.string.private_chat_password_invalid);

                        }
                    }
                }).show(activity.getSupportFragmentManager(), "confrim-pravate-chat");
            } else {
                ChatManager.getInstance().setChat(chat);
                ViewManager.getInstance().showPage(ChatActivity.class);
            }
        }
    }

    /**
     * Same resolution as the activity variant. Additionally, when a chat found by the contact's
     * chat id is named with the bare phone number, it is renamed in memory to the contact's name.
     * Opening goes through showChat(Chat).
     */
    public static void showChatAction(final BaseFragment activity, Chat chat, Contact contact, Call call) {
        if (activity == null) {
            AppLog.tagApp().detailError("NEWCHAT: ACTIVITY NULL");
            return;
        }
        String peerTel = "";
        if (chat == null) {
            if (contact != null) {
                if (TextUtils.isEmpty(contact.getChatId())) {
                    AppLog.tagApp().detailError("CONTACT: " + contact.getName() + " / " + contact.getChatId());
                    peerTel = contact.getTel();
                    chat = OttRepository.getInstance().getChatDataSource().getChatWithContactId(contact.getId());
                    if (chat == null) {
                        chat = OttRepository.getInstance().getChatDataSource().getChatWithTel(contact.getTel());
                    } else {
                        AppLog.tagApp().detailError("CONTACT: " + chat.getName());
                    }
                } else {
                    chat = OttRepository.getInstance().getChatDataSource().getChat(contact.getChatId());
                    if (chat == null) {
                        peerTel = contact.getTel();
                        AppLog.tagApp().detailError("CONTACT: " + contact.getName() + " / " + contact.getChatId() + " / NULL");
                    } else {
                        AppLog.tagApp().detailError("CONTACT: " + contact.getName() + " / " + contact.getTel() + " / " + contact
                                .getChatId() + " / NOT NULL " + chat.getName());
                        // Rename only applies when the stored name equals the number exactly. Chat
                        // name must be non-null here.
                        if (chat.getName().equals(contact.getTel())) {
                            chat.setName(contact.getName());
                        }
                    }
                }
            } else {
                if (call == null) {
                    activity.showSnackBar(R.string.error_new_conversation);
                    AppLog.tagApp().detailError("NEWCHAT: NULL VALUE");
                    return;
                }
                if (call.isCallFromMe()) {
                    peerTel = call.getCalleeTel();
                    contact = OttRepository.getInstance().getContactDataSource().getContact(call.getCalleeId());
                    if (contact != null && !TextUtils.isEmpty(contact.getChatId())) {
                        chat = OttRepository.getInstance().getChatDataSource().getChat(contact.getChatId());
                    }
                } else {
                    peerTel = call.getCallerTel();
                    contact = OttRepository.getInstance().getContactDataSource().getContact(call.getCallerId());
                    if (contact != null && !TextUtils.isEmpty(contact.getChatId())) {
                        chat = OttRepository.getInstance().getChatDataSource().getChat(contact.getChatId());
                    }
                }
            }
        }
        if (chat == null) {
            AppLog.tagApp().detailError(AppHelper.concatTwoStrings("CHAT NULL: ", peerTel));
            final CreatePeerChatOperation operation = new CreatePeerChatOperation(peerTel);
            operation.setTel(true);
            activity.showProgressDialog(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (operation != null) operation.stop();
                }
            });
            operation.fire();

        } else {
            AppLog.tagApp().detailError("CHAT NOT NULL: " + chat.getName() + " / " + chat.getType().name());
            final Chat finalChat = chat;
            if (chat.isPrivateChat()) {

                AppLog.tagApp().detailError("Pass: ***");
                AskPasswordDialog.init(activity.getString(R.string.private_chat_input_password), null, new OnEditDialogAction() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onEdited(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            Profile profile = null;
                            if (SessionManager.getInstance() != null) {
                                profile = SessionManager.getInstance().getProfile();
                                if (profile == null) {
                                    profile = AppHelper.getCurrentProfile();
                                }
                            }
                            if (profile == null) {

                            } else {
                                if (profile.verifyPassChat(data)) {
                                    ChatManager.showChat(finalChat);
                                } else {
                                    activity.showSnackBar(R.string.private_chat_password_wrong);
                                }
                            }
                        } else {
                            activity.showSnackBar(R.string.private_chat_password_invalid);

                        }
                    }
                }).show(activity.getActivity().getSupportFragmentManager(), "confrim-pravate-chat");
            } else {
                ChatManager.showChat(chat);
            }
        }
    }

    /**
     * Sets the open chat before showing the page, so the page can read it on start.
     */
    public static void showChat(Chat chat) {
        ChatManager.getInstance().setChat(chat);
        ViewManager.getInstance().showPage(ChatActivity.class);
    }

    /**
     * Stays true after every message is deselected, because deselect never nulls the map. Only
     * clearDeleteMulti ends the mode.
     */
    public boolean isDeleteMulti() {
        if (mapMessageChoose == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Throws when selection mode is off; check isDeleteMulti first.
     */
    public Collection<Message> getSelectedMessages() {
        return mapMessageChoose.values();
    }

    /**
     * Returns null, not an empty list, when selection mode is off.
     */
    public List<MessageAction> getListMessageAction() {
        if (mapMessageChoose == null) {
            return null;
        }
        List<MessageAction> messageAction = new ArrayList<>();
        for (Message item : mapMessageChoose.values()) {
            messageAction.add(MessageAction.getMessageAction(item));
        }
        return messageAction;

    }

    public void clearDeleteMulti() {
        mapMessageChoose = null;

    }

    /**
     * Stores the message locally and refreshes the views before any send. Returns true only when
     * the device is offline or the connection is down; the message is then kept with
     * MSG_SEND_ERROR and callers skip the send. On a resend while online it returns false at once,
     * without storing anything.
     */
    public boolean checkMessageError(Message message, boolean isReSend) {
        try {
            if (!Utils.isOnline(context) || ConnectionManager.getInstance().isDisconnected()) {
                message.setStatus(Message.Status.MSG_SEND_ERROR);
            } else if (isReSend) {

                return false;
            }
            OttRepository.getInstance().getMessageDataSource().insertMessage(message);
            UpdateMessageViewEvent messageEvent = new UpdateMessageViewEvent(message.getId(), message, true);
            messageEvent.setTemp(true);

            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.postSticky(messageEvent);
            }
            // Only a message for the open chat becomes that chat's last message. A message with an
            // empty chat id, as sent by number, leaves it alone.
            if (message.getChatId().equals(chat.getId())) {
                chat.setLastMessage(message);
                OttRepository.getInstance().getChatDataSource().insert(chat);
            }
            EventService eventService = EventService.getInstance();
            // With no chat open this throws. The catch swallows it, so the sending-id registration
            // below is skipped, and the result depends only on the status set above.
            UpdateChatViewEvent chatEvent = new UpdateChatViewEvent(chat.getId(), chat);
            EventBus chatEventBus = eventService.eventBus;
            if (chatEventBus != null) {
                chatEventBus.post(chatEvent);
            }
            // Registers the id with an empty status. This is the only way a new id enters the map,
            // so later non-empty status updates for it are accepted.
            getInstance().setMessageSending(message.getId(), "");

            Utils.logCall("ChatManager checkMessageError fake message view");

        } catch (Exception e) {

        }
        return message.getStatus() == Message.Status.MSG_SEND_ERROR;

    }

    /**
     * Same as the two-argument form, except the flag picks which event-bus call carries the
     * message event. Here the open chat always takes the message as its last one, whatever the
     * message's chat id.
     */
    public boolean checkMessageError(Message message, boolean isReSend, boolean isPrimary) {
        try {
            if (!Utils.isOnline(context) || ConnectionManager.getInstance().isDisconnected()) {
                message.setStatus(Message.Status.MSG_SEND_ERROR);
            } else if (isReSend) {

                return false;
            }
            OttRepository.getInstance().getMessageDataSource().insertMessage(message);
            UpdateMessageViewEvent messageEvent = new UpdateMessageViewEvent(message.getId(), message, true);
            messageEvent.setTemp(true);
            if (isPrimary) {
                EventBus eventBus = EventService.getInstance().eventBus;
                if (eventBus != null) {
                    eventBus.postSticky(messageEvent);
                }
            } else {
                EventBus eventBus = EventService.getInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(messageEvent);
                }
            }
            chat.setLastMessage(message);
            OttRepository.getInstance().getChatDataSource().insert(chat);
            EventService eventService = EventService.getInstance();
            UpdateChatViewEvent chatEvent = new UpdateChatViewEvent(chat.getId(), chat);
            EventBus chatEventBus = eventService.eventBus;
            if (chatEventBus != null) {
                chatEventBus.post(chatEvent);
            }
            getInstance().setMessageSending(message.getId(), "");
            Utils.logCall("ChatManager checkMessageError fake message view");

        } catch (Exception e) {

        }
        return message.getStatus() == Message.Status.MSG_SEND_ERROR;

    }

    public void selectMessage(Message message) {
        if (mapMessageChoose == null) {
            mapMessageChoose = new LinkedHashMap<>();
        }
        // Keyed by message id, so selecting the same message twice keeps one entry. Insertion
        // order is preserved for the event list.
        mapMessageChoose.put(message.getId(), message);
        // The event gets a copy, so later selection changes do not alter a list already posted.
        ListSelectMessageChangeEvent event = new ListSelectMessageChangeEvent(new ArrayList<>(mapMessageChoose.values()));
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(event);
        }
    }

    public void deselectMessage(Message message) {
        if (mapMessageChoose != null) {
            mapMessageChoose.remove(message.getId());
            ListSelectMessageChangeEvent event = new ListSelectMessageChangeEvent(new ArrayList<>(mapMessageChoose.values()));
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        }
    }

    public boolean isMessageSelected(Message message) {
        return mapMessageChoose != null && mapMessageChoose.get(message.getId()) != null;
    }

    public boolean isReloadChatList() {
        return isReloadChatList;
    }

    public void setReloadChatList(boolean reloadChatList) {
        isReloadChatList = reloadChatList;
    }

    /**
     * Does nothing when no chat is open or no profile is available. When offline, the message is
     * stored as failed and not sent.
     */
    public void sendTextMessage(String content) {
        Utils.logCall("ChatManager sendTextMessage");
        if (getInstance().active()) {
            Message message = getTextMessage(content);
            if (message == null) {
                return;
            }
            if (checkMessageError(message, false)) return;
            new SendMessageOperation(message).fire();
        }
    }

    public void sendTextMessageMentioned(String textMention, List<Member> listMentioned) {
        if (getInstance().active()) {
            Message message = getMentionedMessage(textMention, listMentioned);
            if (checkMessageError(message, false)) return;
            new SendMessageOperation(message).fire();
        }
    }

    /**
     * Unlike getTextMessage there is no fallback profile; the session profile must be present or
     * profile.getId() throws.
     */
    public Message getMentionedMessage(String textMention, List<Member> listMentioned) {
        Chat chat = getInstance().getChat();
        Profile profile = null;
        if (SessionManager.getInstance().getProfile() != null) {
            profile = SessionManager.getInstance().getProfile();
        }
        // Time is shifted by the session's clock difference. For example, device time 1,000,000
        // with diffTime 2,000 gives 998,000.
        long now = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();

        Member sender = new Member(profile.getId());
        sender.setName(profile.getName());
        sender.setAvatar(profile.getAvatar());

        TextMessage data = new TextMessage();
        data.setText(textMention);

        if (Utils.getUrlInString(textMention).size() > 0) {
            data.setHasLink(true);
        } else {
            data.setHasLink(false);
        }

        Message message = new Message();
        message.setChatId(chat.getId());
        message.setSender(sender);
        message.setTime(now);
        message.setType(Message.Type.TEXT);
        message.setSmsout(Message.Sms.NONE);
        message.setState(Message.State.NORMAL);
        message.setStatus(Message.Status.MSG_SENDING);
        message.setData(data);
        message.setMine(true);

        message.setMentionedMember(listMentioned);

        if (message.getMentionedMember() != null && message.getMentionedMember().size() > 0) {
            Log.e("ChatManager ", "sendTextMessageMentioned message list has mention");
            String mentionedOld = ((TextMessage) message.getData()).getText();
            Map<Integer, String> map = MessageList.valuesMention(mentionedOld);
            String textMentition = MessageList.convertMentionMessage(map, message.getMentionedMember(), mentionedOld);
            Log.e("ChatManager ", "sendTextMessageMentioned valuesMention " + textMentition);
            message.setTextMention(textMentition);
            // The TreeMap orders the mention keys ascending, so positions reach convertNewPosition
            // in text order whatever order valuesMention returned them in.
            Map<Integer, String> lstMap = new TreeMap<>(map);
            List<Integer> lstPosition = new ArrayList<>();
            for (Map.Entry<Integer, String> entry : lstMap.entrySet()) {
                lstPosition.add(entry.getKey());
                Log.e("ChatManager ", "sendTextMessageMentioned listPositionOld " + entry.getKey());
            }
            List<String> listPosition = MessageList.convertNewPosition(lstPosition, message.getMentionedMember());
            for (int i = 0; i < listPosition.size(); i++) {
                Log.e("ChatManager ", "i " + i + " sendTextMessageMentioned listPositionNew " + listPosition.get(i));
            }
            message.setListPosition(listPosition);

        }
        return message;
    }

    /**
     * Builds an unsent text message for the open chat in MSG_SENDING state. Returns null when no
     * profile can be found; requires an open chat.
     */
    public Message getTextMessage(String content) {
        Chat chat = getInstance().getChat();
        Profile profile = null;
        if (SessionManager.getInstance() != null) {
            profile = SessionManager.getInstance().getProfile();
            if (profile == null) {
                profile = AppHelper.getCurrentProfile();
            }
        }
        if (profile == null) {
            return null;
        }
        long now = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();

        Member sender = new Member(profile.getId());
        sender.setName(profile.getName());
        sender.setAvatar(profile.getAvatar());

        TextMessage data = new TextMessage();
        data.setText(content);

        if (Utils.getUrlInString(content).size() > 0) {
            data.setHasLink(true);
        } else {
            data.setHasLink(false);
        }

        Message message = new Message();
        message.setChatId(chat.getId());
        message.setSender(sender);
        message.setTime(now);
        message.setType(Message.Type.TEXT);
        message.setSmsout(Message.Sms.NONE);
        message.setState(Message.State.NORMAL);
        message.setStatus(Message.Status.MSG_SENDING);
        message.setData(data);
        message.setMine(true);
        return message;
    }

    /**
     * Same as sendTextMessage but for an explicit chat. Since that chat may not be the open one,
     * checkMessageError only updates the open chat's last message when the ids match.
     */
    public void sendTextMessageToChat(String content, Chat chat) {
        Utils.logCall("ChatManager sendTextMessage with chat");
        Profile profile = null;
        if (SessionManager.getInstance() != null) {
            profile = SessionManager.getInstance().getProfile();
            if (profile == null) {
                profile = AppHelper.getCurrentProfile();
            }
        }
        if (profile == null) {
            return;
        }
        long now = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();

        Member sender = new Member(profile.getId());
        sender.setName(profile.getName());
        sender.setAvatar(profile.getAvatar());

        TextMessage data = new TextMessage();
        data.setText(content);

        if (Utils.getUrlInString(content).size() > 0) {
            data.setHasLink(true);
        } else {
            data.setHasLink(false);
        }

        Message message = new Message();
        message.setChatId(chat.getId());
        message.setSender(sender);
        message.setTime(now);
        message.setType(Message.Type.TEXT);
        message.setSmsout(Message.Sms.NONE);
        message.setState(Message.State.NORMAL);
        message.setStatus(Message.Status.MSG_SENDING);
        message.setData(data);
        message.setMine(true);
        if (checkMessageError(message, false)) return;
        new SendMessageOperation(message).fire();
    }

    public void sendTextMessageToTel(String content, String tel) {
        Log.e(TAG, "sendTextMessageToTel: ");
        Utils.logCall("ChatManager sendTextMessage with tel");
        Profile profile = null;
        if (SessionManager.getInstance() != null) {
            profile = SessionManager.getInstance().getProfile();
            if (profile == null) {
                profile = AppHelper.getCurrentProfile();
            }
        }
        if (profile == null) {
            return;
        }
        long now = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();

        Member sender = new Member(profile.getId());
        sender.setName(profile.getName());
        sender.setAvatar(profile.getAvatar());

        TextMessage data = new TextMessage();
        data.setText(content);

        if (Utils.getUrlInString(content).size() > 0) {
            data.setHasLink(true);
        } else {
            data.setHasLink(false);
        }

        Message message = new Message();
        // No chat id is set; the number is passed to the operation instead. This keeps
        // checkMessageError from touching the open chat.
        message.setChatId("");
        message.setSender(sender);
        message.setTime(now);
        message.setType(Message.Type.TEXT);
        message.setSmsout(Message.Sms.NONE);
        message.setState(Message.State.NORMAL);
        message.setStatus(Message.Status.MSG_SENDING);
        message.setData(data);
        message.setMine(true);
        if (checkMessageError(message, false)) return;
        new SendMessageOperation(message, tel).fire();
    }

    /**
     * Bypasses checkMessageError: nothing is stored locally, there is no offline check, and the
     * result reaches only the callback. The time uses the device clock without the session offset.
     */
    public void sendTextMessageWithTel(String content, String tel, Callback<OttMessageResponse> callback) {
        Profile profile = null;
        if (SessionManager.getInstance() != null) {
            profile = SessionManager.getInstance().getProfile();
            if (profile == null) {
                profile = AppHelper.getCurrentProfile();
            }
        }
        if (profile == null) {
            return;
        }
        long now = System.currentTimeMillis();

        Member sender = new Member(profile.getId());
        sender.setName(profile.getName());
        sender.setAvatar(profile.getAvatar());

        TextMessage data = new TextMessage();
        data.setText(content);

        // Uses Utils.isUrl on the whole content, where the other senders look for any URL inside
        // the text.
        if (Utils.isUrl(content)) {
            data.setHasLink(true);
        } else {
            data.setHasLink(false);
        }

        Message message = new Message();
        message.setChatId("");
        message.setSender(sender);
        message.setTime(now);
        message.setType(Message.Type.TEXT);
        message.setSmsout(Message.Sms.NONE);
        message.setState(Message.State.NORMAL);
        message.setStatus(Message.Status.MSG_SENDING);
        message.setData(data);
        message.setMine(true);
        ProtobufBaseOperation operation = new SendMessageOttOperation(message, tel);
        operation.setCallback(callback);
        operation.fire();
    }

    public void sendStickerMessage(StickerMessage stickerMessage) {
        if (getInstance().active()) {
            Chat chat = getInstance().getChat();

            Profile profile = null;
            if (SessionManager.getInstance() != null) {
                profile = SessionManager.getInstance().getProfile();
                if (profile == null) {
                    profile = AppHelper.getCurrentProfile();
                }
            }
            if (profile == null) {
                return;
            }
            long now = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();

            Member sender = new Member(profile.getId());
            sender.setName(profile.getName());
            sender.setAvatar(profile.getAvatar());

            Message message = new Message();
            message.setChatId(chat.getId());
            message.setSender(sender);
            message.setTime(now);
            message.setType(Message.Type.STICKER);
            message.setSmsout(Message.Sms.NONE);
            message.setState(Message.State.NORMAL);
            message.setStatus(Message.Status.MSG_SENDING);
            message.setData(stickerMessage);
            message.setMine(true);
            if (checkMessageError(message, false)) return;
            new SendMessageOperation(message).fire();
        }
    }

    /**
     * An empty path is ignored. When converting while the session is not online, the send is
     * deferred through GoingOutAppHandle. The open chat field is read when the runnable runs, not
     * when this method is called.
     */
    public void sendPhotoMessage(String filePath, final Context context, final boolean convertToAVC) {
        if (!TextUtils.isEmpty(filePath)) {
            if (convertToAVC && !SessionManager.getInstance().isStateOnline()) {
                new GoingOutAppHandle(new Runnable() {
                    @Override
                    public void run() {
                        new SendPhotoOperation(context, filePath, convertToAVC, chat).fire();
                    }
                }, 0);
            } else {
                new SendPhotoOperation(context, filePath, convertToAVC, chat).fire();
            }
        }
    }

    public void sendVoiceMessage(String localPath, long duration, final Context context) {
        if (!TextUtils.isEmpty(localPath)) {
            new PushVoiceOperation(context, localPath, duration, chat).fire();
        }
    }

    /**
     * A missing file only shows a toast. As with photos, the send is deferred when the session is
     * not online, and the open chat is read at run time.
     */
    public void sendFileMessage(final String filePath, final Context context, final String fileName, final FileMessage.Type fileType, final long size) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            Log.e("sendFileMessage", "filePath = " + filePath);
            if (!file.exists()) {
                Log.e("sendFileMessage", "!file.exists()");
                Toast.makeText(context, context.getString(R.string.str_send_file_error), Toast.LENGTH_SHORT).show();
            } else {
                if (!SessionManager.getInstance().isStateOnline()) {
                    new GoingOutAppHandle(new Runnable() {
                        @Override
                        public void run() {
                            new PushFileOperation(context, filePath, fileName, fileType, size, chat).fire();
                        }
                    }, 0);
                } else {
                    new PushFileOperation(context, filePath, fileName, fileType, size, chat).fire();
                }
            }
        }
    }

    /**
     * Mention text and positions are rebuilt from the edited text before the edit is sent, the
     * same way as for a new mentioned message.
     */
    public void editTextMessageMentioned(Message message) {
        if (getInstance().active()) {
            if (message.getMentionedMember() != null && message.getMentionedMember().size() > 0) {
                Log.e("ChatManager ", "editTextMessageMentioned message list has mention");
                String mentionedOld = ((TextMessage) message.getData()).getText();
                Map<Integer, String> map = MessageList.valuesMention(mentionedOld);
                String textMentition = MessageList.convertMentionMessage(map, message.getMentionedMember(), mentionedOld);
                Log.e("ChatManager ", "editTextMessageMentioned valuesMention " + textMentition);
                message.setTextMention(textMentition);
                Map<Integer, String> lstMap = new TreeMap<>(map);
                List<Integer> lstPosition = new ArrayList<>();
                for (Map.Entry<Integer, String> entry : lstMap.entrySet()) {
                    lstPosition.add(entry.getKey());
                    Log.e("ChatManager ", "editTextMessageMentioned listPositionOld " + entry.getKey());
                }
                List<String> listPosition = MessageList.convertNewPosition(lstPosition, message.getMentionedMember());
                for (int i = 0; i < listPosition.size(); i++) {
                    Log.e("ChatManager ", "i " + i + " editTextMessageMentioned listPositionNew " + listPosition.get(i));
                }
                message.setListPosition(listPosition);
            }
            new EditMessageOperation(message).fire();
        }
    }

    /**
     * The extra message goes first, then the list. Every listed message is restamped with the
     * current server-adjusted time and moved to the open chat. The first one that fails the
     * offline check ends the method with nothing sent, though the messages checked so far are
     * already stored as failed.
     */
    public void sendForwardMessage(List<Message> listMessage, Message message) {
        ArrayList<Message> listDataMess = new ArrayList<>();
        if (message != null) {
            if (checkMessageError(message, false)) return;
            listDataMess.add(message);
        }

        for (Message item : listMessage) {
            item.setTime(AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime());
            item.setChatId(getInstance().getChat().getId());
            if (checkMessageError(item, false)) return;
            listDataMess.add(item);
        }
        new SendMessageMultiOperation(listDataMess).fire();
    }

    /**
     * Each contact goes out as its own CONTACT message. If the profile is missing or a message
     * fails the offline check, the remaining contacts are not sent.
     */
    public void sendContactMessage(ArrayList<Contact> list) {
        if (list != null && list.size() > 0)
            for (int i = 0; i < list.size(); i++) {
                if (getInstance().active()) {
                    Chat chat = getInstance().getChat();

                    Profile profile = null;
                    if (SessionManager.getInstance() != null) {
                        profile = SessionManager.getInstance().getProfile();
                        if (profile == null) {
                            profile = AppHelper.getCurrentProfile();
                        }
                    }
                    if (profile == null) {
                        return;
                    }
                    long now = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();

                    Member sender = new Member(profile.getId());
                    sender.setName(profile.getName());
                    sender.setAvatar(profile.getAvatar());

                    ContactMessage contactMessage = new ContactMessage();
                    BusinessContact businessContact = new BusinessContact();
                    businessContact.setName(list.get(i).getName());
                    businessContact.setTel(list.get(i).getTel());
                    businessContact.setContactID(list.get(i).getId());

                    // Avatars hosted on the image server are sent as a path relative to the base URL
                    String baseUrl = SessionManager.getInstance().getSession().getImageBaseUrl() + "/";
                    // Strips the base URL and the last 10 characters. For example, a 20-character
                    // base and a 45-character avatar give substring(20, 35), 15 characters. The
                    // avatar must be non-null and at least 10 characters longer than the base, or
                    // this throws.
                    businessContact.setAvatar(list.get(i).getAvatar()
                            .startsWith(baseUrl) ? (list.get(i).getAvatar()
                            .substring(baseUrl.length(), list.get(i).getAvatar().length() - 10)) : list.get(i).getAvatar());
                    businessContact.setViettalkUser(list.get(i).getType() == Contact.Type.VCONTACT);
                    contactMessage.getContactList().add(businessContact);

                    Message message = new Message();
                    message.setChatId(chat.getId());
                    message.setSender(sender);
                    message.setTime(now);
                    message.setType(Message.Type.CONTACT);
                    message.setSmsout(Message.Sms.NONE);
                    message.setState(Message.State.NORMAL);
                    message.setStatus(Message.Status.MSG_SENDING);
                    message.setData(contactMessage);
                    message.setMine(true);
                    if (checkMessageError(message, false)) return;
                    new SendMessageOperation(message).fire();
                }
            }
    }

    /**
     * The inner message copies chat, sender, time, type and state from the quoted message, but
     * gets the new text. It is wrapped with the quoted one in a QUOTE message from the current
     * user. Requires a session profile.
     */
    public void sendQuoteMessage(Message quoteMess, String messes) {
        Message message = new Message();
        TextMessage data = new TextMessage();
        data.setText(messes);
        message.setChatId(quoteMess.getChatId());
        message.setSender(quoteMess.getSender());
        message.setTime(quoteMess.getTime());
        message.setType(quoteMess.getType());
        message.setSmsout(quoteMess.getSmsout());
        message.setState(quoteMess.getState());
        message.setData(data);
        message.setMine(true);

        if (getInstance().active()) {
            Chat chat = getInstance().getChat();
            Profile profile = SessionManager.getInstance().getProfile();
            long now = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();

            Member sender = new Member(profile.getId());
            sender.setName(profile.getName());
            sender.setAvatar(profile.getAvatar());
            sender.setTel(profile.getTel());

            QuoteMessage quoteMessage = new QuoteMessage();
            quoteMessage.setOldMessage(quoteMess);
            quoteMessage.setNewMessage(message);

            Message realMess = new Message();
            realMess.setChatId(chat.getId());
            realMess.setSender(sender);
            realMess.setTime(now);
            realMess.setType(Message.Type.QUOTE);
            realMess.setSmsout(Message.Sms.NONE);
            realMess.setState(Message.State.NORMAL);
            realMess.setStatus(Message.Status.MSG_SENDING);
            realMess.setData(quoteMessage);
            realMess.setMine(true);
            // Everything in the open chat is marked read before the reply is sent.
            if (getInstance().getUnreadCount() > 0) {
                markReadAll();
            }
            if (checkMessageError(realMess, false)) return;
            new SendQuoteMessageOperation(realMess).fire();
        }
    }

    /**
     * Mention text and positions are built before the active-chat check, so they are set even when
     * nothing is sent. The sender id comes from the stored user id, not the profile id.
     */
    public void sendQuoteMentionMessage(Message quoteMess, String messes, List<Member> listMentioned) {
        long now = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();
        Message message = new Message();
        TextMessage data = new TextMessage();
        data.setText(messes);
        message.setChatId(quoteMess.getChatId());
        message.setTime(now);
        message.setType(Message.Type.TEXT);
        message.setSmsout(quoteMess.getSmsout());
        message.setState(quoteMess.getState());
        message.setData(data);
        message.setMine(true);

        if (listMentioned != null) {
            message.setMentionedMember(listMentioned);
            String mentionedOld = ((TextMessage) message.getData()).getText();
            Map<Integer, String> map = MessageList.valuesMention(mentionedOld);
            String textMentition = MessageList.convertMentionMessage(map, message.getMentionedMember(), mentionedOld);
            message.setTextMention(textMentition);
            Map<Integer, String> lstMap = new TreeMap<>(map);
            List<Integer> lstPosition = new ArrayList<>();
            for (Map.Entry<Integer, String> entry : lstMap.entrySet()) {
                lstPosition.add(entry.getKey());
            }
            List<String> listPosition = MessageList.convertNewPosition(lstPosition, message.getMentionedMember());
            message.setListPosition(listPosition);

        }
        if (getInstance().active()) {
            Chat chat = getInstance().getChat();
            Profile profile = null;
            if (SessionManager.getInstance() != null) {
                profile = SessionManager.getInstance().getProfile();
                if (profile == null) {
                    profile = AppHelper.getCurrentProfile();
                }
            }
            if (profile == null) {
                return;
            }
            Member sender = new Member(AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY));
            sender.setName(profile.getName());
            sender.setAvatar(profile.getAvatar());
            sender.setTel(profile.getTel());

            NestedMessage nestedMessage = new NestedMessage();
            List<Message> listSubMess = new ArrayList<>();
            // The quoted message comes first and the new one second. Readers of nested messages,
            // such as viewFileBrowserMesssage, take index 1 as the new content.
            listSubMess.add(quoteMess);
            message.setSender(sender);
            listSubMess.add(message);
            nestedMessage.setSubMessage(listSubMess);

            Message realMess = new Message();
            realMess.setChatId(chat.getId());
            realMess.setSender(sender);
            realMess.setTime(now);
            realMess.setType(Message.Type.QUOTE);
            realMess.setSmsout(Message.Sms.NONE);
            realMess.setState(Message.State.NORMAL);
            realMess.setStatus(Message.Status.MSG_SENDING);
            realMess.setData(nestedMessage);
            realMess.setMine(true);

            if (checkMessageError(realMess, false)) return;
            new SendQuoteMessageOperation(realMess).fire();
        }
    }

    public void sendTypingMessage() {
        if (getInstance().active()) {
            new SendTypingOperation(getInstance().getChat()).fire();
        }
    }

    /**
     * The reload flag is set before the reset starts, so the chat list reloads afterwards. The
     * progress dialog is shown only when the context is a BaseActivity; a failed cast is caught
     * and printed.
     */
    public void resetChat(final Context context, final boolean showProgress, final String workspace_code) {
        setReloadChatList(true);
        if (showProgress) {
            try {
                ((BaseActivity) context).showProgressDialog(R.string.chat_updating);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AsyncTask.execute(() -> {
            new ChatResetOperation(workspace_code).fire();
        });
    }

    /**
     * Local chats are deleted before messages, and both are wiped before the list is fetched
     * again, all off the calling thread.
     */
    public void resetDatabaseChat(final Context context, final boolean showProgress) {
        setReloadChatList(true);
        if (showProgress) {
            try {
                ((BaseActivity) context).showProgressDialog(R.string.chat_updating);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        AsyncTask.execute(() -> {
            ChatProvider.deleteAll(context);
            MessageProvider.deleteAll(context);
            new ListChatResetOperation().fire();
        });
    }


    public void loadChats() {
        new LoadChatListOperation().fire();
    }

    public void listChatList() {
        // Cleared first, so chats missing from the new result do not linger.
        mMapChat.clear();
        new GetChatsOperation().fire();
    }

    public void listChatListWS(String workspace_code) {
        ListChatListOperation op = new ListChatListOperation(false);
        op.setWorkspaceCode(workspace_code);
        op.fire();
    }

    public void loadTemPhone() {
        new LoadMyNumberOperation().fire();
    }


    /**
     * Does nothing while offline. The message keeps its id but gets a fresh time and MSG_SENDING
     * status, and is stored again before the operation fires.
     */
    public void resendMessage(Message message) {
        if (message == null) return;
        if (!Utils.isOnline(context) || ConnectionManager.getInstance().isDisconnected()) {
            return;
        }
        // A failed SMS is removed locally and on the server before it is sent again as a new send.
        if (message.getSmsout() == Message.Sms.SMS_ERROR) {
            OttRepository.getInstance().getMessageDataSource().removeMessage(message.getId());
            List<MessageAction> listDelete = new ArrayList<>();
            listDelete.add(MessageAction.getMessageAction(message));
            new DeleteMessageSMSErrorOperation(message.getChatId(), listDelete).fire();
        }
        message.setTime(AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime());
        message.setStatus(Message.Status.MSG_SENDING);
        OttRepository.getInstance().getMessageDataSource().insertMessage(message);

        ProtobufBaseOperation op = null;
        // Photo, voice and file messages are uploaded again from their local path. Any other type
        // is stored as sending, but no operation fires.
        if (message.getType() == Message.Type.TEXT || message.getType() == Message.Type.CONTACT || message.getType() == Message.Type
                .STICKER) {
            op = new SendMessageOperation(message);
        } else if (message.getType() == Message.Type.PHOTO) {
            op = new UploadPhotoOperation(message, ((PhotoMessage) message.getData()).getLocalPath());
        } else if (message.getType() == Message.Type.VOICE) {
            op = new UploadVoiceOperation(message, ((VoiceMessage) message.getData()).getLocalPath());
        } else if (message.getType() == Message.Type.FILE) {
            op = new UploadFileOperation(message, ((FileMessage) message.getData()).getLocalPath());
        } else if (message.getType() == Message.Type.QUOTE) {
            op = new SendQuoteMessageOperation(message);
        }
        if (op != null) {
            op.fire();
        }
    }

    public void viewPhotoMessage(Context mContext, Message message) {
        PhotoMessage photoMessage = (PhotoMessage) message.getData();
        if (photoMessage != null) {
            ImageOverlayView overlayView = new ImageOverlayView(mContext);

            overlayView.setUrl(photoMessage.getUrl());
            AppLog.tagApp().detailError("photoMessage.getUrl():  " + photoMessage.getUrl());
            new ImageViewer.Builder(mContext, new String[]{photoMessage.getUrl()}).setStartPosition
                    (0).setOverlayView(
                    overlayView).setImageChangeListener(new ImageViewer.OnImageChangeListener() {
                @Override
                public void onImageChange(int position) {
                }
            }).show();
        } else {
            AppLog.tagApp().detailError("PhotoMessage null data");
        }
    }

    public void viewContactMessage(Message data) {
        ContactMessage contactMessage = (ContactMessage) data.getData();
        if (contactMessage != null) {
            // Only the first contact in the list is opened, and never when it is the user's own
            // id. An empty contact list throws.
            if (!AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY).equals(contactMessage.getContactList().get(0)
                    .getContactID())) {
                ViewManager.getInstance().showPage(ContactDetailActivity.class, contactMessage.getContactList().get(0)
                        .getContactID());
            }
        } else {
            AppLog.tagApp().detailError("ContactMessage null data");
        }
    }

    /**
     * Forwarded messages are nested; the file is in the second sub-message, so that list needs at
     * least two entries.
     */
    public void viewFileBrowserMesssage(Message data) throws IOException {
        String messageId = data.getId();
        FileMessage fileMessage = null;
        if (Message.Type.FORWARD == data.getType()) {
            NestedMessage nestedMessage = (NestedMessage) data.getData();
            fileMessage = (FileMessage) nestedMessage.getSubMessage().get(1).getData();
        } else {
            fileMessage = (FileMessage) data.getData();
        }
        if (fileMessage == null) return;
        AppLog.tagApp().detailError("LINK URL viewbrowser: " + fileMessage.getUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The stored file record is looked up by the outer message id. Without one, the path falls
        // back to the friend-file directory plus the file name.
        FileMessage dbMessage = OttRepository.getInstance().getFileMessageDataSource().getFileMessage(messageId);
        String localPath = "";
        if (dbMessage != null) {
            localPath = dbMessage.getLocalPath();
        } else {
            localPath = ChatUtils.getChatUtils(ViewManager.getInstance().getContext()).getFileDirFriend() + "/" + fileMessage.getName();
        }
        AppLog.tagApp().detailError("fileMessage.getUrl() FRIEND: " + fileMessage.getUrl());
        AppLog.tagApp().detailError(AppHelper.concatTwoStrings("fileMessage.PATH() FRIEND: ", localPath));
        File file = new File(localPath);
        // A downloaded copy opens locally; otherwise the URL opens in a browser.
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            MediaUtils.openFile(ViewManager.getInstance().getContext(), uri);
        } else {
            Uri webpage = Uri.parse(fileMessage.getUrl());
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, webpage);
            // Needed because the context from ViewManager may not be an Activity.
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            browserIntent.putExtra(Browser.EXTRA_CREATE_NEW_TAB, true);
            browserIntent.putExtra(Browser.EXTRA_APPLICATION_ID, ViewManager.getInstance().getContext().getPackageName());
            if (browserIntent.getStringExtra(Browser.EXTRA_APPLICATION_ID) != null) {
                browserIntent.removeExtra(Browser.EXTRA_APPLICATION_ID);
            }
            try {
                ViewManager.getInstance().getContext().startActivity(browserIntent);
            } catch (Exception e) {
                Toast.makeText(ViewManager.getInstance().getContext(), "There is no device handle this action", Toast.LENGTH_LONG).show
                        ();
            }
        }
    }

    public boolean isMessageSending(String id) {
        return !TextUtils.isEmpty(messageIdSending.get(id));
    }

    /**
     * A value is written only for an id already present, or when the status is empty. For example,
     * ("m1", "x") with m1 absent is ignored, while ("m1", "") then ("m1", "x") makes
     * isMessageSending("m1") true. A null status for an absent id throws.
     */
    public void setMessageSending(String id, String status) {
        if (messageIdSending.containsKey(id) || status.isEmpty()) {
            messageIdSending.put(id, status);
        }
    }

    public void removeMessageSending(String id) {
        messageIdSending.remove(id);
    }

    public boolean isLeavChat() {
        return isLeavChat;
    }

    public void setLeavChat(boolean leavChat) {
        isLeavChat = leavChat;
    }

    /**
     * Closing the chat also forgets every id marked as sending.
     */
    public void removeActiveChat() {
        setChat(null);
        messageIdSending.clear();
    }

    public void getListReportContent() {
        new GetListReportContentOperation("").fire();
    }

    public boolean isClearMessage() {
        return isClearMessage;
    }

    public void setClearMessage(boolean clearMessage) {
        isClearMessage = clearMessage;
    }

    public void updateChatFromServer(Chat chat) {
        new GetChatOperation(chat.getId()).fire();
    }

    public void updatePrivateChat(Chat chat, boolean isPrivate) {
        new PrivateChatOperation(chat.getId(), isPrivate).fire();
    }

    public Map<String, TempPhone> getTempPhoneHashMap() {
        return tempPhoneHashMap;
    }

    public void setTempPhoneHashMap(Map<String, TempPhone> tempPhoneHashMap) {
        this.tempPhoneHashMap = tempPhoneHashMap;
    }

    public Map<String, Chat> getMapChat() {
        return mMapChat;
    }

    public void setMapChat(Map<String, Chat> mapChat) {
        this.mMapChat = mapChat;
    }

    public Map<String, Icon> getListIcon() {
        return listIcon;
    }

    public void setListIcon(Map<String, Icon> listIcon) {
        this.listIcon = listIcon;
    }
}
