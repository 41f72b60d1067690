/*
 * Renders the paged chat list and forwards taps, long presses, swipe refresh and button clicks to
 * ChatListViewModel. In onCreate it obtains the view model, registers it on the fragment lifecycle
 * and starts the first load. onCreateView then builds the adapter and RecyclerView and observes
 * every view model stream with the view lifecycle owner. The view model's selection map is copied
 * into mMapChoosing, which the adapter reads to draw checkboxes.
 */
package vn.briveren.ott.newcomponent.presenter.chatlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.databinding.ChatListNewBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.newcomponent.presenter.base.DefaultAdapterDataObserver;
import vn.briveren.ott.newcomponent.presenter.util.ViewState;
import vn.briveren.ott.view.fragment.HomeFragment;

public class ChatListFragmentNew extends HomeFragment implements ChatListContract.View {
    public static final String TAG = ChatListFragmentNew.class.getSimpleName();

    public ChatListNewBinding mBinding;

    public ChatListContract.ViewModel mViewModel;

    public ChatPagingAdapter mAdapter;

    /**
     * The adapter receives this exact map instance, so handleChoosingChange refills it in place
     * rather than replacing it.
     */
    public final Map<String, Chat> mMapChoosing = new HashMap<>();

    /**
     * Both callbacks only delegate to the view model, so the view model alone decides whether a
     * tap navigates or toggles selection.
     */
    public final ChatPagingAdapter.OnChatItemClick mOnChatItemClick =
            new ChatPagingAdapter.OnChatItemClick() {
                @Override
                public void onChatClick(Chat chat) {
                    mViewModel.onItemClick(chat);
                }

                @Override
                public boolean onChatLongClick(Chat chat) {
                    return mViewModel.onItemLongClick(chat);
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.chat_list_new, container, false);
        // mViewModel is assigned in onCreate, which runs before onCreateView, so it is already set
        // when bound here.
        mBinding.setViewModel(mViewModel);

        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> mViewModel.onSwipeRefresh());

        mBinding.imvDelete.setOnClickListener(view -> mViewModel.onDeleteClick());
        mBinding.tvCancel.setOnClickListener(view -> mViewModel.onCancelDeleteClick());

        mAdapter = new ChatPagingAdapter(new ChatComparator(), mOnChatItemClick, mMapChoosing);
        // Whenever adapter data changes, the observer re-evaluates the empty placeholder through
        // checkVisibilityEmptyLayout.
        mAdapter.registerAdapterDataObserver(new DefaultAdapterDataObserver(
                () -> checkVisibilityEmptyLayout(), mBinding.chatList));

