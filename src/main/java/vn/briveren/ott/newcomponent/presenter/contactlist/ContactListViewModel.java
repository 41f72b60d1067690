/*
 * Loads the paged contact list and turns screen actions into LiveData signals for the view.
 * initialize and onSwipeRefresh both call loadContactList, which runs GetContactList with a new
 * ContactListObserver. That observer posts each PagingData and hides the refresh indicator. Click
 * handlers either post the tapped contact or chat to a navigation LiveData, or post a snackbar
 * string id when a block flag is set. Opening a chat that does not exist yet fires
 * CreatePeerChatOperation. The chat is then opened from a CreatePeerChatEvent, caught by a
 * subscriber kept in mCreateChatSubscriber, which onCleared releases.
 */
package vn.briveren.ott.newcomponent.presenter.contactlist;

import android.util.Log;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModelKt;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.domain.DefaultObserver;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.interactor.GetContactList;
import vn.briveren.ott.newcomponent.presenter.util.ViewState;
import vn.briveren.ott.operation.chat.CreatePeerChatOperation;
import vn.briveren.ott.operation.contact.InviteContactOperation;
import vn.briveren.ott.pubsub.event.CreatePeerChatEvent;
import vn.briveren.ott.pubsub.subscriber.CreateChatSubcriber;
import vn.briveren.ott.viewmodel.BaseViewModel;

public class ContactListViewModel extends BaseViewModel implements ContactListContract.ViewModel {
    public static final String TAG = "ContactListViewModel";

    /**
     * Receives every PagingData emission from ContactListObserver, and is set to null when loading
     * fails.
     */
    public final MutableLiveData<PagingData<Contact>> contactListLiveDta = new MutableLiveData<>();
    public final MutableLiveData<ViewState> swipeRefreshLiveData = new MutableLiveData<>();
    public final MutableLiveData<Contact> showContactDetailLiveData = new MutableLiveData<>();
    public final MutableLiveData<Chat> showContactChatLiveData = new MutableLiveData<>();
    public final MutableLiveData<Contact> makeCallFreeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Contact> makeCallOutLiveData = new MutableLiveData<>();
    /**
     * The Void LiveData fields are pure signals: each click posts null, so only the notification
     * matters, never the value.
     */
    public final MutableLiveData<Void> showBlockListLiveData = new MutableLiveData<>();
    public final MutableLiveData<Void> notifyAdapterLiveData = new MutableLiveData<>();
    public final MutableLiveData<Void> addNewContactLiveData = new MutableLiveData<>();
    public final GetContactList mGetContactList;
    public final IRepository mRepository;
    /**
     * Holds string resource ids, not text; the view resolves them.
     */
    public final MutableLiveData<Integer> snackBarMessageLiveData = new MutableLiveData<>();
    /**
     * At most one pending chat-creation subscriber; it is replaced on each new chat request and
     * released either when its chat arrives or in onCleared.
     */
    public CreateChatSubcriber mCreateChatSubscriber;

    /**
     * Uses the repository singleton, so every instance of this ViewModel shares the same data
     * source.
     */
    public ContactListViewModel() {
        mRepository = OttRepository.getInstance();
        mGetContactList = new GetContactList(mRepository);
    }


    @Override
    public LiveData<PagingData<Contact>> getContactList() {
        return contactListLiveDta;
    }

    @Override
    public void initialize() {

        loadContactList();
    }

    @Override
    public void loadContactList() {
        // Passes the viewModelScope so the paging work is tied to this ViewModel's lifetime. Each
        // call, including a swipe refresh, starts a new execution with a fresh observer.
        mGetContactList.execute(new ContactListObserver(), GetContactList.Params.getContact(ViewModelKt.getViewModelScope(this), ""));
    }

    @Override
    public LiveData<Void> navigateAddNewContact() {
        return addNewContactLiveData;
    }

    @Override
    public LiveData<Contact> navigateMakeCallFree() {
        return makeCallFreeLiveData;
    }

    @Override
    public LiveData<Contact> navigateMakeCallOut() {
        return makeCallOutLiveData;
    }

    @Override
    public LiveData<Void> navigateShowBlockList() {
        return showBlockListLiveData;
    }

    @Override
    public LiveData<Chat> navigateShowChat() {
        return showContactChatLiveData;
    }

    @Override
    public LiveData<Contact> navigateShowContactDetail() {
        return showContactDetailLiveData;
    }

    @Override
    public LiveData<Void> notifyAdapter() {
        return notifyAdapterLiveData;
    }

    @Override
    public void onAddNewContactClick() {
        // postValue lets this be called from any thread; observers get the signal on the main
        // thread.
        addNewContactLiveData.postValue(null);
    }

    @Override
    public void onBlockListClick() {
        showBlockListLiveData.postValue(null);
    }


