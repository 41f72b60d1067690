/*
 * Defines both sides of the create-call screen. The ViewModel side takes commands for clicks,
 * search, refresh and back, and exposes LiveData streams for list pages, navigation, popups and
 * finishing. The View side renders what those streams carry.
 */
package vn.briveren.ott.newcomponent.presenter.createcall;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingData;

import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.presenter.util.ViewState;

public interface CreateCallContract {

    /**
     * Inputs come in as method calls and outputs go out as LiveData, so the view model never holds
     * a reference to the view.
     */
    interface ViewModel {

        void initialize(String keySearch);

        LiveData<Void> finishView();

        LiveData<ViewState> swipeRefresh();

        LiveData<PagingData<Contact>> getContactList();

        void loadContactList(String keySearch);

        LiveData<Contact> navigateMakeCallFree();

        LiveData<Integer> showSnackBar();

        LiveData<Integer> showPopup();

        void onButtonBackClick();

        void onCallFreeClick(Contact model);

        void onContactClick(Contact contact);

        void onSwipeRefresh();

        void search(String keySearch);
    }

    /**
     * Actions the fragment performs when the matching ViewModel stream emits.
     */
    interface View {

        void finishView();

        void showSwipeRefresh();

        void hideSwipeRefresh();

        void navigateMakeCallFree(Contact model);

        void renderListContact(PagingData<Contact> pagingData);
    }
}
