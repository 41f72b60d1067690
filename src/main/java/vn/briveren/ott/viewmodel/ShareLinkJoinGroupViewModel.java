/*
 * Runs the screen for sending a group's join link as a text message to chosen chats and contacts.
 * mChat, the group whose link is sent, arrives through EventBus subscribers registered in init.
 * The UI switches between a group tab and a contact tab. Each item click toggles membership in a
 * selection map, posts a bubble add or remove, flips the list item and re-evaluates the Done
 * button. Done calls send, which validates the link and connection, messages every selected chat
 * and then every selected contact, and finishes the screen.
 */
package vn.briveren.ott.viewmodel;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;

import org.greenrobot.eventbus.Subscribe;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.service.ContextService;
import app.core.service.EventService;
import app.connection.ConnectionManager;

import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.chat.CreatePeerChatOperation;
import vn.briveren.ott.pubsub.event.GetChatEvent;
import vn.briveren.ott.pubsub.event.LinkJoinGroupEvent;
import vn.briveren.ott.pubsub.event.UploadMessageMultiCompleteEvent;
import vn.briveren.ott.pubsub.event.UploadMultiErrorEvent;
import vn.briveren.ott.pubsub.subscriber.GetChatSubscriber;
import vn.briveren.ott.pubsub.subscriber.LinkJoinGroupSubscriber;
import vn.briveren.ott.pubsub.subscriber.UploadMultiSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.viewmodel.define.IShareLinkJoinGroup;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class ShareLinkJoinGroupViewModel extends BaseViewModel implements IShareLinkJoinGroup{
  public static final String TAG = "ShareLinkJoinGroupVM";
  public Chat mChat;
  /**
   * Compared with GetChatEvent.uniqueId; only events carrying this id set mChat.
   */
  public final long mGetChatUniqueId = -1;

  public ShareLinkJoinGroupViewModel() {
    init();
  }

  @Override public LiveData<String> getTitle() {
    return mTitle;
  }

  @Override public LiveData<Boolean> doneBtnStatus() {
    return mBtnDoneStatus;
  }

  @Override public LiveData<Boolean> finish() {
    return mFinish;
  }

  @Override public LiveData<ViewToggle> viewToggle() {
    return mViewToggle;
  }

  @Override public LiveData<ContactList> getContactList() {
    return mContactListLiveData;
  }

  /**
   * Reloads the contact list on a background thread every time it is called and posts it to
   * mContactListLiveData. The returned LiveData only receives the selection map later, from
   * toggleAndPostUpdateContactView.
   */
  @Override public LiveData<Map<String, Contact>> getMapContactChoose() {
    mDisposable.add(Flowable.fromCallable(()->{
      return ContactManager.getInstance().getVietTalkList();
    }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(contactList -> {
          Log.e(TAG, "subscribe: " + Thread.currentThread().getName());
          Log.e(TAG, "subscribe: contactMap " + contactList.mapSize());
          this.mContactList = contactList;
          mContactListLiveData.postValue(this.mContactList);
        }, (Consumer<Throwable>) Throwable::printStackTrace));
    return mContactChooseLiveData;
  }

  @Override public LiveData<Contact> addBubbleContact() {
    return mAddBubbleContactLiveData;
  }

  @Override public LiveData<Contact> removeBubbleContact() {
    return mRemoveBubbleContactLiveData;
  }

  /**
   * The list is read on io, wrapped and filtered on the computation scheduler, then stored on the
   * main thread. mChatList must be stored before chat clicks, because toggleAndPostUpdateChatView
   * looks items up in it.
   */
  @Override public LiveData<ChatList> getChatList() {
    mDisposable.add(Flowable.fromCallable(()->{
      return OttRepository.getInstance().getChatDataSource().getChatList();
    }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.schedulers.Schedulers.computation())
        .map(ChatList::new)
        .map((chatList -> clearChats(chatList)))
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(chatList -> {
          this.mChatList = chatList;
          mChatListLiveLiveData.postValue(this.mChatList);
        }, (Consumer<Throwable>) Throwable::printStackTrace));
    return mChatListLiveLiveData;
  }

  @Override public LiveData<Map<String, Chat>> getMapChatChoose() {
    return mChatChooseLiveData;
  }

  @Override public LiveData<Chat> addBubbleChat() {
    return mAddBubbleChatLiveData;
  }

  @Override public LiveData<Chat> removeBubbleChat() {
    return mRemoveBubbleChatLiveData;
  }

  @Override public LiveData<Integer> toastStringId() {
    return mToastStringIdLiveData;
  }

  @Override public LiveData<Pair<Boolean, Integer>> showProcessDialog() {
    return mShowProcessDialog;
  }

  /**
   * Subscribing mJoinGroupSubscriber, which is sticky, lets it receive a LinkJoinGroupEvent posted
   * before this view model existed. Initial state is the group tab, Done disabled and the
   * join-link title.
   */
  @Override public void init() {
    super.init();
    mDisposable = new CompositeDisposable();
    EventService.getInstance().subscribe(mJoinGroupSubscriber);
    EventService.getInstance().subscribe(mGetChatSubscriber);
    mViewToggle.postValue(ViewToggle.GROUP);
    mBtnDoneStatus.postValue(false);
    mTitle.postValue(ContextService.getInstance().context.getResources().getString(R.string.join_group_share_link));
  }

  @Override public void onBackClick() {
    mFinish.postValue(true);
  }

  @Override public void onGroupClick() {
    mViewToggle.postValue(ViewToggle.GROUP);
  }

  @Override public void onContactClick() {
    mViewToggle.postValue(ViewToggle.CONTACT);
  }

  /**
   * The selection map is updated before toggleAndPostUpdateContactView, so the Done status is
   * computed from the new size. Only selecting, not deselecting, may fire a peer-chat creation.
   */
  @Override public void onContactItemClick(Contact contact) {
    if (!mMapContactChoose.containsKey(contact.getId())) {
      mMapContactChoose.put(contact.getId(), contact);
      mAddBubbleContactLiveData.postValue(contact);
      createChatPeerIfNotHas(contact);
    } else {
      mMapContactChoose.remove(contact.getId());
      mRemoveBubbleContactLiveData.postValue(contact);
    }
    toggleAndPostUpdateContactView(contact);
  }

  /**
   * Does nothing for a contact that is not selected, so a repeated delete does not flip the list
   * item back.
   */
  @Override public void onDeleteContact(Contact contact) {
    if (mMapContactChoose.get(contact.getId()) != null) {
      mMapContactChoose.remove(contact.getId());
      toggleAndPostUpdateContactView(contact);
    }
  }

  @Override public void onDeleteChat(Chat chat) {
    if (mMapChatChoose.get(chat.getId()) != null) {
      mMapChatChoose.remove(chat.getId());
      toggleAndPostUpdateChatView(chat);
    }
  }

  @Override public void onChatItemClick(Chat chat) {
    if (!mMapChatChoose.containsKey(chat.getId())) {
      mMapChatChoose.put(chat.getId(), chat);
      mAddBubbleChatLiveData.postValue(chat);
    } else {
      mMapChatChoose.remove(chat.getId());
      mRemoveBubbleChatLiveData.postValue(chat);
    }
    toggleAndPostUpdateChatView(chat);
  }

  @Override public void onDoneBtnClick() {
    Log.e(TAG, "onDoneBtnClick: ");
    send();
  }

  @Override public void onCleared() {
    super.onCleared();
  }

  @Override public void destroy() {
    EventService.getInstance().dispatchSticky(mJoinGroupSubscriber);
    EventService.getInstance().dispatchSticky(mGetChatSubscriber);
    super.destroy();
  }

  /**
   * Keeps only chats passing isValid. For example, 5 chats of which 2 have no last message give a
   * 3-entry list that is then sorted by time. Sorting is skipped for 0 or 1 entries.
   */
  private ChatList clearChats(ChatList chatList) {
    List<Chat> chats = new ArrayList<>();
    chats.addAll(chatList.getValueCollection());
    ChatList validChats = new ChatList();
    for(int i =0; i <chats.size(); i++) {
      if (isValid(chats.get(i))) {
        validChats.insertOrUpdateWithoutEvent(chats.get(i));
      }
    }
    if (validChats.mapSize() > 1) {
      validChats.sortWithTime();
    }
    return validChats;
  }

  /**
   * Excludes chats with no last message, system chats, hidden chats and disabled chats.
   */
  private boolean isValid(Chat chat) {
    return chat.getLastMessage() != null && (chat.getRole() != Chat.Role.SYSTEM) && !chat.isHideChat() && !chat.isDisable();
  }

  /**
   * Done is enabled while at least one contact or chat is selected in either tab.
   */
  private void checkAndPostBtnDoneStatus() {
    mBtnDoneStatus.postValue(mMapContactChoose.size() > 0 || mMapChatChoose.size() > 0);
  }

  /**
   * Expects the contact to be present in mContactList as loaded by getMapContactChoose. The same
   * ContactList instance is posted again after its item is toggled.
   */
  private void toggleAndPostUpdateContactView(Contact contact) {
    checkAndPostBtnDoneStatus();

    mContactList.get(contact.getId()).toggle();
    mContactListLiveData.postValue(mContactList);
    mContactChooseLiveData.postValue(mMapContactChoose);
  }

  private void toggleAndPostUpdateChatView(Chat chat) {
    checkAndPostBtnDoneStatus();

    mChatList.get(chat.getId()).toggle();
    mChatListLiveLiveData.postValue(mChatList);
    mChatChooseLiveData.postValue(mMapChatChoose);
  }

  /**
   * Creates a peer chat by phone number only when getChatDb finds no stored chat for the contact.
   */
  private void createChatPeerIfNotHas(Contact contact) {
    Log.e(TAG, "createChatPeerIfNotHas: ");
    if (getChatDb(contact) == null) {
      Log.e(TAG, "createChatPeerIfNotHas: CreatePeerChatOperation ");
      CreatePeerChatOperation operation = new CreatePeerChatOperation(contact.getTel());
      operation.setTel(true);
      operation.fire();
    }
  }

  /**
   * Lookup order: a contact without a chat id is matched first by contact id, then by phone
   * number. A contact with a chat id is matched only by that id. When the found chat is named with
   * the contact's phone number, that chat object is renamed to the contact's name.
   */
  private Chat getChatDb(Contact contact) {
    Chat chatDb = null;
    if (TextUtils.isEmpty(contact.getChatId())) {
      AppLog.tagApp().detailError("CONTACT: " + contact.getName() + " / " + contact.getChatId());
      chatDb = OttRepository.getInstance().getChatDataSource().getChatWithContactId(contact.getId());
      if (chatDb == null) {
        chatDb = OttRepository.getInstance().getChatDataSource().getChatWithTel(contact.getTel());
      } else {
        AppLog.tagApp().detailError("CONTACT: " + chatDb.getName());
      }
    } else {
      chatDb = OttRepository.getInstance().getChatDataSource().getChat(contact.getChatId());
      if (chatDb == null) {
        AppLog.tagApp().detailError("CONTACT: " + contact.getName() + " / " + contact.getChatId() + " / NULL");
      } else {
        AppLog.tagApp().detailError("CONTACT: " + contact.getName() + " / " + contact.getTel()+ " / " + contact.getChatId() + " / NOT NULL " + chatDb.getName());
        if (chatDb.getName().equals(contact.getTel())) {
          chatDb.setName(contact.getName());
        }
      }
    }
    return chatDb;
  }

  /**
   * Hides the progress dialog, using false with -1 as the dismiss form, then closes the screen and
   * opens the group chat.
   */
  private void onSendFinished() {
    Log.e(TAG, "onSendFinished: ");
    mToastStringIdLiveData.postValue(R.string.str_share_link_join_success);
    mShowProcessDialog.postValue(new Pair<>(false, -1));
    mFinish.postValue(true);
    ChatManager.showChat(mChat);
  }

  /**
   * Runs synchronously on the caller's thread. A null mChat throws inside the try and ends in the
   * catch, which posts the send-error toast. When the connection is down, the toast is
   * network_error if the device has no internet at all and notifi_no_internet otherwise. Chats are
   * sent to before contacts. Each contact goes to its stored chat when getChatDb finds one, and
   * otherwise to its phone number.
   */
  public void send() {
    try{
      if (mChat.getLinkJoinGroup() == null || mChat.getLinkJoinGroup().isEmpty()) {
        mToastStringIdLiveData.postValue(R.string.link_join_group_error_empty);
        return;
      }
      if (ConnectionManager.getInstance().isDisconnected()) {
        if (!Utils.isInternetConnected(ContextService.getInstance().context)) {
          mToastStringIdLiveData.postValue(R.string.network_error);
        } else {
          mToastStringIdLiveData.postValue(R.string.notifi_no_internet);
        }
        return;
      }

      // Shows the progress dialog with the sending text; onSendFinished or the catch path follow.
      mShowProcessDialog.postValue(new Pair<>(true, R.string.msg_sending));

      for (Chat chat: mMapChatChoose.values()) {
        ChatManager.getInstance().sendTextMessageToChat(mChat.getLinkJoinGroup(), chat);
      }
      Utils.logChat("ShareLinkJoinGroupVM SEND mMapChatChoose size " + mMapChatChoose.size());

      for (Contact contact: mMapContactChoose.values()) {
        Chat chat = getChatDb(contact);
        if (chat != null) {
          ChatManager.getInstance().sendTextMessageToChat(mChat.getLinkJoinGroup(), chat);
        } else {
          ChatManager.getInstance().sendTextMessageToTel(mChat.getLinkJoinGroup(), contact.getTel());
        }
      }

      Utils.logChat("ShareLinkJoinGroupVM SEND mMapContactChoose size " + mMapContactChoose.size());

      onSendFinished();
    } catch (Exception e) {
      Log.e(TAG, "send: exception " + e.getLocalizedMessage());
      mToastStringIdLiveData.postValue(R.string.str_send_file_error);
      e.printStackTrace();
      Utils.logChat("ShareLinkJoinGroupVM send file error " + e.getLocalizedMessage());
    }
  }

//  region field
  public final MutableLiveData<String> mTitle = new MutableLiveData<>();
  public final MutableLiveData<Boolean> mBtnDoneStatus = new MutableLiveData<>();
  public final MutableLiveData<Boolean> mFinish = new MutableLiveData<>();
  public final MutableLiveData<ViewToggle> mViewToggle = new MutableLiveData<>();

  // contact
  public ContactList mContactList = new ContactList();
  /**
   * LinkedHashMap keeps selection order, so send messages contacts in the order they were chosen.
   */
  public final Map<String, Contact> mMapContactChoose = new LinkedHashMap<>();
  public final MutableLiveData<ContactList> mContactListLiveData = new MutableLiveData<>();
  public final MutableLiveData<Map<String, Contact>> mContactChooseLiveData = new MutableLiveData<>();
  public final MutableLiveData<Contact> mAddBubbleContactLiveData = new MutableLiveData<>();
  public final MutableLiveData<Contact> mRemoveBubbleContactLiveData = new MutableLiveData<>();

  // chat
  public ChatList mChatList = new ChatList();
  /**
   * Keyed by chat id; the same id can only be selected once, and a second click removes it.
   */
  public final Map<String, Chat> mMapChatChoose = new LinkedHashMap<>();
  public final MutableLiveData<ChatList> mChatListLiveLiveData = new MutableLiveData<>();
  public final MutableLiveData<Map<String, Chat>> mChatChooseLiveData = new MutableLiveData<>();
  public final MutableLiveData<Chat> mAddBubbleChatLiveData = new MutableLiveData<>();
  public final MutableLiveData<Chat> mRemoveBubbleChatLiveData = new MutableLiveData<>();

  public final MutableLiveData<Integer> mToastStringIdLiveData = new MutableLiveData<>(-7505);
  public final MutableLiveData<Pair<Boolean, Integer>> mShowProcessDialog = new MutableLiveData<>();

  public final Map<String, Chat> mMapChatSend = new LinkedHashMap<>();
//  endregion field


//  region EventBus Subscribe
  public final UploadMultiSubscriber mUploadMultiSubscriber = new UploadMultiSubscriber() {
    // Runs on a background thread, so all UI state is pushed with postValue rather than setValue.
    @Override @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleUploadMessageCompleteEvent(UploadMessageMultiCompleteEvent event) {
      Utils.logChat("ShareLinkJoinGroupVM handleUploadMessageCompleteEvent  replySize " + event.getReplyList().size());
      ShareLinkJoinGroupViewModel.this.onSendFinished();
    }

    @Override @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleUploadMultiErrorEvent(UploadMultiErrorEvent event) {
      // Shows the upload-error toast and hides the progress dialog without finishing the screen.
      mToastStringIdLiveData.postValue(R.string.share_receive_upload_error);
      mShowProcessDialog.postValue(new Pair<>(false, -1));
    }
  };

  /**
   * Sticky delivery means the most recent LinkJoinGroupEvent posted before init still sets mChat.
   * The chat is read from the repository by the event's chat id.
   */
  public final LinkJoinGroupSubscriber mJoinGroupSubscriber = new LinkJoinGroupSubscriber() {
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onLinkJoinGroupEvent(LinkJoinGroupEvent event) {
      mChat = OttRepository.getInstance().getChatDataSource().getChat(event.chatId);
    }
  };

  public final GetChatSubscriber mGetChatSubscriber = new GetChatSubscriber() {
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Override
    public void onGetChatEvent(GetChatEvent event) {
      // Events for other requests carry a different uniqueId and are ignored, so only this
      // screen's lookup replaces mChat.
      if (event.uniqueId == mGetChatUniqueId) {
        mChat=event.chat;
      }
    }
  };
//  endregion EventBus Subscribe
}
