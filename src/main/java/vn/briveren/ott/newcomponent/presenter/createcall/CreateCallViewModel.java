/*
 * Supplies the create-call screen's data and one-shot events. Search terms from initialize, search
 * and swipe refresh are all pushed into one PublishProcessor. After a 200 ms debounce, each
 * surviving term runs GetContactList, and the resulting PagingData is posted to
 * mContactListLiveData. Click handlers check block flags and post navigation, snackbar or popup
 * events into LiveData for the fragment to observe.
 */
package vn.briveren.ott.newcomponent.presenter.createcall;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingData;

import androidx.lifecycle.ViewModelKt;

import java.util.concurrent.TimeUnit;

import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.domain.DefaultObserver;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.interactor.GetContactList;
import vn.briveren.ott.newcomponent.presenter.util.ViewState;
import vn.briveren.ott.viewmodel.BaseViewModel;

import io.reactivex.processors.PublishProcessor;

public class CreateCallViewModel extends BaseViewModel implements CreateCallContract.ViewModel  {

    public static final String TAG = "CreateCallViewModel";

    /**
     * A PublishProcessor only delivers to current subscribers, so a term pushed before initialize
     * subscribes is dropped.
     */
    public final PublishProcessor<String> mSearchSubject = PublishProcessor.create();

    public final MutableLiveData<Void> mFinishViewLiveData = new MutableLiveData<>();
    public final MutableLiveData<ViewState> mSwipeRefreshLiveData = new MutableLiveData<>();
    public final MutableLiveData<PagingData<Contact>> mContactListLiveData = new MutableLiveData<>();

    public final MutableLiveData<Contact> mNavigateMakeCallFreeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> mShowPopupLiveData = new  MutableLiveData<>();
    public final MutableLiveData<Integer> mShowSnackBarLiveData = new MutableLiveData<>();

    public final IRepository mRepository;
    public final GetContactList mGetContactList;

    /**
     * Uses the OttRepository singleton and builds the GetContactList use case on top of it.
     */
    public CreateCallViewModel() {
        mRepository = OttRepository.getInstance();
        mGetContactList = new GetContactList(mRepository);
    }


    @Override
    public void initialize(String keySearch) {
        // every search term pushed to the subject reloads the contact list
        mDisposable.add(mSearchSubject.observeOn(io.reactivex.schedulers.Schedulers.io())
                .debounce(200L, TimeUnit.MILLISECONDS)
                .subscribe(this::loadContactList));

        // Sends the starting term, which loads the first page set once the 200 ms debounce has
        // passed.
        mSearchSubject.onNext(keySearch);

    }

    @Override
    public LiveData<Void> finishView() {
        return mFinishViewLiveData;
    }

    @Override
    public LiveData<ViewState> swipeRefresh() {
        return mSwipeRefreshLiveData;
    }

    @Override
    public LiveData<PagingData<Contact>> getContactList() {
        return mContactListLiveData;
    }

    @Override
    public void loadContactList(String keySearch) {
        // Results arrive off the main thread, so postValue is used. The viewModelScope argument
        // ties the paging flow to this view model's lifetime.
        mGetContactList.execute(new DefaultObserver<PagingData<Contact>>() {
            @Override
            public void onNext(PagingData t) {
                mContactListLiveData.postValue(t);
            }
        }, GetContactList.Params.getContact(ViewModelKt.getViewModelScope(this), keySearch));
    }

    @Override
    public LiveData<Contact> navigateMakeCallFree() {
        return mNavigateMakeCallFreeLiveData;
    }

    @Override
    public LiveData<Integer> showSnackBar() {
        return mShowSnackBarLiveData;
    }

    @Override
    public LiveData<Integer> showPopup() {
        return mShowPopupLiveData;
    }

    @Override
    public void onButtonBackClick() {
        // Posting null still notifies the observer, and the fragment ignores the value and
        // finishes.
        mFinishViewLiveData.postValue(null);
    }

    @Override
    public void onCallFreeClick(Contact contact) {
        // getBlock is checked first, so a contact with both flags set gets the chat_block_with_me
        // message and navigation is skipped.
        if (contact.getBlock()) {
            mShowSnackBarLiveData.postValue(R.string.chat_block_with_me);
            return;
        }
        if (contact.isBlocked()) {
            mShowSnackBarLiveData.postValue(R.string.chat_block_with_friend);
            return;
        }
        mNavigateMakeCallFreeLiveData.postValue(contact);
    }

    @Override
    public void onContactClick(Contact contact) {
        // Posts a popup only for non-VCONTACT contacts when the profile's telco is not 2. Every
        // other click does nothing here.
        if (contact.getType() != Contact.Type.VCONTACT && SessionManager.getInstance().getProfile().getTelco() != 2) {
            mShowPopupLiveData.postValue(R.string.no_vina_call);
        }
    }

    @Override
    public void onSwipeRefresh() {
        // A refresh always reloads with an empty term, whatever is currently in the search box.
        mSearchSubject.onNext("");
    }

    @Override
    public void search(String keySearch) {
        mSearchSubject.onNext(keySearch);
    }
}
