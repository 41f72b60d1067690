/*
 * Loads the chat map from OttRepository on an io thread and delivers it through one shared
 * LiveData.
 */
package vn.briveren.ott.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.concurrent.Callable;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.data.OttRepository;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChatViewModel extends BaseViewModel {
    public final static String TAG = ChatViewModel.class.getSimpleName();
    public final MutableLiveData<Map<String, Chat>> mAllChatsLive = new MutableLiveData<>();

    /**
     * Each call starts a new one-shot load whose subscription is kept in mDisposable so it is
     * disposed on clear; the same LiveData is returned every time, and a failed load only prints
     * the stack trace and leaves the previous value in place.
     */
    public LiveData<Map<String, Chat>> getAllChats() {
        mDisposable.add(Flowable.fromCallable((Callable<Map<String, Chat>>) () -> {
            return OttRepository.getInstance().getChatDataSource().getChatList();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mAllChatsLive::postValue, Throwable::printStackTrace));
        return mAllChatsLive;
    }
}
