/*
 * Backs the new-conversation screen. It loads a paged contact list, throttles search input, and
 * turns a contact tap into an existing or newly created one-to-one chat. Search text goes through
 * search() into searchSubject and is debounced before it reaches loadContactList; initialize and
 * swipe refresh call loadContactList directly. Each load replaces the previous contact-list
 * subscription, and its ContactListObserver posts pages and hides the refresh indicator. A contact
 * tap checks the block flags, then either posts a known chat or registers an event subscriber and
 * fires a chat creation operation, whose reply is matched by phone number. All results reach the
 * view through the exposed LiveData getters, posted so they can come from any thread.
 */
package vn.briveren.ott.newcomponent.presenter.createconversation;

import android.util.Log;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModelKt;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingData;

import java.util.concurrent.TimeUnit;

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
import vn.briveren.ott.newcomponent.presenter.util.ViewState;
import vn.briveren.ott.operation.chat.CreatePeerChatOperation;
import vn.briveren.ott.pubsub.event.CreatePeerChatEvent;
import vn.briveren.ott.pubsub.subscriber.CreateChatSubcriber;
import vn.briveren.ott.viewmodel.BaseViewModel;

import io.reactivex.processors.PublishProcessor;

public class CreateConversationViewModel extends BaseViewModel implements CreateConversationContract.ViewModel {

    public final static String TAG = "CreateConversationVM";

    public final IRepository mRepository;
    /**
     * Receives raw search text from search(). The constructor chain reads it on a new thread and
     * debounces it before loading.
     */
    public final PublishProcessor<String> searchSubject = PublishProcessor.create();
    /**
     * Subscription of the current contact-list load. loadContactList disposes it before starting
     * another, so only the newest query can post results.
     */
    public io.reactivex.disposables.Disposable mSearchContactDisposable;
    /**
     * Subscriber waiting for a peer-chat creation event, or null when none is pending. It is read
     * and replaced under this ViewModel's monitor.
     */
    public CreateChatSubcriber mCreateChatSubscriber;

    public final MutableLiveData<PagingData<Contact>> contactListLiveDta = new MutableLiveData<>();
    public final MutableLiveData<ViewState> swipeRefreshLiveData = new MutableLiveData<>();
    public final MutableLiveData<Chat> showContactChatLiveData = new MutableLiveData<>();
    /**
     * The Void LiveData fields here and below are one-shot signals: they are posted with null, and
     * observers only react to the change.
     */
    public final MutableLiveData<Void> navigateCreateGroupChat = new MutableLiveData<>();
    public final MutableLiveData<Integer> snackBarMessageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Void> notifyAdapterLiveData = new MutableLiveData<>();
    public final MutableLiveData<Void> finishViewLiveData = new MutableLiveData<>();

    public CreateConversationViewModel() {
        mRepository = OttRepository.getInstance();
        DefaultObserver<String> searchObserver = new DefaultObserver<String>() {
            @Override
            public void onNext(String query) {
                loadContactList(query);
            }
        };
        // debounce emits a query only after 200 ms pass with no newer one, so typing a, an, ann
        // with shorter gaps loads only ann. The observer is added to mDisposable from
        // BaseViewModel.
        searchSubject
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribeWith(searchObserver);
        mDisposable.add(searchObserver);
    }

    @Override
    public void initialize(String query) {
        // Loads at once, without the debounce that search() goes through.
        loadContactList(query);
    }

    @Override
    public void loadContactList(String query) {
        if (mSearchContactDisposable != null && !mSearchContactDisposable.isDisposed()) {
            mSearchContactDisposable.dispose();
        }

        ContactListObserver contactListObserver = new ContactListObserver();
        // The paging source is tied to viewModelScope, fetched on the io scheduler and delivered
        // on computation. postValue in the observer lets that thread update LiveData.
        mRepository.getContactDataSource()
                .getContactListPaging(ViewModelKt.getViewModelScope(this), query)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribeWith(contactListObserver);
        mSearchContactDisposable = contactListObserver;
    }

    @Override
    public LiveData<PagingData<Contact>> getContactList() {
        return contactListLiveDta;
    }

    @Override
    public LiveData<ViewState> swipeRefresh() {
        return swipeRefreshLiveData;
    }

    @Override
    public void search(String query) {
        searchSubject.onNext(query);
    }

