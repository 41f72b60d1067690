/*
 * Static entry points that open app screens and start calls, handing the work to ChatManager,
 * ViewManager and CallManager. When a method must pass data to the next screen, it first posts a
 * sticky event on the EventService bus and then opens the page. EventBus keeps the latest sticky
 * event of each type, so a screen that subscribes after it starts still receives that data. If the
 * bus is null, the event is dropped but navigation still goes ahead. No method returns a result.
 */
package vn.briveren.ott.newcomponent.presenter;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import androidx.fragment.app.FragmentManager;

import java.util.Collection;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.createcall.CreateCallActivityNew;
import vn.briveren.ott.newcomponent.presenter.createconversation.CreateConversationActivity;
import vn.briveren.ott.newcomponent.presenter.forwardmessage.ForwardMessageActivity;
import vn.briveren.ott.newcomponent.presenter.pinnedmessagelist.PinnedMessageListActivity;
import vn.briveren.ott.pubsub.event.CloseChatSettingDialogEvent;
import vn.briveren.ott.pubsub.event.ForwardMessageEvent;
import vn.briveren.ott.pubsub.event.ForwardMessageToChatEvent;
import vn.briveren.ott.pubsub.event.JumpMessageEvent;
import vn.briveren.ott.pubsub.event.ShowPinnedListMessageEvent;
import vn.briveren.ott.view.BaseFragment;
import vn.briveren.ott.view.activity.AddContactActivity;
import vn.briveren.ott.view.activity.BlockedListActivity;
import vn.briveren.ott.view.activity.CallDetailActivity;
import vn.briveren.ott.view.activity.CreateGroupChatActivity;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;

public class Navigator {

    /**
     * Tag name for logging.
     */
    public static final String TAG = "Navigator";

    /**
     * Show a chat.
     * @param chat a chat.
     */
    public static void showChat(Chat chat) {
        ChatManager.showChat(chat);
    }

    public static void showChat(Chat chat, BaseFragment baseFragment) {
        ChatManager.showChat(baseFragment, chat);
    }

    /**
     * Posts a sticky event that carries both the target chat and the messages to forward, then
     * opens that chat through the plain showChat overload.
     */
    public static void showChatWithForwardMessage(Chat chat, Collection<Message> messages) {
        EventService eventService = EventService.getInstance();
        ForwardMessageToChatEvent event = new ForwardMessageToChatEvent(chat, messages);
        EventBus eventBus = eventService.eventBus;
        // With no bus, the forward data is lost but the chat still opens.
        if (eventBus != null) {
            eventBus.postSticky(event);
        }
        showChat(chat);
    }

    /**
     * The sticky ForwardMessageEvent stays on the bus after this call returns, so a subscriber
     * that registers once ForwardMessageActivity is up still receives the messages.
     */
    public static void showForwardMessage(Collection<Message> messages) {
        EventService eventService = EventService.getInstance();
        ForwardMessageEvent event = new ForwardMessageEvent(messages);
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.postSticky(event);
        }
        ViewManager.getInstance().showPage(ForwardMessageActivity.class);
    }

    /**
     * Posts a sticky JumpMessageEvent marked with isJumpOriginalMsg, then a sticky
     * CloseChatSettingDialogEvent, and last finishes the given activity, if there is one. No new
     * page is opened here. Both events remain on the bus for subscribers that are already
     * listening or that register after the activity closes.
     */
    public static void showOriginalMessage(Activity activity, Message message){
        JumpMessageEvent event = new JumpMessageEvent(message, true, true, false);
        event.isJumpOriginalMsg = true;
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.postSticky(event);
        }
        EventService eventService = EventService.getInstance();
        CloseChatSettingDialogEvent closeEvent = new CloseChatSettingDialogEvent();
        EventBus closeEventBus = eventService.eventBus;
        if (closeEventBus != null) {
            closeEventBus.postSticky(closeEvent);
        }
        if (activity != null) {
            activity.finish();
        }

    }

    /**
     * The empty-id check returns before any event or page. chatId must be non-null, because
     * isEmpty is called on it directly.
     */
    public static void showPinnedMessageList(String chatId) {
        AppLog.tagApp().e("Navigator showPinnedMessageList " + chatId);
        if (chatId.isEmpty()) {
            return;
        }
        EventService eventService = EventService.getInstance();
        ShowPinnedListMessageEvent event = new ShowPinnedListMessageEvent(chatId);
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.postSticky(event);
        }
        ViewManager.getInstance().showPage(PinnedMessageListActivity.class);
    }

    /**
     * Show a contact detail page with its Id. A null or empty contact id, or the id of the
     * current user, will cause this method to do nothing.
     * @param contactId id of the contact to show.
     */
    public static void showContactDetail(String contactId) {
        if (contactId == null || contactId.isEmpty()) {
            AppLog.tagApp().e("Navigator showContactDetail id is null or empty");
            return;
        }
        // The stored user id is compared so a user cannot open their own contact page. For
        // example, with USER_ID_KEY holding "u1", showContactDetail("u1") only logs and returns.
        String userId = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
        if (userId.equals(contactId)) { // cannot view current contact
            AppLog.tagApp().i("Navigator showContactDetail id is current user");
            return;
        }
        ViewManager.getInstance().showPage(ContactDetailActivity.class, contactId);
    }

    /**
     * Show a contact detail page with a contact.
     * @param contact a contact.
     */
    public static void showContactDetail(Contact contact) {
        // Unlike the id overload, this one runs no empty-id or current-user check, and contact
        // must be non-null.
        ViewManager.getInstance().showPage(ContactDetailActivity.class, contact.getId());
    }


    public static void showAddNewContact() {
        ViewManager.getInstance().showPage(AddContactActivity.class);
    }

    public static void showBlockList() {
        ViewManager.getInstance().showPage(BlockedListActivity.class);
    }

    public static void showCallDetail(Call call) {
        // The detail page is keyed by the call's merge id, not by its own id.
        ViewManager.getInstance().showPage(CallDetailActivity.class, call.getMergeId());
    }

    public static void showCallFree(String calleeTel, String callerTel, FragmentManager fragmentManager) {
        // Only the caller number gets a leading "+": callerTel "123" is passed on as "+123", while
        // calleeTel is passed unchanged.
        CallManager.getInstance().callFree(calleeTel, "+" + callerTel, fragmentManager);
    }

    public static void showCallOut(String calleeTel, String callerTel, FragmentManager fragmentManager) {
        // Uses the same prefix rule as showCallFree but routes to CallManager.callOut.
        CallManager.getInstance().callOut(calleeTel, "+" + callerTel, fragmentManager);
    }

    public static void showCallOut(String calleeTel, String callerTel, String teleVendor, FragmentManager fragmentManager) {
        // Also forwards the vendor string to callOut; callerTel is again prefixed with "+".
        CallManager.getInstance().callOut(calleeTel, "+" + callerTel, teleVendor, fragmentManager);
    }

    public static void showCreateConversation() {
        ViewManager.getInstance().showPage(CreateConversationActivity.class);
    }

    public static void showCreateGroupChat() {
        ViewManager.getInstance().showPage(CreateGroupChatActivity.class);
    }

    public static void showCreateNewCall() {
        ViewManager.getInstance().showPage(CreateCallActivityNew.class);
    }
}
