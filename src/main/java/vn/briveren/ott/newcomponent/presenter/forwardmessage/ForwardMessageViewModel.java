/*
 * Backs the forward screen: it holds the messages to forward, runs debounced searches that load
 * paged chats and contacts, and turns user taps into LiveData events. Search text enters
 * mSearchSubject, is debounced for 200 ms, and then drives both loaders, whose observers post
 * PagingData into LiveData. setForwardMessageList wraps each source message as a FORWARD message.
 * Choosing a chat posts a ForwardMessageToChatEvent at once. Choosing a contact with no existing
 * chat first fires CreatePeerChatOperation and then waits for the matching CreatePeerChatEvent.
 * mForwardMessages stays null until setForwardMessageList has run, and events carry whatever it
 * holds at that moment.
 */
package vn.briveren.ott.newcomponent.presenter.forwardmessage;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingData;

import org.greenrobot.eventbus.Subscribe;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.list.BaseItem2;
import app.list.ItemCollection;

import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.model.others.SortMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.domain.DefaultObserver;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.interactor.GetChatSearchPaging;
import vn.briveren.ott.newcomponent.domain.interactor.GetVietTalkList;
import vn.briveren.ott.operation.chat.CreatePeerChatOperation;
import vn.briveren.ott.pubsub.event.CreatePeerChatEvent;
import vn.briveren.ott.pubsub.event.ForwardMessageToChatEvent;
import vn.briveren.ott.pubsub.subscriber.CreateChatSubcriber;
import vn.briveren.ott.viewmodel.BaseViewModel;

import io.reactivex.processors.BehaviorProcessor;

import app.core.service.ContextService;
import app.core.service.EventService;
import app.util.AppHelper;

public class ForwardMessageViewModel extends BaseViewModel implements ForwardMessageContract.ViewModel {
	public static final String TAG = ForwardMessageViewModel.class.getSimpleName();
	/**
	 * Keeps the latest query. Nothing reaches the loaders until initialize subscribes to it.
	 */
	public final BehaviorProcessor<String> mSearchSubject = BehaviorProcessor.create();
	public final MutableLiveData<PagingData<Contact>> mVietTalkListLiveData = new MutableLiveData<>();
	public final MutableLiveData<PagingData<Chat>> mGetGroupChatLiveData = new MutableLiveData<>();
	public final MutableLiveData<ForwardMessageContract.TabToggle> mTabToggleLiveData = new MutableLiveData<>();
	public final MutableLiveData<Void> mFinishViewLiveData = new MutableLiveData<>();
	public final MutableLiveData<ForwardMessageToChatEvent> mForwardMessageToChatLiveData = new MutableLiveData<>();
	public final IRepository mRepository;
	public final GetVietTalkList mGetContactList;
	public final GetChatSearchPaging mGetChatSearchPaging;
	/**
	 * Null until setForwardMessageList runs, and passed as-is in every ForwardMessageToChatEvent.
	 */
	public Collection<Message> mForwardMessages;
	/**
	 * Holds at most one pending subscriber: a new contact tap releases the previous one before
	 * replacing it.
	 */
	public CreateChatSubcriber mCreateChatSubscriber;

	public ForwardMessageViewModel() {
		mRepository = OttRepository.getInstance();
		mGetContactList = new GetVietTalkList(mRepository);
		mGetChatSearchPaging = new GetChatSearchPaging(mRepository);
	}

