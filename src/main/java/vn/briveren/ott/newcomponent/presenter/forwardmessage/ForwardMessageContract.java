/*
 * Defines the forward-message screen's contract: the CHAT and CONTACT tabs, the View callbacks
 * that render paged contact and group lists, switch tabs, open a chat with the messages to forward
 * and close the screen, and the ViewModel. The ViewModel exposes LiveData streams for the view to
 * observe, and methods for tab clicks, item clicks, back, search and setting the messages to
 * forward.
 */
package vn.briveren.ott.newcomponent.presenter.forwardmessage;

import androidx.lifecycle.LiveData;

import androidx.paging.PagingData;

import java.util.Collection;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.pubsub.event.ForwardMessageToChatEvent;

public interface ForwardMessageContract {
    enum TabToggle {
        CHAT, CONTACT
    }

    interface View {
        void onViewToggle(TabToggle toggle);

        void renderVietTalkContactList(PagingData<Contact> contactList);

        void renderGroupChatList(PagingData<Chat> groupChatList);

        void navigateForwardMessageToChat(Chat chat, Collection<Message> messageList);

        void finishView();
    }

    interface ViewModel {
        LiveData<ForwardMessageToChatEvent> forwardMessageToChat();

        LiveData<TabToggle> showContactOrGroup();

        /**
         * vietTalkList and groupList return paged PagingData lists for the given search query.
         */
        LiveData<PagingData<Contact>> vietTalkList(String query);

        LiveData<PagingData<Chat>> groupList(String query);

        LiveData<Void> finishView();

        void loadVietTalkList(String query);

        void loadGroupList(String query);

        void onContactTabClick();

        void onGroupTabClick();

        void onContactClick(Contact contact);

        void onBackClick();

        void onGroupChatClick(Chat chat);

        /**
         * Takes the collection of messages to forward and returns a collection of messages, which
         * a View receives in navigateForwardMessageToChat.
         */
        Collection<Message> convertMessagesToForward(Collection<Message> list);

        void initialize(String query);

        void setForwardMessageList(Collection<Message> forwardMessageList);

        void search(String query);
    }
}
