/*
 * Builds the create-conversation screen: it gets the view model, wires the search box, refresh
 * gesture, back button and group-chat button to it, and observes its LiveData streams to page
 * contacts into the adapter, stop the refresh spinner, show snackbars and navigate. Contact taps
 * travel from the adapter through mOnContactItemClick back to the view model, so the view model
 * decides what opening or messaging a contact does. An adapter data observer is given
 * checkVisibilityEmptyLayout, which switches between the empty layout and the list.
 */
package vn.briveren.ott.newcomponent.presenter.createconversation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.Objects;

import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.databinding.FragmentCreateConversationBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.newcomponent.presenter.base.DefaultAdapterDataObserver;
import vn.briveren.ott.newcomponent.presenter.contactlist.ContactComparator;
import vn.briveren.ott.newcomponent.presenter.util.ViewState;
import vn.briveren.ott.view.BaseFragment;

public class CreateConversationFragment extends BaseFragment implements CreateConversationContract.View {

    public static final String TAG = "CreateConversation";
    public CreateConversationContract.ViewModel mViewModel;
    public CreateConversationContactAdapter mAdapter;
    public FragmentCreateConversationBinding mBinding;

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Scoped to this fragment, so the same view model instance comes back after a
        // configuration change, and initialize runs again on each onCreate.
        mViewModel = new ViewModelProvider(this).get(CreateConversationViewModel.class);
        mViewModel.initialize("");
    }

    @Nullable
    @Override
    public android.view.View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate (inflater, R.layout.fragment_create_conversation, container, false);
        mBinding.swipeRefreshLayout.setOnRefreshListener (() -> mViewModel.onSwipeRefresh ());
        mBinding.llCreateGroupChat.setOnClickListener (v -> mViewModel.onCreateGroupChatClick ());
        mBinding.header.setTitle (getString (R.string.create_conversion_title));
        mBinding.header.imvBack.setOnClickListener (v -> mViewModel.onBackButton ());
        mBinding.contactQuickSearch.setMaxRows (1);
        // Every text change sends the whole current query to the view model, with no delay or
        // batching in this code.
        mBinding.contactQuickSearch.getBubbleContactEditext().addTextChangeListener(new TextWatcher() {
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
        // The telco value is read from the session profile once, when the view is created;
        // getProfile must not return null here.
        mAdapter = new CreateConversationContactAdapter (new ContactComparator(),
                mOnContactItemClick, SessionManager.getInstance().getProfile().getTelco());
        mAdapter.registerAdapterDataObserver (new DefaultAdapterDataObserver(this::checkVisibilityEmptyLayout, mBinding.contactList));
        ((SimpleItemAnimator)Objects.requireNonNull (mBinding.contactList.getItemAnimator ())).setSupportsChangeAnimations(false);
        mBinding.contactList.setLayoutManager (new LinearLayoutManager (getContext ()));
        mBinding.contactList.setAdapter (mAdapter);
        // Observers use the view lifecycle, so they stop when the view is destroyed and are
        // registered again on the next onCreateView.
        mViewModel.getContactList().observe(getViewLifecycleOwner(), this::renderListContact);
        mViewModel.swipeRefresh().observe(getViewLifecycleOwner(), this::handleSwipeRefreshState);
        mViewModel.navigateCreateGroupChat().observe(getViewLifecycleOwner(), unused -> navigateCreateGroupChat ());
        // A full rebind re-runs onBindViewHolder on every row, which also recomputes each heading
        // from the row above it.
        mViewModel.notifyAdapter().observe(getViewLifecycleOwner(), unused -> mAdapter.notifyDataSetChanged ());
        mViewModel.showSnackBar().observe(getViewLifecycleOwner(), this::showSnackBar);
        mViewModel.navigateShowChat().observe(getViewLifecycleOwner(), this::navigateMakeChat);
        mViewModel.finishView().observe(getViewLifecycleOwner(), unused -> finishView ());
        return mBinding.getRoot ();
    }

    /**
     * Created with the fragment, before mViewModel is assigned; it only reads mViewModel when a
     * row is tapped.
     */
    public CreateConversationContactAdapter.OnContactItemClick mOnContactItemClick = new CreateConversationContactAdapter.OnContactItemClick() {
        @Override
        public void onContactClick(Contact contact) {
            mViewModel.onContactClick(contact);
        }

        @Override
        public void onInviteContactClick(Contact contact) {

        }

        @Override
        public void onCallFreeClick(Contact contact) {

        }

        @Override
        public void onCallOutClick(Contact contact) {

        }

        @Override
        public void onMessageContactClick(Contact contact) {
            mViewModel.onClickMakeChat(contact);
        }
    };

    /**
     * The empty layout shows only when the adapter has no items and the search box is empty; with
     * a query that matches nothing, the list stays visible.
     */
    private void checkVisibilityEmptyLayout () {
        if (mAdapter.getItemCount () <= 0 && mBinding.contactQuickSearch.getBubbleContactEditext().getText().length() <= 0) {
            mBinding.contactListEmpty.setVisibility (android.view.View.VISIBLE);
            mBinding.swipeRefreshLayout.setVisibility (android.view.View.GONE);
        } else {
            mBinding.contactListEmpty.setVisibility (android.view.View.GONE);
            mBinding.swipeRefreshLayout.setVisibility (android.view.View.VISIBLE);
        }
    }

    /**
     * States other than SHOW and HIDE are ignored.
     */
    private void handleSwipeRefreshState (ViewState state) {
        switch (state) {
            case SHOW:
                showSwipeRefresh ();
                break;
            case HIDE:
                hideSwipeRefresh ();
                break;
        }
    }

    @Override
    public void renderListContact (PagingData<Contact> contact) {
        // Logs the item count before the new data is applied.
        Log.e(TAG, "renderListContact: adapter size " + mAdapter.getItemCount());
        if(contact != null){
            // submitData is tied to the fragment's lifecycle rather than the view's; a null value
            // is skipped.
            mAdapter.submitData(getLifecycle(), contact);
        }
    }

    @Override
    public void showSwipeRefresh () {
    }

    @Override
    public void hideSwipeRefresh () {
        mBinding.swipeRefreshLayout.setRefreshing (false);
    }

    @Override
    public void navigateCreateGroupChat () {
        // The screen finishes after opening group chat creation, so going back does not return
        // here.
        Navigator.showCreateGroupChat ();
        finishView ();
    }

    @Override
    public void navigateMakeChat(Chat chat) {
        Navigator.showChat(chat, this);
    }

    @Override
    public void finishView () {
        getActivity ().finish ();
    }
}