	/**
	 * Builds a FORWARD message whose nested list holds two entries. Index 0 is a text header
	 * ("forwarded") from the current user, and index 1 is the content. The chat id comes from
	 * ChatManager's current chat. It returns null when no profile is found, and
	 * convertMessagesToForward adds that null to its result unchanged.
	 */
	public Message convertToForwardMsg(Message message) {
		BaseItem2 chat = ChatManager.getInstance().getChat();
		Log.e(TAG, "getForwardMessage: " + message.toString());
		Profile profile = null;
		if (SessionManager.getInstance() != null) {
			profile = SessionManager.getInstance().getProfile();
			if (profile == null) profile = AppHelper.getCurrentProfile();
		}
		if (profile == null) return null;
		// Corrects the device clock by the session offset: a device time of 1,000,500 ms with a
		// diff of 500 gives 1,000,000. This point is reached only when
		// SessionManager.getInstance() was non-null, because otherwise profile stays null and the
		// method has already returned.
		long now = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession()
				.getDiffTime();
		Member mine = new Member(profile.getId());
		mine.setName(profile.getName());
		mine.setAvatar(profile.getAvatar());

		TextMessage textMessage = new TextMessage() ;
		textMessage.setText(ContextService.getInstance().context.getString(
				R.string.app_message_forward));
		textMessage.setHasLink(false);


		Message startMessage = new Message();
		startMessage.setChatId(chat.getId());
		startMessage.setSender(mine);
		startMessage.setTime(now);
		startMessage.setType(Message.Type.TEXT);
		startMessage.setSmsout(Message.Sms.NONE);
		startMessage.setState(Message.State.NORMAL);
		startMessage.setStatus(Message.Status.MSG_SENDING);
		startMessage.setData(textMessage);
		startMessage.setMine(true);

		NestedMessage nestedMessage = new NestedMessage();
		List<Message> subMessage = new ArrayList<>();
		subMessage.add(startMessage);
		// An already nested message is not wrapped again: its sub-message at index 1, the inner
		// content, is reused, so the nested list must have at least two entries. For FORWARD the
		// outer message's sender is copied onto it, a missing chat id is filled with the current
		// chat's id, and the outer time is applied in both cases.
		if (message.getType() == Message.Type.FORWARD || message.getType() == Message.Type.QUOTE) {
			// forwarding an already nested message: reuse its inner message
			Message subMsg1 = ((NestedMessage) message.getData()).getSubMessage().get(1);
			if (message.getType() == Message.Type.FORWARD) {
				subMsg1.setSender(message.getSender());
			}
			if (subMsg1.getChatId() == null || subMsg1.getChatId().isEmpty()) {
				subMsg1.setChatId(chat.getId());
			}
			subMsg1.setTime(message.getTime());
			subMessage.add(subMsg1);
		} else {
			subMessage.add(message);
		}
		nestedMessage.setSubMessage(subMessage);
		// Shares chat id, sender and time with the header message, but is typed FORWARD and
		// carries the nested list as its data.
		Message result = new Message();
		result.setChatId(chat.getId());
		result.setSender(mine);
		result.setTime(now);
		result.setType(Message.Type.FORWARD);
		result.setSmsout(Message.Sms.NONE);
		result.setState(Message.State.NORMAL);
		result.setStatus(Message.Status.MSG_SENDING);

		result.setMine(true);
		result.setData(nestedMessage);
		return result;
	}

	@Override
	public void initialize(String address) {
		// Each debounced query reloads both lists. Typing "a" and then "ab" within 200 ms loads
		// only "ab".
		mDisposable.add(mSearchSubject
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.debounce(200, TimeUnit.MILLISECONDS)
				.subscribe((search) -> {
					loadGroupList(search);
					loadVietTalkList(search);
				}));

		mSearchSubject.onNext(address);
		// postValue makes the fragment start on the chat tab.
		mTabToggleLiveData.postValue(ForwardMessageContract.TabToggle.CHAT);
	}

	@Override
	public Collection<Message> convertMessagesToForward(Collection<Message> sourceMsgs) {
		// The messages are inserted into a MessageList and sorted with SortMessage, then read back
		// from its map before each one is converted.
		ItemCollection<Message> msgItems = new MessageList();
		msgItems.insertOrUpdateWithoutEvent(sourceMsgs);
		msgItems.sortByType(new SortMessage());
		List<Message> msgs = new ArrayList<>(msgItems.get().values());

		Collection<Message> forwardList = new ArrayList<>();
		for (Message message : msgs) {
			Message forwardMsg = convertToForwardMsg(message);
			forwardList.add(forwardMsg);
		}
		return forwardList;
	}

	@Override
	public LiveData<Void> finishView() {
		return mFinishViewLiveData;
	}

	@Override
	public LiveData<ForwardMessageToChatEvent> forwardMessageToChat() {
		return mForwardMessageToChatLiveData;
	}

	@Override
	public LiveData<PagingData<Chat>> groupList(String address) {
		return mGetGroupChatLiveData;
	}

