/*
 * Shows two searchable lists, one of contacts and one of recent chats, and lets the user pick
 * entries from them. The view model drives the screen through LiveData: list contents, chosen
 * items, tab toggles, bubble add and remove events, the done-button state, toasts, a progress
 * dialog and finishing the activity. The fragment copies the lists and selections into its own
 * long-lived collections and redraws the adapters. Item clicks, bubble deletions and typed search
 * text go back to the view model or to the adapter filters. processShowList decides which list,
 * search field or empty view is visible for the current tab.
 */
package vn.briveren.ott.view.fragment.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import vn.briveren.ott.R;
import vn.briveren.ott.databinding.FragmentShareLinkJoinGroupBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.BaseFragment;
import vn.briveren.ott.view.adapter.ShareReceiveRecentChatAdapter;
import vn.briveren.ott.viewmodel.ShareLinkJoinGroupViewModel;
import vn.briveren.ott.viewmodel.define.IShareLinkJoinGroup;

public class ShareLinkJoinGroupFragment extends BaseFragment {
    public final static String TAG = "ShareLinkJoinGroupFragm";

    public FragmentShareLinkJoinGroupBinding mBinding;
    public IShareLinkJoinGroup mViewModel;

    public AddMemberFragment.ContactAdapter mContactAdapter;
    public ShareReceiveRecentChatAdapter mChatAdapter;

    public final ContactList mContactList = new ContactList();
    public final ChatList mChatList = new ChatList();
    /**
     * Passed by reference to mChatAdapter, so it must stay the same instance and is only ever
     * cleared and refilled; LinkedHashMap keeps the order of insertion.
     */
    public final Map<String, Chat> mMapChatChoose = new LinkedHashMap<>();
    /**
     * Local copy of the chosen contacts that the view model publishes, refilled in place like the
     * chat map.
     */
    public final Map<String, Contact> mMapContactChoose = new LinkedHashMap<>();

    /**
     * Starts as GROUP, so until the view model sends a toggle, processShowList treats the
     * recent-chat list as the current one; any value other than CONTACT takes that branch.
     */
    public IShareLinkJoinGroup.ViewToggle mViewToggle = IShareLinkJoinGroup.ViewToggle.GROUP;

    /**
     * True makes the done button clickable with white text; false disables it and greys it with
     * color_done, the same state onCreateView sets before the first emission.
     */
    private void onSetStatusDoneBtn(boolean status) {
        if (status) {
            mBinding.llHeader.done.setClickable(true);
            mBinding.llHeader.done.setTextColor(getResources().getColor(R.color.white));
        } else {
            mBinding.llHeader.done.setClickable(false);
            mBinding.llHeader.done.setTextColor(getResources().getColor(R.color.color_done));
        }
    }

    /**
     * Refills the map the adapter already holds instead of replacing it, then redraws so row
     * selection marks follow the view model.
     */
    private void onUpdateChatChooseList(Map<String, Chat> chatChooseList) {
        mMapChatChoose.clear();
        mMapChatChoose.putAll(chatChooseList);

        mChatAdapter.notifyDataSetChanged();
    }

    /**
     * Null emissions are ignored. The list is rebuilt sorted by time, visibility is recomputed,
     * and the current search text (trimmed) is applied again so a refresh keeps the active filter.
     */
    private void onUpdateChatList(ChatList event) {
        if (event == null) return;

        mChatList.clearData();
        mChatList.insertOrUpdateWithSortViaTime(event.get());

        processShowList();

        mChatAdapter.notifyDataSetChanged();
        mChatAdapter.getFilter().filter(mBinding.joinGroupLinkQuickSearchChat.getBubbleEditText().getText().toString().trim());
    }

    private void onUpdateContactChooseList(Map<String, Contact> chatChooseList) {
        mMapContactChoose.clear();
        mMapContactChoose.putAll(chatChooseList);
    }

    /**
     * Null emissions are ignored; otherwise the contact list is rebuilt from the event and
     * visibility is recomputed before redrawing.
     */
    private void onUpdateContactList(ContactList event) {
        if (event == null) return;

        mContactList.clearData();
        mContactList.insertOrUpdateWithoutEvent(event.get());
        processShowList();
        mContactAdapter.notifyDataSetChanged();
    }

