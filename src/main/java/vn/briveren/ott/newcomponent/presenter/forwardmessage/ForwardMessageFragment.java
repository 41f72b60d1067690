/*
 * Lets the user pick a chat or a contact as the target for messages being forwarded. The ViewModel
 * is created in onCreate, and onCreateView then wires the header, the tab buttons, the search box
 * and two paging lists to it, observing its LiveData for list pages, tab changes, the
 * forward-to-chat event and finish. The messages themselves arrive as a sticky event on a
 * subscriber registered in onStart and are handed to the ViewModel for conversion. processShowList
 * decides which list, the empty view and the search box are visible, and it runs after adapter
 * data changes and on every tab switch.
 */
package vn.briveren.ott.newcomponent.presenter.forwardmessage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.Collection;
import java.util.Objects;

import app.core.service.EventService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.R;
import vn.briveren.ott.databinding.FragmentForwardMessageBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.newcomponent.presenter.base.DefaultAdapterDataObserver;
import vn.briveren.ott.newcomponent.presenter.chatlist.ChatComparator;
import vn.briveren.ott.newcomponent.presenter.contactlist.ContactComparator;
import vn.briveren.ott.pubsub.event.ForwardMessageEvent;
import vn.briveren.ott.pubsub.subscriber.ForwardMessageSubscriber;
import vn.briveren.ott.view.BaseFragment;

public class ForwardMessageFragment extends BaseFragment implements ForwardMessageContract.View {
	public static final String TAG = ForwardMessageFragment.class.getSimpleName();
	public FragmentForwardMessageBinding mBinding;
	public ForwardMessageContract.ViewModel mViewModel;

	public ForwardMessageContactAdapter mVietTalkAdapter;
	public ForwardChatAdapter mChatAdapter;

	/**
	 * Marked sticky, so an event posted before onStart still reaches it, and it is delivered on a
	 * background thread, so setForwardMessageList runs off the main thread. After handing the
	 * messages over, it passes the event to EventService.unsubscribe.
	 */
	public final ForwardMessageSubscriber mForwardMessageSub = new ForwardMessageSubscriber() {
		@Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
		@Override
		public void onForwardMessageEvent(ForwardMessageEvent event) {
			mViewModel.setForwardMessageList(event.messages);
			EventService.getInstance().unsubscribe(event);
		}
	};

	/**
	 * Starts as CHAT to match the value that ViewModel.initialize posts. processShowList reads
	 * this field, so onViewToggle must set it before calling processShowList.
	 */
	public ForwardMessageContract.TabToggle mCurrentShowingTab = ForwardMessageContract.TabToggle.CHAT;