    @Override
    public void onCleared() {
        super.onCleared();
        // Stops the contact-list execution before the pending subscriber is released.
        mGetContactList.dispose();
        if (mCreateChatSubscriber != null) {
            // Hands the pending subscriber to dispatchSticky, the same call the subscriber makes
            // on itself once its chat arrives, and drops the reference.
            EventService.getInstance().dispatchSticky(mCreateChatSubscriber);
            mCreateChatSubscriber = null;
        }
    }

    @Override
    public void onClickInvite(Contact contact) {
        // getBlock is checked before isBlocked, so a contact with both flags set only produces
        // chat_block_with_me; an invite is fired only when both are false.
        if(contact.getBlock()==true){
            snackBarMessageLiveData.postValue(R.string.chat_block_with_me);
        }else if(contact.isBlocked()==true){
            snackBarMessageLiveData.postValue(R.string.chat_block_with_friend);
        }else{
            new InviteContactOperation(contact.getTel(), contact.getName()).fire();
        }
    }

    @Override
    public LiveData<Integer> showSnackBar(){
        return snackBarMessageLiveData;
    }

    @Override
    public void onClickMakeCall(Contact contact) {
        // Same block checks as onClickInvite; only an unblocked contact reaches
        // makeCallFreeLiveData.
        if(contact.getBlock()==true){
            snackBarMessageLiveData.postValue(R.string.chat_block_with_me);
        }else if(contact.isBlocked()==true){
            snackBarMessageLiveData.postValue(R.string.chat_block_with_friend);
        }else{
            makeCallFreeLiveData.postValue(contact);
        }
    }

    @Override
    public void onClickMakeCallOut(Contact contact) {
        // Same block checks again; only an unblocked contact reaches makeCallOutLiveData.
        if(contact.getBlock()==true){
            snackBarMessageLiveData.postValue(R.string.chat_block_with_me);
        }else if(contact.isBlocked()==true){
            snackBarMessageLiveData.postValue(R.string.chat_block_with_friend);
        }else{
            makeCallOutLiveData.postValue(contact);
        }

    }

    @Override
    public void onClickMakeChat(Contact contact) {
        // An existing chat for this phone number is opened directly; only a null result triggers
        // creation.
        Chat chat = OttRepository.getInstance().getChatDataSource().getChatWithTel(contact.getTel());
        if (chat == null) {
            Log.e(TAG, "createChatPeerIfNotHas: CreatePeerChatOperation ");
            // Releases any earlier pending request first, so tapping two contacts quickly leaves
            // only the latest one waiting.
            if (mCreateChatSubscriber != null) {
                EventService.getInstance().dispatchSticky(mCreateChatSubscriber);
            }
            // Waits for the peer chat with this contact to be created, then opens it once
            mCreateChatSubscriber = new CreateChatSubcriber() {
                @Override
                @Subscribe(threadMode = ThreadMode.BACKGROUND)
                public void onCreatePeerChat(CreatePeerChatEvent event) {
                    // Events for other phone numbers are ignored and the subscriber keeps waiting.
                    if (event.getChat().getContactTel().equals(contact.getTel())){
                        showContactChatLiveData.postValue(event.getChat());
                        EventService.getInstance().dispatchSticky(this);
                        // Clears the field only if it still points at this subscriber, because a
                        // newer request may already have replaced it.
                        if (mCreateChatSubscriber == this) {
                            mCreateChatSubscriber = null;
                        }
                    }

                }
            };
            // Subscribes before firing the operation so the creation event cannot arrive before
            // anyone is listening.
            EventService.getInstance().subscribe(mCreateChatSubscriber);
            CreatePeerChatOperation operation = new CreatePeerChatOperation(contact.getTel());
            operation.setTel(true);
            operation.fire();
        } else {
            showContactChatLiveData.postValue(chat);
        }
    }

    @Override
    public void onContactClick(Contact contact) {
        showContactDetailLiveData.postValue(contact);
    }

    @Override
    public void onSwipeRefresh() {
        loadContactList();
    }

    @Override
    public LiveData<ViewState> swipeRefresh() {
        return swipeRefreshLiveData;
    }

    /**
     * Maps the use case's callbacks onto the ViewModel's LiveData. Every outcome hides the
     * swipe-refresh indicator, so it never stays visible after a load ends.
     */
    public final class ContactListObserver extends DefaultObserver<PagingData<Contact>> {

        @Override
        public void onNext(PagingData<Contact> contacts) {
            contactListLiveDta.postValue(contacts);
            swipeRefreshLiveData.postValue(ViewState.HIDE);

        }

        @Override
        public void onComplete() {
            AppLog.tagApp().e(TAG + " onComplete: ");
            swipeRefreshLiveData.postValue(ViewState.HIDE);
        }

        @Override
        public void onError(Throwable e) {
            AppLog.tagApp().e(TAG + " onError: ");
            swipeRefreshLiveData.postValue(ViewState.HIDE);
            // Posting null replaces any previously shown PagingData after a failure.
            contactListLiveDta.postValue(null);
        }

    }
}
