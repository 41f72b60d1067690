/*
 * Loads the call list from OttRepository on demand and publishes it as a map merged by
 * CallList.calculatorMergeId. A chain built once in init listens to a BehaviorSubject; each
 * getListMergeCall pushes a string into it, which causes a read on an io thread, the merge on a
 * new thread, and a postValue into the shared LiveData.
 */
package vn.briveren.ott.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.CallList;
import vn.briveren.ott.newcomponent.data.OttRepository;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class CallViewModel extends BaseViewModel {
    public static final String TAG = "CallViewModel";
    public final MutableLiveData<Map<String, Call>> mAllCallLiveData = new MutableLiveData<>();
    /**
     * Acts only as a trigger; the chain never reads the emitted string.
     */
    public final BehaviorSubject<String> mCallListSubject = BehaviorSubject.create();

    public CallViewModel() {
        init();
    }

    @Override
    public void init() {
        super.init();
        AppLog.tagApp().detailError("CallViewModel initSubject: ");
        mDisposable.add(mCallListSubject
                .observeOn(Schedulers.io()).map(aBoolean -> {
                    AppLog.tagApp().detailError("CallViewModel thead " + Thread.currentThread().getName());
                    return OttRepository.getInstance().getCallDataSource().getCallList();
                }).observeOn(Schedulers.newThread())
                .map(CallList::calculatorMergeId).subscribeOn(Schedulers.io())
                .subscribe(mAllCallLiveData::postValue));
    }

    public LiveData<Map<String, Call>> getListMergeCall() {
        // The value is irrelevant; emitting it is what starts a fresh load, and observers of the
        // returned LiveData get the result once it is posted.
        mCallListSubject.onNext("Just ignore this");
        return mAllCallLiveData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        Log.e(TAG, "onCleared: ");
    }
}