	@Override
	public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_forward_message, container, false);
		mBinding.llHeader.setTitle(getString(R.string.app_message_more_forward));
		mBinding.llHeader.imvBack.setOnClickListener(view -> mViewModel.onBackClick());
		mBinding.txtContact.setOnClickListener(view -> mViewModel.onContactTabClick());
		mBinding.txtGroup.setOnClickListener(view -> mViewModel.onGroupTabClick());

		mBinding.quickSearch.setMaxRows(1);
		mBinding.quickSearch.getBubbleEditText().setHint(getString(R.string.input_for_search));
		// Every edit sends the whole current text to the ViewModel, which debounces it, so typing
		// a word quickly triggers one load rather than one per letter.
		mBinding.quickSearch.getBubbleEditText().addTextChangeListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mViewModel.search(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The comparator is handed to the paging adapter, and a tap on a row goes to
		// onContactClick in the ViewModel.
		mVietTalkAdapter = new ForwardMessageContactAdapter(new ContactComparator(), contact -> mViewModel.onContactClick(contact));
		// The observer registered here is given processShowList and the contact list, so adapter
		// data changes can recompute what is visible.
		mVietTalkAdapter.registerAdapterDataObserver(new DefaultAdapterDataObserver(this::processShowList, mBinding.listContact));
		((SimpleItemAnimator) Objects.requireNonNull(mBinding.listContact.getItemAnimator())).setSupportsChangeAnimations(false);
		mBinding.listContact.setLayoutManager(new LinearLayoutManager(getContext()));
		mBinding.listContact.setAdapter(mVietTalkAdapter);

		mChatAdapter = new ForwardChatAdapter(new ChatComparator(), chat -> mViewModel.onGroupChatClick(chat));
		mChatAdapter.registerAdapterDataObserver(new DefaultAdapterDataObserver(this::processShowList, mBinding.listChat));
		((SimpleItemAnimator) Objects.requireNonNull(mBinding.listChat.getItemAnimator())).setSupportsChangeAnimations(false);
		mBinding.listChat.setLayoutManager(new LinearLayoutManager(getContext()));
		mBinding.listChat.setAdapter(mChatAdapter);

		// The empty-string argument is ignored: vietTalkList and groupList return the same
		// LiveData whatever they are given, and the actual query goes through search().
		mViewModel.vietTalkList("")
				.observe(getViewLifecycleOwner(), this::renderVietTalkContactList);
		mViewModel.groupList("")
				.observe(getViewLifecycleOwner(), this::renderGroupChatList);
		mViewModel.showContactOrGroup().observe(getViewLifecycleOwner(),
				this::onViewToggle);

		// The ViewModel posts this event when a chat is chosen, either directly or once a peer
		// chat has been created for a contact.
		mViewModel.forwardMessageToChat().observe(getViewLifecycleOwner(),
				event -> navigateForwardMessageToChat(event.chat, event.forwardMessages));

		mViewModel.finishView().observe(getViewLifecycleOwner(), unused -> finishView());

		return mBinding.getRoot();
	}

	/**
	 * On the CONTACT tab with at least one contact, or on any other tab with at least one chat, it
	 * shows that list together with the search box. Otherwise it shows the empty view and hides
	 * both lists. The search box is hidden only when its text is empty. For example, on the
	 * CONTACT tab with 0 contacts and the query "ab", the empty view appears but the search box
	 * stays visible, so the query can still be edited.
	 */
	private void processShowList() {
		Log.e(TAG, "processShowList: mChatAdapter.getItemCount() " + mChatAdapter.getItemCount());
		Log.e(TAG, "processShowList: mVietTalkAdapter.getItemCount() " + mVietTalkAdapter.getItemCount());
		Log.e(TAG, "processShowList: mCurrentShowingTab " + mCurrentShowingTab.name());
		if (mCurrentShowingTab == ForwardMessageContract.TabToggle.CONTACT) {
			if (mVietTalkAdapter.getItemCount() > 0) {
				mBinding.rlEmpty.setVisibility(View.GONE);
				mBinding.listChat.setVisibility(View.GONE);
				mBinding.listContact.setVisibility(View.VISIBLE);
				mBinding.quickSearch.setVisibility(View.VISIBLE);
				return;
			}
		} else {
			if (mChatAdapter.getItemCount() > 0) {
				mBinding.rlEmpty.setVisibility(View.GONE);
				mBinding.listChat.setVisibility(View.VISIBLE);
				mBinding.listContact.setVisibility(View.GONE);
				mBinding.quickSearch.setVisibility(View.VISIBLE);
				return;
			}
		}
		mBinding.rlEmpty.setVisibility(View.VISIBLE);
		mBinding.listContact.setVisibility(View.GONE);
		mBinding.listChat.setVisibility(View.GONE);
		if (mBinding.quickSearch.getBubbleEditText().getText().length() == 0) {
			mBinding.quickSearch.setVisibility(View.GONE);
			mBinding.quickSearch.getBubbleEditText().clearFocus();
		}
	}

	@Override
	public void finishView() {
		getActivity().finish();
	}

	@Override
	public void navigateForwardMessageToChat(Chat chat, Collection<Message> forwardMessages) {
		Navigator.showChatWithForwardMessage(chat, forwardMessages);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Scoped to this fragment. initialize("") starts the debounced search pipeline with an
		// empty query and selects the CHAT tab.
		mViewModel = new ViewModelProvider(this).get(ForwardMessageViewModel.class);
		mViewModel.initialize("");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration of the forward-message subscriber is bracketed by onStart here and the
		// dispatchSticky call in onStop.
		EventService.getInstance().subscribe(mForwardMessageSub);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventService.getInstance().dispatchSticky(mForwardMessageSub);
	}

	@Override
	public void onViewToggle(ForwardMessageContract.TabToggle tabToggle) {
		mCurrentShowingTab = tabToggle;
		switch (tabToggle) {
			case CONTACT:
				mBinding.txtContact.setBackgroundColor(getResources().getColor(R.color.join_group_link_txt_active));
				mBinding.txtGroup.setBackgroundColor(getResources().getColor(R.color.join_group_link_txt_inactive));
				break;
			case CHAT:
				mBinding.txtContact.setBackgroundColor(getResources().getColor(R.color.join_group_link_txt_inactive));
				mBinding.txtGroup.setBackgroundColor(getResources().getColor(R.color.join_group_link_txt_active));
				break;
			default:
				return;
		}
		processShowList();
	}

	@Override
	public void renderGroupChatList(PagingData<Chat> groupChats) {
		Log.e(TAG, "renderGroupChatList: " + mChatAdapter.getItemCount());
		// submitData is bound to the fragment lifecycle, so a new PagingData replaces the previous
		// one in the adapter.
		mChatAdapter.submitData(getLifecycle(), groupChats);
	}

	@Override
	public void renderVietTalkContactList(PagingData<Contact> contacts) {
		Log.e(TAG, "renderVietTalkContactList: " + mVietTalkAdapter.getItemCount());
		mVietTalkAdapter.submitData(getLifecycle(), contacts);

	}
}
