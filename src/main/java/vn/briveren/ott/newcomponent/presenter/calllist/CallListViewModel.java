/*
 * Holds the call history screen state. It loads a paged call list through GetCallList, marks the
 * page items that are in the delete selection, and exposes results, navigation events and
 * selection state as LiveData. In selection mode, clicks from the view toggle entries in
 * mChooseDeleteList instead of navigating. mChooseDeleteList and mIsChoosingDelete are the shared
 * selection state: setupChoosing reads them when pages are mapped, and mCallChoosingLiveData
 * publishes them. Deleting copies the selection, expands merged rows on an io thread and fires one
 * DelListCallHistoryOperation.
 */
package vn.briveren.ott.newcomponent.presenter.calllist;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingDataTransforms;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.domain.DefaultObserver;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.interactor.GetCallList;
import vn.briveren.ott.newcomponent.presenter.util.ViewState;
import vn.briveren.ott.operation.call.DelListCallHistoryOperation;
import vn.briveren.ott.operation.call.MarkReadCallsOperation;
import vn.briveren.ott.viewmodel.BaseViewModel;

import io.reactivex.Flowable;

public class CallListViewModel extends BaseViewModel implements CallListContract.ViewModel {

    public static final String TAG = "CallListViewModel";
    /**
     * Latest page stream after the setupChoosing mapping; each onNext replaces it.
     */
    public PagingData<Call> mCallPaging;
    public final MutableLiveData<PagingData<Call>> mCallListLiveData = new MutableLiveData<>();
    /**
     * Every post carries the same mChooseDeleteList instance, so observers see later changes to
     * that map even before the next post.
     */
    public final MutableLiveData<Map<String, Call>> mCallChoosingLiveData = new MutableLiveData<>();
    public final MutableLiveData<ViewState> mChooseDeleteLiveData = new MutableLiveData<>();

    public final MutableLiveData<ViewState> mSwipeRefreshLiveData = new MutableLiveData<>();
    /**
     * The Void events are posted as null and only signal that something happened.
     */
    public final MutableLiveData<Void> mCreateNewCallLiveData = new MutableLiveData<>();
    public final MutableLiveData<Call> mMakeCallFreeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Call> mShowCallDetailLiveData = new MutableLiveData<>();
    public final MutableLiveData<Void> mNotifyAdapterLiveData = new MutableLiveData<>();
    public final Map<String, Call> mChooseDeleteList = new HashMap<>();
    /**
     * Set by the first long click; cleared by cancel, by delete, or when the last selected call is
     * removed.
     */
    public boolean mIsChoosingDelete = false;

    public final IRepository mRepository;
    public final GetCallList mGetCallList;
    /**
     * Single thread for the paging map step; onCleared shuts it down.
     */
    private final ExecutorService mPagingExecutor = Executors.newSingleThreadExecutor();

    public CallListViewModel() {
        mRepository = OttRepository.getInstance();
        mGetCallList = new GetCallList(mRepository);
    }

    @Override
    public LiveData<ViewState> chooseDelete() {
        return mChooseDeleteLiveData;
    }

    @Override
    public LiveData<Map<String, Call>> choosingCall() {
        return mCallChoosingLiveData;
    }

    @Override
    public LiveData<PagingData<Call>> getListCall() {
        return mCallListLiveData;
    }

    @Override
    public void initialize() {
        loadCallList();
    }

    @Override
    public void loadCallList() {
        // Both initialize and swipe refresh land here. The view model scope is passed so paging
        // work is bound to this view model's lifetime.
        mGetCallList.execute(new LoadCallListObserver(), GetCallList.Params.getCall(ViewModelKt.getViewModelScope(this)));
    }

    @Override
    public void markReadCall() {
        // Skips the operation when there are no unread missed calls.
        if(CallManager.getInstance().getUnReadMissCallCount() > 0)
            new MarkReadCallsOperation().fire();
    }

    @Override
    public LiveData<Void> navigateCreateNewCall() {
        return mCreateNewCallLiveData;
    }

    @Override
    public LiveData<Call> navigateMakeCallFree() {
        return mMakeCallFreeLiveData;
    }

    @Override
    public LiveData<Call> navigateShowCallDetail() {
        return mShowCallDetailLiveData;
    }

    @Override
    public LiveData<Void> notifyAdapter() {
        return mNotifyAdapterLiveData;
    }

    @Override
    public void onCallClick(Call call) {
        // Outside selection mode a click asks the view to place the call; inside it, the click
        // toggles the call's selection.
        if (!mIsChoosingDelete) {
            mMakeCallFreeLiveData.postValue(call);
        } else {
            onChoosingDeleteClick(call);
        }
    }

    @Override
    public void onCallInfoClick(Call call) {
        if (!mIsChoosingDelete) {
            mShowCallDetailLiveData.postValue(call);
        } else {
            onChoosingDeleteClick(call);
        }
    }