    private void onViewToggle(IShareLinkJoinGroup.ViewToggle event) {
        // Stored first because processShowList reads the field to pick the tab.
        mViewToggle = event;
        switch (event) {
            case CONTACT:
                mBinding.shareLinkJoinGroupTxtContact.setBackgroundColor(getResources().getColor(R.color.join_group_link_txt_active));
                mBinding.shareLinkJoinGroupTxtGroup.setBackgroundColor(getResources().getColor(R.color.join_group_link_txt_inactive));
                break;

            case GROUP:
                mBinding.shareLinkJoinGroupTxtContact.setBackgroundColor(getResources().getColor(R.color.join_group_link_txt_inactive));
                mBinding.shareLinkJoinGroupTxtGroup.setBackgroundColor(getResources().getColor(R.color.join_group_link_txt_active));
                break;

            default:
                // Any other value leaves the highlights and visibility unchanged.
                return;
        }
        processShowList();
    }

    /**
     * If the current tab's list has entries, that list and its search field are shown, and the
     * other tab's views are hidden with their field unfocused. Otherwise control falls through to
     * the empty view. Example: CONTACT selected with zero contacts skips the early return and
     * shows only the empty view.
     */
    private void processShowList() {
        if (mViewToggle == IShareLinkJoinGroup.ViewToggle.CONTACT) {
            if (mContactList.mapSize() > 0) {
                mBinding.shareLinkJoinGroupEmpty.setVisibility(View.GONE);
                mBinding.shareLinkJoinGroupListChat.setVisibility(View.GONE);
                mBinding.joinGroupLinkQuickSearchChat.setVisibility(View.GONE);
                mBinding.joinGroupLinkQuickSearchChat.getBubbleEditText().clearFocus();
                mBinding.shareLinkJoinGroupListContact.setVisibility(View.VISIBLE);
                mBinding.joinGroupLinkQuickSearchContact.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            if (mChatList.mapSize() > 0) {
                mBinding.shareLinkJoinGroupEmpty.setVisibility(View.GONE);
                mBinding.shareLinkJoinGroupListContact.setVisibility(View.GONE);
                mBinding.joinGroupLinkQuickSearchContact.setVisibility(View.GONE);
                mBinding.joinGroupLinkQuickSearchContact.getBubbleEditText().clearFocus();
                mBinding.shareLinkJoinGroupListChat.setVisibility(View.VISIBLE);
                mBinding.joinGroupLinkQuickSearchChat.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Reached only when the current tab's list is empty: both lists and both search fields are
        // hidden and unfocused.
        mBinding.shareLinkJoinGroupEmpty.setVisibility(View.VISIBLE);
        mBinding.shareLinkJoinGroupListChat.setVisibility(View.GONE);
        mBinding.joinGroupLinkQuickSearchChat.setVisibility(View.GONE);
        mBinding.joinGroupLinkQuickSearchChat.getBubbleEditText().clearFocus();
        mBinding.shareLinkJoinGroupListContact.setVisibility(View.GONE);
        mBinding.joinGroupLinkQuickSearchContact.setVisibility(View.GONE);
        mBinding.joinGroupLinkQuickSearchContact.getBubbleEditText().clearFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflate, R.layout.fragment_share_link_join_group, container, false);
        // Scoped to this fragment, so the same view model survives configuration changes.
        mViewModel = new ViewModelProvider(this).get(ShareLinkJoinGroupViewModel.class);

        // Observers bound to the view lifecycle stop when the view is destroyed. LiveData delivers
        // values only once that lifecycle starts, which is after this method has created the
        // adapters the callbacks use.
        mViewModel.doneBtnStatus().observe(getViewLifecycleOwner(), this::onSetStatusDoneBtn);
        mViewModel.viewToggle().observe(getViewLifecycleOwner(), this::onViewToggle);
        // Only a true value closes the hosting activity; false is ignored.
        mViewModel.finish().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                getActivity().finish();
            }
        });
        mViewModel.toastStringId().observe(getViewLifecycleOwner(), this::showToast);
        // The pair's first value chooses show or hide; its second value is passed to the dialog
        // when shown.
        mViewModel.showProcessDialog().observe(getViewLifecycleOwner(), event -> {
            Log.e(TAG, "showProcessDialog: " + event.first);
            if (event.first) {
                showProgressDialog(event.second);
            } else {
                hideProgressDialogS();
            }
        });

        // Same disabled look as onSetStatusDoneBtn(false), applied before the view model's first
        // value arrives.
        mBinding.llHeader.done.setClickable(false);
        mBinding.llHeader.done.setTextColor(getResources().getColor(R.color.color_done));
        mBinding.llHeader.done.setVisibility(View.VISIBLE);