	@Override
	public void loadGroupList(String search) {
		AppHelper.logConcatStrings("loadGroupList: ", search, TAG);
		// The query is run in viewModelScope, which ties the paging flow to this ViewModel.
		// postValue can be called from any thread.
		mGetChatSearchPaging.execute(new DefaultObserver() {
			@Override
			public void onNext(Object o) {
				PagingData<Chat> groupChats = (PagingData<Chat>) o;
				Log.e(ForwardMessageViewModel.TAG, "onNext: " + "done ");
				mGetGroupChatLiveData.postValue(groupChats);
			}
		}, GetChatSearchPaging.Params.getChat(ViewModelKt.getViewModelScope(this), search));
	}

	@Override
	public void loadVietTalkList(String search) {
		mGetContactList.execute(new DefaultObserver() {
			@Override
			public void onNext(Object o) {
				PagingData<Contact> contacts = (PagingData<Contact>) o;
				mVietTalkListLiveData.postValue(contacts);
			}
		}, GetVietTalkList.Params.getContact(ViewModelKt.getViewModelScope(this), search));

	}

	@Override
	public void onBackClick() {
		// A null value is enough, because the fragment only reacts to the emission itself.
		mFinishViewLiveData.postValue((Void) null);
	}

	@Override
	public void onCleared() {
		super.onCleared();
		// Releases a subscriber still waiting for a peer chat that was never created.
		if (mCreateChatSubscriber != null) {
			EventService.getInstance().dispatchSticky(mCreateChatSubscriber);
		}
	}

	/**
	 * It looks up an existing chat by the contact's phone number. If one exists, the forward event
	 * is posted straight away. If not, any earlier pending subscriber is released, a new one is
	 * subscribed, and a peer chat is created for that number. Creation events for other numbers
	 * are ignored.
	 */
	@Override
	public void onContactClick(Contact contact) {
		Log.e(TAG, "onContactClick: " + contact.getTel());
		Chat chatWithTel = OttRepository.getInstance()
				.getChatDataSource().getChatWithTel(contact.getTel());
		if (chatWithTel == null) {
			Log.e(TAG, "createChatPeerIfNotHas: CreatePeerChatOperation ");
			if (mCreateChatSubscriber != null) {
				EventService.getInstance().dispatchSticky(mCreateChatSubscriber);
			}
			mCreateChatSubscriber = new CreateChatSubcriber() {
				@Subscribe(threadMode = ThreadMode.BACKGROUND)
				@Override
				public void onCreatePeerChat(CreatePeerChatEvent event) {
					if (event.getChat().getContactTel().equals(contact.getTel())) {
						mForwardMessageToChatLiveData.postValue(new ForwardMessageToChatEvent(event.getChat(), mForwardMessages));
						// Releases itself after the first match, so a repeated creation event for
						// the same number does not navigate twice.
						EventService.getInstance().dispatchSticky(mCreateChatSubscriber);
						mCreateChatSubscriber = null;
					}
				}
			};
			EventService.getInstance().subscribe(mCreateChatSubscriber);
			// create
			CreatePeerChatOperation operation = new CreatePeerChatOperation(contact.getTel());
			operation.setTel(true);
			operation.fire();
		} else {
			// navigate forward chat
			mForwardMessageToChatLiveData.postValue(new ForwardMessageToChatEvent(chatWithTel, mForwardMessages));
		}
	}

	@Override
	public void onContactTabClick() {
		mTabToggleLiveData.postValue(ForwardMessageContract.TabToggle.CONTACT);
	}

	@Override
	public void onGroupChatClick(Chat chat) {
		// Group chats already exist, so there is no creation step before posting the event.
		mForwardMessageToChatLiveData.postValue(new ForwardMessageToChatEvent(chat, mForwardMessages));
	}

	@Override
	public void onGroupTabClick() {
		mTabToggleLiveData.postValue(ForwardMessageContract.TabToggle.CHAT);
	}

	@Override
	public void search(String contains) {
		mSearchSubject.onNext(contains);
	}

	@Override
	public void setForwardMessageList(Collection<Message> messages) {
		// The conversion is stored, replacing any previously converted list.
		mForwardMessages  = convertMessagesToForward(messages);
	}

	@Override
	public LiveData<ForwardMessageContract.TabToggle> showContactOrGroup() {
		return mTabToggleLiveData;
	}

	@Override
	public LiveData<PagingData<Contact>> vietTalkList(String IDBCList) {
		return mVietTalkListLiveData;
	}
}
