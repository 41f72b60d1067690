/*
 * Owns the chat list data and the multi-select state of the chat list screen, publishing both
 * through LiveData the fragment observes. loadChatList runs GetChatList, and ChatListObserver maps
 * each PagingData on a single-thread executor to mark chosen chats before posting it. Selection
 * lives in mChoosingList, keyed by chat id, together with the mIsChoosing flag. A long press
 * enters choosing mode, later taps toggle chats, and an empty selection, a delete or a pin ends
 * it. Between ON_START and ON_STOP an event subscriber prunes chats that were removed, blocked,
 * hidden or disabled from the selection.
 */
package vn.briveren.ott.newcomponent.presenter.chatlist;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagingData;

import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingDataTransforms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download.Base64Util;
import app.core.service.EventService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.chat.PinnedChat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.domain.DefaultObserver;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.interactor.GetChatList;
import vn.briveren.ott.newcomponent.presenter.util.ViewState;
import vn.briveren.ott.operation.chat.DeleteConversationOperation;
import vn.briveren.ott.operation.chat.PinChatOperation;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.subscriber.UpdateChatViewSubscriber;

public class ChatListViewModel extends ViewModel
        implements ChatListContract.ViewModel {

    public static final String TAG = ChatListViewModel.class.getSimpleName();
    public final MutableLiveData<PagingData<Chat>> mChatListLiveData =
            new MutableLiveData<>();

    public final MutableLiveData<Map<String, Chat>> mChatChoosingLiveData =
            new MutableLiveData<>();

    public final MutableLiveData<ViewState> mSwipeRefreshLiveData =
            new MutableLiveData<>();

    public final MutableLiveData<ViewState> mChooseDeleteLiveData =
            new MutableLiveData<>();

    public final MutableLiveData<Chat> mNavigateChatLiveData =
            new MutableLiveData<>();

    public final MutableLiveData<Void> mNavigateCreateGroupLiveData =
            new MutableLiveData<>();

    public final MutableLiveData<Void> mNotifyAdapterLiveData =
            new MutableLiveData<>();

    public final MutableLiveData<Boolean> mPinChatVisibilityLiveData =
            new MutableLiveData<>();

    public PagingData<Chat> mChatPaging;
    /**
     * The same map instance is posted on every selection change, so observers receive a live
     * reference; the fragment copies it.
     */
    public final Map<String, Chat> mChoosingList = new HashMap<>();

    /**
     * True from the first long press until clearChoosing runs; while true, taps toggle selection
     * instead of opening a chat.
     */
    public boolean mIsChoosing = false;


    public final IRepository mRepository;
    public final GetChatList mGetChatList;
    /**
     * Runs the per-item selection mapping off the main thread and is shut down in onCleared.
     */
    private final ExecutorService mMapExecutor = Executors.newSingleThreadExecutor();

    public ChatListViewModel() {
        mRepository = OttRepository.getInstance();
        mGetChatList = new GetChatList(mRepository);
    }

    public final UpdateChatViewSubscriber mUpdateChatViewSubscriber = new UpdateChatViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateChatView(UpdateChatViewEvent event) {
            // A null chat is treated as removal. The event id and every id in the event's list are
            // dropped; the list ids are ByteStrings, so each is converted to a string with
            // Base64Util before the lookup.
            if (event.getChat() == null) {
                mChoosingList.remove(event.getId());
                if (event.getChatList() != null && event.getChatList().size() > 0) {
                    for (ByteString memberId : event.getChatList()) {
                        String key = Base64Util.encodeBase64Object(memberId);
                        mChoosingList.remove(key);
                    }
                }
                // Once nothing remains chosen, choosing mode ends entirely; otherwise the reduced
                // selection is reposted and every row is refreshed.
                if (mChoosingList.size() == 0) {
                    clearChoosing();
                } else {
                    mChatChoosingLiveData.postValue(mChoosingList);
                    mNotifyAdapterLiveData.postValue(null);
                }
            } else if (event.getChat().isBlocked() || event.getChat().isBlock() || event.getChat().isHideChat() || event.getChat().isDisable()) {
                mChoosingList.remove(event.getId());
                if (mChoosingList.size() == 0) {
                    clearChoosing();
                } else {
                    mChatChoosingLiveData.postValue(mChoosingList);
                    mNotifyAdapterLiveData.postValue(null);
                }
            }
        }
    };


    /**
     * Posts the emptied map and HIDE and resets the flag, so every path that ends selection leaves
     * the same state.
     */
    private void clearChoosing() {
        mChoosingList.clear();
        mChatChoosingLiveData.postValue(mChoosingList);
        mChooseDeleteLiveData.postValue(ViewState.HIDE);
        mIsChoosing = false;
    }

    private void onChoosingDeleteClick(Chat chat) {
        // Toggles one chat. Choosing A gives size 1 and the pin shows; adding B gives size 2 and
        // it hides; removing B shows it again. Removing A then empties the map and exits through
        // onCancelDeleteClick before anything else is posted.
        if (!mChoosingList.containsKey(chat.getId())) {
            mChoosingList.put(chat.getId(), chat);
        } else {
            mChoosingList.remove(chat.getId());
            if (mChoosingList.size() == 0) {
                onCancelDeleteClick();
                return;
            }
        }
        // Visibility matches the exactly-one guard in onPinChatClick.
        mPinChatVisibilityLiveData.postValue(mChoosingList.size() == 1);
        mChatChoosingLiveData.postValue(mChoosingList);
        mNotifyAdapterLiveData.postValue(null);
    }

    private Chat setupChoosingChat(Chat chat) {
        // Chats are marked as they pass through the paging map; this only sets the flag to true
        // and never clears it.
        if (mChoosingList.containsKey(chat.getId())) {
            chat.setSelected(true);
        }

        return chat;
    }

    @Override
    public LiveData<ViewState> chooseDelete() {
        return mChooseDeleteLiveData;
    }

    @Override
    public LiveData<Map<String, Chat>> choosingChat() {
        return mChatChoosingLiveData;
    }

    @Override
    public LiveData<PagingData<Chat>> getChatList() {
        return mChatListLiveData;
    }

    @Override
    public void initialize() {
        loadChatList();
    }

    @Override
    public void loadChatList() {
        // Every call starts a new load whose PagingData arrives in ChatListObserver.
        // viewModelScope is cancelled when this view model is cleared.
        mGetChatList.execute(new ChatListObserver(),
                GetChatList.Params.getChat(ViewModelKt.getViewModelScope(this)));
    }

    @Override
    public LiveData<Chat> navigateChat() {
        return mNavigateChatLiveData;
    }

    @Override
    public LiveData<Void> navigateCreateGroupChat() {
        return mNavigateCreateGroupLiveData;
    }

    @Override
    public LiveData<Void> notifyAdapter() {
        return mNotifyAdapterLiveData;
    }

    @Override
    public void onCancelDeleteClick() {
        clearChoosing();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Releases the use case and the mapping executor when the view model is cleared.
        mGetChatList.dispose();
        mMapExecutor.shutdown();
    }

    @Override
    public void onCreateGroupChatClick() {
        // Posting null on a Void stream is only a signal to navigate.
        mNavigateCreateGroupLiveData.postValue(null);
    }

    @Override
    public void onDeleteClick() {
        // The chosen chats are copied into a new list before clearChoosing empties the map, so the
        // operation keeps its own list.
        DeleteConversationOperation deleteConversationOperation =
                new DeleteConversationOperation(new ArrayList<>(mChoosingList.values()));
        deleteConversationOperation.fire();

        clearChoosing();
    }

    @Override
    public void onItemClick(Chat chat) {
        if (!mIsChoosing) {
            mNavigateChatLiveData.postValue(chat);
        } else {
            onChoosingDeleteClick(chat);
        }
    }

    @Override
    public boolean onItemLongClick(Chat chat) {
        // The first long press turns on choosing mode and toggles the pressed chat before SHOW is
        // posted; later long presses only toggle. Always returns true so the gesture is consumed.
        if (mIsChoosing) {
            onChoosingDeleteClick(chat);
        } else {
            mIsChoosing = true;
            onChoosingDeleteClick(chat);
            mChooseDeleteLiveData.postValue(ViewState.SHOW);
        }
        return true;
    }

    @Override
    public void onPinChatClick() {
        // Pinning works on exactly one chat; any other count is logged and ignored.
        if (mChoosingList.size() != 1) {
            AppLog.tagApp().e(TAG + " onPinChatClick mChoosingList.size() != 1 ");
            return;
        }
        ArrayList<PinnedChat> pinnedChatTimes = new ArrayList<>();
        for (Chat chat : mChoosingList.values()) {
            // Acts as a toggle: a chat with a positive pin time gets 0, which unpins it, and an
            // unpinned chat gets the current time in milliseconds.
            if (chat.getPinTime() > 0) {
                pinnedChatTimes.add(new PinnedChat(chat.getId(), 0));
            } else {
                pinnedChatTimes.add(new PinnedChat(chat.getId(), System.currentTimeMillis()));
            }

        }
        new PinChatOperation(pinnedChatTimes).fire();
        clearChoosing();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The subscriber only receives events between ON_START and ON_STOP, so events published
        // while the screen is stopped never reach it.
        switch (event) {
            case ON_START:
                EventService.getInstance().subscribe(mUpdateChatViewSubscriber);
                break;

            case ON_STOP:
                EventService.getInstance().unsubscribe(mUpdateChatViewSubscriber);
                break;
        }
    }

    @Override
    public void onSwipeRefresh() {
        loadChatList();
    }

    @Override
    public LiveData<Boolean> pinChatVisibility() {
        return mPinChatVisibilityLiveData;
    }

    @Override
    public LiveData<ViewState> swipeRefresh() {
        return mSwipeRefreshLiveData;
    }

    public final class ChatListObserver extends DefaultObserver {
        @Override
        public void onNext(Object o) {
            // The unchecked cast relies on GetChatList emitting PagingData of Chat.
            PagingData<Chat> chatData = (PagingData<Chat>) o;
            // The map is applied lazily as pages load, so each chat is marked against
            // mChoosingList as it stands when that page is mapped.
            mChatPaging = PagingDataTransforms.map(chatData, mMapExecutor,
                    (item) -> setupChoosingChat(item));
            mChatListLiveData.postValue(mChatPaging);
            mSwipeRefreshLiveData.postValue(ViewState.HIDE);
        }

        @Override
        public void onComplete() {
            mSwipeRefreshLiveData.postValue(ViewState.HIDE);
            AppLog.tagApp().e(TAG + " onComplete: ");
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            AppLog.tagApp().e(TAG + " onError: ");
            mSwipeRefreshLiveData.postValue(ViewState.HIDE);
            // Null tells the fragment to keep its current items while the HIDE above stops the
            // progress bar.
            mChatListLiveData.postValue(null);
        }
    }
}