        ((SimpleItemAnimator) Objects.requireNonNull(mBinding.chatList
                .getItemAnimator())).setSupportsChangeAnimations(false);
        // The item animator was cast to SimpleItemAnimator just above and change animations were
        // disabled, so rows rebound by notify calls redraw without a crossfade. requireNonNull
        // throws if the fragment has no context.
        mBinding.chatList.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getContext()),
                DividerItemDecoration.VERTICAL));
        mBinding.chatList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.chatList.setAdapter(mAdapter);

        mBinding.imvFloatingButton.setOnClickListener(v -> mViewModel.onCreateGroupChatClick());

        mBinding.imvPinChat.setOnClickListener(v -> mViewModel.onPinChatClick());

        // Observing with the view lifecycle owner drops these observers when the view is
        // destroyed, so a recreated view does not stack duplicate observers.
        mViewModel.getChatList().observe(getViewLifecycleOwner(), this::renderListChat);

        mViewModel.choosingChat().observe(getViewLifecycleOwner(), this::handleChoosingChange);

        mViewModel.swipeRefresh().observe(getViewLifecycleOwner(), state -> handleSwipeRefreshState(state));

        mViewModel.chooseDelete().observe(getViewLifecycleOwner(), state -> handleChooseDeleteState(state));

        mViewModel.navigateChat().observe(getViewLifecycleOwner(), this::navigateChat);

        mViewModel.navigateCreateGroupChat().observe(getViewLifecycleOwner(),
                v -> navigateCreateGroupChat());

        // Each emission rebinds every row so checkboxes match the refreshed mMapChoosing.
        mViewModel.notifyAdapter().observe(getViewLifecycleOwner(), v -> mAdapter.notifyDataSetChanged());
        mViewModel.pinChatVisibility().observe(getViewLifecycleOwner(), this::setPinChatView);
        return mBinding.getRoot();
    }


    private void checkVisibilityEmptyLayout() {
        // The empty placeholder is shown when the adapter reports zero items, including before the
        // first page arrives.
        if (mAdapter.getItemCount() > 0) {
            mBinding.chatListEmpty.setVisibility(View.GONE);
        } else {
            mBinding.chatListEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void handleChooseDeleteState(ViewState state) {
        // Only SHOW and HIDE are handled; any other state leaves the views unchanged.
        switch (state) {
            case SHOW:
                showChooseDelete();
                break;
            case HIDE:
                hideChooseDelete();
                break;
        }
    }

    private void handleSwipeRefreshState(ViewState state) {
        switch (state) {
            case SHOW:
                showSwipeRefresh();
                break;
            case HIDE:
                hideSwipeRefresh();
                break;
        }
    }

    /**
     * Enters delete mode by showing the delete bar and hiding the create button. It also disables
     * pull-to-refresh, so no reload can start while chats are being chosen.
     */
    private void hideFloatButton() {
        mBinding.rlDelete.setVisibility(View.VISIBLE);
        mBinding.imvFloatingButton.setVisibility(View.GONE);
        mBinding.swipeRefreshLayout.setEnabled(false);
    }

    public static ChatListFragmentNew newInstance() {
        return new ChatListFragmentNew();
    }

    private void showFloatButton() {
        mBinding.rlDelete.setVisibility(View.GONE);
        mBinding.imvFloatingButton.setVisibility(View.VISIBLE);
        mBinding.swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void handleChoosingChange(Map<String, Chat> mapChoosing) {
        // The contents are replaced rather than the reference, keeping the adapter's copy current;
        // the full notify then redraws every checkbox.
        mMapChoosing.clear();
        mMapChoosing.putAll(mapChoosing);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideChooseDelete() {
        mAdapter.hideAllCheckBox();
        showFloatButton();
    }

    @Override
    public void hideSwipeRefresh() {
        // Only the progress bar is hidden here; the swipe layout's own spinner is stopped in
        // renderListChat.
        mBinding.pbChatList.setVisibility(View.GONE);
    }

    @Override
    public void navigateChat(Chat chat) {
        Navigator.showChat(chat);
    }

    @Override
    public void navigateCreateGroupChat() {
        Navigator.showCreateConversation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this fragment, so the same view model is returned after a
        // configuration change. initialize still runs on every onCreate, which issues another
        // load.
        mViewModel = new ViewModelProvider(this).get(ChatListViewModel.class);
        getLifecycle().addObserver(mViewModel);
        mViewModel.initialize();
    }

    @Override
    public void onFABClick() {
        mViewModel.onCreateGroupChatClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment becomes visible, ChatManager is asked for its chat list.
        ChatManager.getInstance().listChatList();
    }

    @Override
    public void renderListChat(PagingData<Chat> data) {
        // A null value is posted by the view model after a load error. In that case the current
        // items are kept, but the refresh spinner is still stopped.
        if (data != null) {
            // Submitting against the view lifecycle stops the adapter's paging collection when the
            // view is destroyed.
            mAdapter.submitData(getViewLifecycleOwner().getLifecycle(), data);
        }
        mBinding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setPinChatView(boolean visibility) {
        // Receives true only while exactly one chat is chosen, as computed in the view model.
        mBinding.imvPinChat.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showChooseDelete() {
        mAdapter.showAllCheckBox();
        hideFloatButton();
    }

    @Override
    public void showSwipeRefresh() {
        mBinding.pbChatList.setVisibility(View.VISIBLE);
    }
}