    @Override
    public void onBackButton() {
        finishViewLiveData.postValue(null);
    }

    @Override
    public LiveData<Void> finishView() {
        return finishViewLiveData;
    }

    @Override
    public LiveData<Chat> navigateShowChat() {
        return showContactChatLiveData;
    }

    @Override
    public LiveData<Void> navigateCreateGroupChat() {
        return navigateCreateGroupChat;
    }

    @Override
    public LiveData<Void> notifyAdapter() {
        return notifyAdapterLiveData;
    }

    @Override
    public LiveData<Integer> showSnackBar() {
        return snackBarMessageLiveData;
    }

    @Override
    public void onContactClick(Contact contact) {
        // These are the same block checks that onClickMakeChat repeats. Either flag posts its
        // snackbar text and stops the tap before any chat lookup.
        if (contact.getBlock()) {
            snackBarMessageLiveData.postValue(R.string.chat_block_with_me);
            return;
        }
        if (contact.isBlocked()) {
            snackBarMessageLiveData.postValue(R.string.chat_block_with_friend);
            return;
        }
        onClickMakeChat(contact);
    }

    @Override
    public synchronized void onClickMakeChat(final Contact contact) {
        if (contact.getBlock()) {
            snackBarMessageLiveData.postValue(R.string.chat_block_with_me);
            return;
        }
        if (contact.isBlocked()) {
            snackBarMessageLiveData.postValue(R.string.chat_block_with_friend);
            return;
        }
        // Contacts other than users and phone contacts (whose chat the server carries by SMS) are
        // ignored with no message.
        if (contact.getType() != Contact.Type.VCONTACT && contact.getType() != Contact.Type.PCONTACT) {
            return;
        }
        // An existing chat found by the contact's phone number is posted right away. Only when
        // none exists is a new one requested.
        Chat peerChat = OttRepository.getInstance().getChatDataSource().getChatWithTel(contact.getTel());
        if (peerChat == null) {
            Log.e(TAG, "createChatPeerIfNotHas: CreatePeerChatOperation ");
            // A previous pending subscriber is passed to dispatchSticky before a new one replaces
            // it. The subscriber makes the same call on itself once served.
            if (mCreateChatSubscriber != null) {
                EventService.getInstance().dispatchSticky(mCreateChatSubscriber);
            }
            mCreateChatSubscriber = new CreateChatSubcriber() {
                @Override
                @Subscribe(threadMode = ThreadMode.BACKGROUND)
                public void onCreatePeerChat(CreatePeerChatEvent event) {
                    // Events can carry chats for any contact. Those whose tel differs are ignored,
                    // and the subscriber stays registered.
                    if (!event.getChat().getContactTel().equals(contact.getTel())) {
                        return;
                    }
                    showContactChatLiveData.postValue(event.getChat());
                    EventService.getInstance().dispatchSticky(this);
                    // Clears the field only if it still holds this subscriber, so a newer request
                    // started meanwhile keeps its own.
                    synchronized (CreateConversationViewModel.this) {
                        if (mCreateChatSubscriber == this) {
                            mCreateChatSubscriber = null;
                        }
                    }
                }
            };
            // Registering before fire() gives the reply event a listener even if the operation
            // answers quickly.
            EventService.getInstance().subscribe(mCreateChatSubscriber);
            CreatePeerChatOperation operation = new CreatePeerChatOperation(contact.getTel());
            operation.setTel(true);
            operation.fire();
        } else {
            showContactChatLiveData.postValue(peerChat);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // A still pending creation subscriber is handed to dispatchSticky, as on replacement, and
        // the reference is dropped.
        if (mCreateChatSubscriber != null) {
            EventService.getInstance().dispatchSticky(mCreateChatSubscriber);
            mCreateChatSubscriber = null;
        }
    }

    @Override
    public void onCreateGroupChatClick() {
        navigateCreateGroupChat.postValue(null);
    }

    @Override
    public void onSwipeRefresh() {
        // Reloads with an empty query, so the search text last applied to the list is not kept.
        loadContactList("");
    }

    /**
     * Receives contact pages for one load. loadContactList keeps it as mSearchContactDisposable so
     * the next load can dispose it.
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
            // Posts null on failure, so observers of getContactList must handle a null PagingData.
            contactListLiveDta.postValue(null);
        }
    }

}