    @Override
    public boolean onCallLongClick(Call call) {
        // A long click on a call that is already selected changes nothing but still returns true,
        // so the event counts as consumed.
        if (mIsChoosingDelete) {
            if (mChooseDeleteList.containsKey(call.getId())) {
                return true;
            }
            mChooseDeleteList.put(call.getId(), call);
            mCallChoosingLiveData.postValue(mChooseDeleteList);
            mNotifyAdapterLiveData.postValue(null);
        } else {
            // The first long click enters selection mode with this call selected and posts SHOW on
            // mChooseDeleteLiveData.
            mIsChoosingDelete = true;
            mChooseDeleteList.put(call.getId(), call);
            mCallChoosingLiveData.postValue(mChooseDeleteList);
            mChooseDeleteLiveData.postValue(ViewState.SHOW);
        }
        return true;
    }

    @Override
    public void onCancelDeleteClick() {
        // Leaves selection mode: empties the selection, republishes the now empty map and posts
        // HIDE.
        mIsChoosingDelete = false;
        mChooseDeleteList.clear();
        mCallChoosingLiveData.postValue(mChooseDeleteList);
        mChooseDeleteLiveData.postValue(ViewState.HIDE);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Stops the call list subscription and the paging executor, so no more pages are mapped
        // once the view model is cleared.
        mGetCallList.dispose();
        mPagingExecutor.shutdown();
    }
    
    @Override
    public void onCreateNewCallClick() {
        mCreateNewCallLiveData.postValue(null);
    }

    @Override
    public void onDeleteClick() {
        // mChooseDeleteList.values() is copied and the map is cleared here, before the background
        // work. The mode flag and HIDE below are reset here directly.
        final Collection<Call> chosen = new ArrayList<>(mChooseDeleteList.values());
        mChooseDeleteList.clear();
        // The Flowable emits a single item only to move getChosenCallListSend onto the io
        // scheduler. Errors are printed and otherwise dropped.
        mDisposable.add(Flowable.just("clickEvent")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(s -> getChosenCallListSend(chosen))
                .subscribe(callList -> {
                    // An empty selection sends no delete operation.
                    if (callList.size() > 0) {
                        new DelListCallHistoryOperation(callList).fire();
                    }
                }, Throwable::printStackTrace));

        mChooseDeleteLiveData.postValue(ViewState.HIDE);
        mIsChoosingDelete = false;
    }

    @Override
    public void onSwipeRefresh() {
        loadCallList();
    }

    /**
     * Builds the list to delete. A row whose getNumberOfCall() is above 1 stands for merged calls,
     * so it is replaced by every Call the call data source returns for its merge id; other rows
     * are added as they are. For example, a row showing 3 merged calls plus one single call yields
     * the merged entries followed by the single call. Runs on the io thread because it queries the
     * data source.
     */
    private Collection<Call> getChosenCallListSend(Collection<Call> chosenList) {
        ArrayList<Call> callListSend = new ArrayList<>();
        for (Call call : chosenList) {
            if (call.getNumberOfCall() > 1) {
                Map<String, Call> datas = OttRepository.getInstance().getCallDataSource().
                        getCallListWithMergeId(call.getMergeId());
                callListSend.addAll(datas.values());
            } else {
                callListSend.add(call);
            }
        }
        return callListSend;
    }

    @Override
    public LiveData<ViewState> swipeRefresh() {
        return mSwipeRefreshLiveData;
    }

    /**
     * Applied to each paged item: sets the checked flag when the call's id is selected, and
     * otherwise returns the call untouched.
     */
    private Call setupChoosing(Call call) {
        if (mChooseDeleteList.containsKey(call.getId())) {
            call.setChecked(true);
        }
        return call;
    }

    /**
     * Toggles one call in selection mode. Removing the last selected call goes to
     * onCancelDeleteClick, which exits the mode and posts HIDE, so the notify posts below are
     * skipped in that case.
     */
    private void onChoosingDeleteClick(Call call) {
        if (!mChooseDeleteList.containsKey(call.getId())) {
            mChooseDeleteList.put(call.getId(), call);
        } else {
            mChooseDeleteList.remove(call.getId());
            if (mChooseDeleteList.size() == 0) {
                onCancelDeleteClick();
                return;
            }
        }
        mCallChoosingLiveData.postValue(mChooseDeleteList);
        mNotifyAdapterLiveData.postValue(null);
    }

    /**
     * Receives GetCallList results; every outcome hides the swipe refresh indicator.
     */
    public final class LoadCallListObserver extends DefaultObserver<PagingData<Call>> {

        @Override
        public void onComplete() {
            AppLog.tagApp().e(TAG + " onComplete: ");
            mSwipeRefreshLiveData.postValue(ViewState.HIDE);
        }

        @Override
        public void onError(Throwable throwable) {
            AppLog.tagApp().e(TAG + " onError: ");
            mSwipeRefreshLiveData.postValue(ViewState.HIDE);
            // A null list is posted on error, so observers of getListCall must handle null.
            mCallListLiveData.postValue(null);
        }

        @Override
        public void onNext(PagingData<Call> pagedList) {
            // Marks selected calls on mPagingExecutor when each page is transformed, using the
            // selection as it stands at that time.
            mCallPaging = PagingDataTransforms.map(pagedList, mPagingExecutor,
                    CallListViewModel.this::setupChoosing);
            mCallListLiveData.postValue(mCallPaging);
            mSwipeRefreshLiveData.postValue(ViewState.HIDE);
        }
    }
}
