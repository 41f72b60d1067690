/*
 * Defines the two sides of the contact-list screen. The ViewModel takes user actions as method
 * calls and answers through LiveData streams: paged contacts, refresh state, snackbar values and
 * one-off navigation requests. The View renders the list and performs each navigation; the
 * fragment links the two by observing every stream and calling the matching View method.
 */
package vn.briveren.ott.newcomponent.presenter.contactlist;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingData;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.presenter.util.ViewState;

public interface ContactListContract {
    interface ViewModel {
        LiveData<PagingData<Contact>> getContactList();

        /**
         * The Void payload carries nothing; an emission alone means the whole adapter should be
         * rebound.
         */
        LiveData<Void> notifyAdapter();

        LiveData<ViewState> swipeRefresh();

        LiveData<Integer> showSnackBar();

        LiveData<Chat> navigateShowChat();

        LiveData<Void> navigateAddNewContact();

        LiveData<Void> navigateShowBlockList();

        LiveData<Contact> navigateShowContactDetail();

        LiveData<Contact> navigateMakeCallFree();

        LiveData<Contact> navigateMakeCallOut();

        /**
         * The fragment calls this once per onCreate, right after obtaining the ViewModel and
         * before any observer is registered.
         */
        void initialize();

        void loadContactList();

        void onContactClick(Contact contact);

        void onClickInvite(Contact contact);

        void onClickMakeChat(Contact contact);

        void onSwipeRefresh();

        void onAddNewContactClick();

        void onBlockListClick();

        void onClickMakeCall(Contact contact);

        void onClickMakeCallOut(Contact contact);
    }

    /**
     * Each navigate method here mirrors a ViewModel LiveData of the same purpose and receives that
     * stream's value.
     */
    interface View {
        void hideSwipeRefresh();
        void renderListContact(PagingData<Contact> contactList);
        void showSwipeRefresh();
        void navigateShowContactDetail(Contact contact);
        void navigateMakeChat(Chat chat);
        void navigateAddNewContact();
        void navigateShowBlockList();
        void navigateMakeCallOut(Contact contact);
        void navigateMakeCallFree(Contact contact);
    }
}
