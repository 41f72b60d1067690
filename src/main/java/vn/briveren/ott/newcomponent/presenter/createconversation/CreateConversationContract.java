/*
 * Declares the two sides of the create-conversation screen: View methods that the fragment
 * implements to render paged contacts, control the refresh spinner and navigate, and ViewModel
 * methods that expose these as LiveData streams and accept user actions such as search, contact
 * taps and back.
 */
package vn.briveren.ott.newcomponent.presenter.createconversation;

import androidx.lifecycle.LiveData;

import androidx.paging.PagingData;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.presenter.util.ViewState;

public interface CreateConversationContract {
    interface View {
        void renderListContact(PagingData<Contact> contact);

        void showSwipeRefresh ();

        void hideSwipeRefresh ();

        void navigateCreateGroupChat ();

        void navigateMakeChat(Chat chat);

        void finishView();
    }

    interface ViewModel {
        void initialize(String keyword);

        LiveData<PagingData<Contact>> getContactList();

        /**
         * Streams typed Void carry no value and serve only as signals for the view.
         */
        LiveData<Void> notifyAdapter();

        LiveData<Integer> showSnackBar();

        LiveData<ViewState> swipeRefresh();

        LiveData<Void> navigateCreateGroupChat();

        LiveData<Void> finishView();

        LiveData<Chat> navigateShowChat();

        void loadContactList(String keyword);

        void onSwipeRefresh ();

        void onCreateGroupChatClick();

        void onContactClick(final Contact contact);

        void onClickMakeChat(final Contact contact);

        void onBackButton();

        void search(String query);
    }
}