        // Contacts
        mBinding.joinGroupLinkQuickSearchChat.setMaxRows(3);
        // Both bubble fields are capped at three rows.
        mBinding.joinGroupLinkQuickSearchContact.setMaxRows(3);
        mViewModel.getContactList().observe(getViewLifecycleOwner(), this::onUpdateContactList);
        mViewModel.getMapContactChoose().observe(getViewLifecycleOwner(), this::onUpdateContactChooseList);
        // Scrolls after adding so the new bubble stays in view once the rows are full.
        mViewModel.addBubbleContact().observe(getViewLifecycleOwner(), event -> {
            mBinding.joinGroupLinkQuickSearchContact.getBubbleEditText().addBubbleView(event);
            mBinding.joinGroupLinkQuickSearchContact.scrollToBottom();
        });
        mViewModel.removeBubbleContact().observe(getViewLifecycleOwner(), event -> {
            mBinding.joinGroupLinkQuickSearchContact.getBubbleEditText().removeBubbleView(event);
        });

        // The adapter reads mContactList directly, so onUpdateContactList only needs to refill it
        // and notify.
        mContactAdapter = new AddMemberFragment.ContactAdapter(getActivity(), mBinding.shareLinkJoinGroupListContact, mContactList);
        mBinding.shareLinkJoinGroupListContact.setOnItemClickListener((parent, view, position, id) -> {
            // Positions at or past the adapter count are ignored, so getItem is only called for
            // real rows.
            if (position >= mContactAdapter.getCount()) return;
            mViewModel.onContactItemClick((Contact) mContactAdapter.getItem(position));
        });
        mBinding.shareLinkJoinGroupListContact.setAdapter(mContactAdapter);
        mBinding.shareLinkJoinGroupListContact.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any non-idle state, whether a touch scroll or a fling, hides the keyboard of the
                // contact search field.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    Utils.hideSoftKeyBoard(mBinding.joinGroupLinkQuickSearchContact.getBubbleEditText().getEditText(), getActivity());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mBinding.joinGroupLinkQuickSearchContact.getBubbleEditText().addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the contact adapter on every change with the raw, untrimmed text.
                mContactAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Removing a bubble by deleting it in the field reports the item to the view model, which
        // owns the selection.
        mBinding.joinGroupLinkQuickSearchContact.getBubbleEditText().setOnDeleteListener((sender, item) -> {
            mViewModel.onDeleteContact(item);
        });

        // Recent chat
        mViewModel.getChatList().observe(getViewLifecycleOwner(), this::onUpdateChatList);
        mViewModel.getMapChatChoose().observe(getViewLifecycleOwner(), this::onUpdateChatChooseList);
        mViewModel.addBubbleChat().observe(getViewLifecycleOwner(), event -> {
            mBinding.joinGroupLinkQuickSearchChat.getBubbleEditText().addBubbleView(event);
            mBinding.joinGroupLinkQuickSearchChat.scrollToBottom();
        });
        mViewModel.removeBubbleChat().observe(getViewLifecycleOwner(), event -> {
            mBinding.joinGroupLinkQuickSearchChat.getBubbleEditText().removeBubbleView(event);
        });

        // Shares mChatList and mMapChatChoose with this fragment, so both are refilled in place
        // rather than reassigned.
        mChatAdapter = new ShareReceiveRecentChatAdapter(getContext(), mChatList, mMapChatChoose);
        mBinding.shareLinkJoinGroupListChat.setOnItemClickListener((parent, view, position, id) -> {
            // Same guard as the contact list: out-of-range positions are dropped before the cast.
            if (position >= mChatAdapter.getCount())
                return;
            Chat chat = (Chat) mChatAdapter.getItem(position);
            mViewModel.onChatItemClick(chat);
        });
        mBinding.shareLinkJoinGroupListChat.setAdapter(mChatAdapter);
        mBinding.shareLinkJoinGroupListChat.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Hides the keyboard of the chat search field, the one visible when this list
                    // is shown.
                    Utils.hideSoftKeyBoard(mBinding.joinGroupLinkQuickSearchChat.getBubbleEditText().getEditText(), getActivity());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mBinding.joinGroupLinkQuickSearchChat.getBubbleEditText().addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the chat adapter on each keystroke; onUpdateChatList applies the same
                // filter again after a list refresh.
                mChatAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Deleting a chat bubble reports the item to the view model.
        mBinding.joinGroupLinkQuickSearchChat.getBubbleEditText().setOnDeleteListener((sender, item) -> mViewModel.onDeleteChat(item));

        // Lets layout expressions that read the view model's LiveData update with the view
        // lifecycle.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        mBinding.setViewModel(mViewModel);

        return mBinding.getRoot();
    }
}
