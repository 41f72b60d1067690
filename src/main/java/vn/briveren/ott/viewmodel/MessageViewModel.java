/*
 * Loads a page of messages older than an anchor message in a chat and publishes it as a map
 * through one LiveData. getMessage records the chat and anchor, then pushes a trigger into one of
 * two subjects. The pipelines subscribed in init read those fields when the trigger is handled on
 * an io thread, query the repository and post the result. The fields must therefore be set before
 * onNext, which getMessage does.
 */
package vn.briveren.ott.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;
import java.util.Map;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class MessageViewModel extends BaseViewModel {
  public static final String TAG = "MessageViewModel";

  /**
   * Trigger subjects whose emitted string is ignored; each emission starts one repository query.
   */
  public BehaviorSubject<String> mMessageListSubject;
  public BehaviorSubject<String> mMessageListWithLimitTimeSubject;
  public MutableLiveData<Map<String, Message>> mMessageListLiveData;
  /**
   * Read by the query pipelines when they run, not when the trigger is emitted.
   */
  public Chat mCurrentChat; // current chat to get message
  public Message mMessage;

  public MessageViewModel() {
    mMessageListLiveData = new MutableLiveData<>();
    mMessageListSubject = BehaviorSubject.create();
    mMessageListWithLimitTimeSubject = BehaviorSubject.create();
    init();
  }

  /**
   * Must run on the main thread because it calls setValue. On the first call chat is never
   * dereferenced, since mCurrentChat is null. Once a previous call has set the fields, chat and
   * message must be non-null. Switching chat or anchor empties the map at once, so stale messages
   * are not shown while the new query runs.
   */
  public LiveData<Map<String, Message>> getMessage(Chat chat, Message message, long joinTime) {
    if (mCurrentChat == null || !mCurrentChat.getId().equals(chat.getId())
        || mMessage == null || !mMessage.getId().equals(message.getId())) {
      AppLog.tagApp().detailError("MessageViewModel clear for new chat");
      mMessageListLiveData.setValue(new LinkedHashMap());
    }
    this.mCurrentChat = chat;
    this.mMessage = message;
    // any value other than -1 limits the query to the chat's join time
    if (joinTime != -1)
      mMessageListWithLimitTimeSubject.onNext("");
    else
      mMessageListSubject.onNext("");
    return mMessageListLiveData;
  }

  @Override public void init() {
    super.init();
    AppLog.tagApp().detailError("MessageViewModel initSubject");
    // Each trigger fetches up to 21 messages below mMessage and posts them, so results from both
    // subjects land in the same LiveData.
    mDisposable.add(mMessageListSubject
        .observeOn(Schedulers.io())
        .doOnNext((Consumer<String>) s -> Log.e(TAG, "start query mMessageListSubject"))
        .map(s -> {
          // Runs off the main thread and reads mCurrentChat and mMessage at this moment, so a
          // later getMessage call can change what this query uses.
          return OttRepository.getInstance().getMessageDataSource().getLowerMessage(mCurrentChat.getId(), mMessage, 21);
        })
        .subscribeOn(Schedulers.newThread())
        .subscribe(messages -> {
          mMessageListLiveData.postValue(messages);
          Log.e(TAG, "subscribe: size " + messages.size());
        }));
    mDisposable.add(mMessageListWithLimitTimeSubject
        .observeOn(Schedulers.io())
        .doOnNext((Consumer<String>) s -> Log.e(TAG, "start query mMessageListWithLimitTimeSubject"))
        .map(s -> {
          return OttRepository.getInstance().getMessageDataSource().getLowerMessageWithLimitTime(mCurrentChat.getId(), mMessage, 21, mCurrentChat.getJoinTime());
        })
        .subscribeOn(Schedulers.newThread())
        .subscribe(messages -> {
          mMessageListLiveData.postValue(messages);
          Log.e(TAG, "subscribe: size " + messages.size());
        }));
  }

  @Override public void onCleared() {
    super.onCleared();
    AppLog.tagApp().detailError("MessageViewModel onCleared");
  }
}
