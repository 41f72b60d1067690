/*
 * Shows the user's conversations as a list, keeps it in step with events from the app's shared
 * event bus, and offers a mode for picking several chats to delete. Chat maps arrive either from
 * the activity-scoped view model's LiveData or from bus events. updateList hands each map to
 * processList, which merges it into chatList, and clearChats then drops chats without a last
 * message. swapListAdapter copies the filtered, sorted result into the adapter, whose getView
 * fills rows through the static binding method. A long press enters delete mode: a preference flag
 * is set, pull-to-refresh is disabled, and checkbox taps travel over the bus to
 * clickItemChatSubscriber, which keeps chosenChatList in step with the rows. Subscribers are
 * registered in onStart and passed to dispatchSticky in onStop, which also closes search and
 * leaves delete mode.
 */
package vn.briveren.ott.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.list.FilterableItemAdapter;
import app.model.Config;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.download.Base64Util;
import app.download.AvatarUtils;
import app.core.service.EventService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.chat.DeleteConversationOperation;
import vn.briveren.ott.operation.contact.ListContactFullOperation;
import vn.briveren.ott.provider.MessageProvider;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.ClickCheckBoxChatEvent;
import vn.briveren.ott.pubsub.event.DeleteChatEvent;
import vn.briveren.ott.pubsub.event.KeepAliveActiveTimeEvent;
import vn.briveren.ott.pubsub.event.ReceiveUpdateContactEvent;
import vn.briveren.ott.pubsub.event.UpdateChatListEvent;
import vn.briveren.ott.pubsub.event.UpdateChatListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateChatStatusEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateContactEvent;
import vn.briveren.ott.pubsub.subscriber.ClickCheckBoxChatSubscriber;
import vn.briveren.ott.pubsub.subscriber.KeepAliveActiveSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateViewSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.AskConfirmDialog;
import vn.briveren.ott.utils.dialog.CallSelectedDialog;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.dialog.TempPhoneSelectDialog;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.emoticon.EmoticonTextView;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.activity.ContactListActivity;
import vn.briveren.ott.viewmodel.ChatViewModel;

public class ChatListFragment extends HomeFragment {

    public static final String TAG = "ChatListFragment";
    /**
     * Preference key that is true while delete mode is showing; reloadListViewChat and
     * reloadListViewChatRemoveContact read it to skip reloading while chats are being picked.
     */
    public static final String DELETE_CONVERSATION = "delete_conversation";
    public ChatListAdapter mAdapter;
    public ListView mListView;
    public ImageView imvDelete;
    public View mEmptyLayout;
    public ImageView mNewChat;
    public RadioGroup mShowGroup;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds a string resource id, R.string.all or R.string.group, used only as a tab marker;
     * exitSearch maps it back to the matching radio button.
     */
    public int currentChatType = R.string.all;
    public ProgressBar progressBar;
    public AppCompatImageView imvFloatButton;
    public RelativeLayout rlDelete;
    public TextView tvCancel;
    /**
     * Index of the first visible row at the last scroll callback, compared with the new index to
     * find the scroll direction.
     */
    public int mLastFirstVisibleItem;
    public long currentTargetId = -1;
    /**
     * Master set of chats merged from every source. The adapter shows a filtered copy built by
     * swapListAdapter, and each shown read or write of this object happens on the main thread.
     */
    public ChatList chatList = new ChatList();
    public DeleteConversationOperation deleteConversationOperation = null;
    public CallSelectedDialog callSelectedDialog = null;
    /**
     * 0 until the first scroll that moves the first visible row, then 2 after scrolling down and 1
     * after scrolling up.
     */
    public int scrollState = 0;

    public static ChatListFragment newInstance() {
        return new ChatListFragment();
    }

    /**
     * Chats picked in delete mode. The delete icon hands this list to DeleteConversationOperation;
     * it is trimmed when a deletion result arrives and emptied by clearDeleteMulti.
     */
    public ArrayList<Chat> chosenChatList = new ArrayList<>();

    /**
     * Restores the radio button and the adapter's conversation type from currentChatType. It runs
     * after every list swap so the selected tab survives an adapter refresh. It does not change
     * the adapter's filter query.
     */
    public void exitSearch() {
        if (mShowGroup != null) {
            if (currentChatType == R.string.all) {
                mShowGroup.check(R.id.chat_list_all);
            } else if (currentChatType == R.string.group) {
                mShowGroup.check(R.id.chat_list_group);
            }
        }
        if (mAdapter != null) {
            mAdapter.setCurrentConversationType(currentChatType);
        }
    }

    /**
     * The type is set before filtering so the filter sees the current tab. Filter.filter runs its
     * work asynchronously and publishes the result later.
     */
    public void search(String filterQuery) {
        if (mAdapter != null) {
            mAdapter.setCurrentConversationType(currentChatType);
            mAdapter.getFilter().filter(filterQuery);
        }
    }

    /**
     * Wires the list, the refresh control and the tabs. It needs the views found in onCreateView,
     * so it runs from onActivityCreated. The adapter is created only once, with the user id from
     * preferences, and is reused when the view is recreated.
     */
    private void bindView() {
        mNewChat.setOnClickListener(view -> {

        });

        // Stops the list from passing its scrolls to a nested-scrolling parent.
        ViewCompat.setNestedScrollingEnabled(mListView, false);
        if (mAdapter == null) {
            String userId = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
            mAdapter = new ChatListAdapter(getActivity(), chatList, currentChatType, currentTargetId, userId);
        }

        mListView.setAdapter(mAdapter);
        // Only the direction is tracked; visibleItemCount and totalItemCount are ignored.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //checking scoll state

                if (mLastFirstVisibleItem < firstVisibleItem) {
                    //scrolling DOWN.
                    scrollState = 2;
                }
                if (mLastFirstVisibleItem > firstVisibleItem) {
                    //scrolling UP.
                    scrollState = 1;

                }

                mLastFirstVisibleItem = firstVisibleItem;
            }
        });

        // A tap has two meanings, chosen by whether the delete bar is visible: open the chat, or
        // toggle its checkbox in delete mode.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                final Chat item = (Chat) parent.getItemAtPosition(position);
                if (rlDelete.getVisibility() == View.GONE) {
                    try {
                        // Debounce: a tap within 1000 ms of the last accepted tap is dropped. With
                        // the last accepted tap at 5000 ms, a tap at 5800 gives 800 and is
                        // ignored; a tap at 6200 gives 1200, opens the chat and becomes the new
                        // lastClickTime. onResume resets lastClickTime to 0, so the first tap
                        // after returning always passes.
                        long currentClickTime = System.currentTimeMillis();
                        long elapsedTime = currentClickTime - lastClickTime;
                        Log.e("onItemClick", "currentClickTime = " + currentClickTime + ", lastClickTime = " + lastClickTime + ", elapsedTime = " + elapsedTime);
                        if (elapsedTime <= 1000) {
                            return;
                        } else {
                            lastClickTime = currentClickTime;
                        }
                    } catch (Exception e) {

                    }
                    if (item != null) {
                        ChatManager.showChat(ChatListFragment.this, item);
                    }
                } else {
                    //rlDelete is showing
                    boolean chosen = !item.isSelected();
                    // The new checked state is not applied here. It is posted as a
                    // ClickCheckBoxChatEvent, and clickItemChatSubscriber applies it on the main
                    // thread. If the bus is null the tap does nothing.
                    EventService eventService = EventService.getSharedInstance();
                    ClickCheckBoxChatEvent event = new ClickCheckBoxChatEvent(position, chosen);
                    EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                }

            }
        });

        // A long press enters delete mode. It shows the delete bar, marks the pressed chat
        // selected, adds it to chosenChatList once, and turns on checkboxes for every row.
        // Returning true consumes the press, so the item click handler does not also run.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                hideFloatButton();
                final Chat item = (Chat) mAdapter.getItem(position);
                // The next lines set the item to selected after this toggle, so it always ends up
                // selected.
                item.setSelected(!item.selected);
                if (!chosenChatList.contains(item)) chosenChatList.add(item);
                ((Chat) mAdapter.getItem(position)).setSelected(true);
                //Thực hiện đổi màu item khi ấn giữ
                mAdapter.showAllCheckBox();
                return true;
            }
        });

        // Pull-to-refresh asks ChatManager for the list again; updateView stops the spinner once a
        // list has been applied.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // A tab change posts a close-search event and stores the new type. An unknown id returns
        // before the adapter is touched.
        mShowGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.chat_list_all:
                        currentChatType = R.string.all;
                        closeSearch();
                        break;
                    case R.id.chat_list_group:
                        closeSearch();
                        currentChatType = R.string.group;
                        break;
                    default:
                        return;
                }
                mAdapter.setCurrentConversationType(currentChatType);
            }
        });

        // Starting state until the first updateView: no progress bar, and the empty layout is
        // shown.
        progressBar.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    public ChatViewModel mChatViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Scoped to the activity, so this view model is shared with any other fragment of the same
        // activity that asks for ChatViewModel.
        mChatViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
    }

    /**
     * Nothing is returned here; the list reaches this fragment later, through LiveData or bus
     * events.
     */
    private void loadData() {
        ChatManager.getInstance().listChatList();
    }

    /**
     * Existing observers are removed first, because onResume can call this repeatedly and each
     * extra observer would run updateList again for every change. The fragment is the lifecycle
     * owner, so updates arrive only while it is started.
     */
    private void loadLocal() {
        AppLog.tagApp().detailError(TAG + " loadLocal");
        if (mChatViewModel != null) {
            mChatViewModel.getAllChats().removeObservers(this);
            mChatViewModel.getAllChats().observe(this, this::updateList);
        }
    }

    /**
     * Posts an empty Config event on the shared bus; nothing is posted when the bus is null.
     */
    private void closeSearch() {
        EventService eventService = EventService.getSharedInstance();
        Config event = new Config();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(event);
        }
    }

    /**
     * Applies checkbox toggles posted by the item click handler. The position is looked up in the
     * adapter's current list, so it must still match the row that was tapped.
     */
    public ClickCheckBoxChatSubscriber clickItemChatSubscriber
            = new ClickCheckBoxChatSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventDelete(ClickCheckBoxChatEvent event) {

            Chat chat = (Chat) mAdapter.getItem(event.position);
            if (event.isChecked) {
                ((Chat) mAdapter.getItem(event.position)).setSelected(true);
                // No duplicate check here, unlike the long-press path.
                chosenChatList.add(chat);
            } else {
                chosenChatList.remove(chat);
                ((Chat) mAdapter.getItem(event.position)).setSelected(false);
            }

            // Removing the last pick leaves delete mode on its own: the checkboxes are hidden and
            // the floating button returns.
            if (chosenChatList.size() == 0) {
                mAdapter.hideAllCheckBox();
                showFloatButton();
            } else {
                hideFloatButton();
            }
            mAdapter.notifyDataSetChanged();
            mAdapter.refresh();
        }
    };

    /**
     * Leaves delete mode: hides the delete bar, shows the floating button, clears the preference
     * flag and re-enables pull-to-refresh.
     */
    private void showFloatButton() {
        rlDelete.setVisibility(View.GONE);
        imvFloatButton.setVisibility(View.VISIBLE);
        PreferenceProvider.getInstance(getActivity()).setBoolean(DELETE_CONVERSATION, false);
        swipeRefreshLayout.setEnabled(true);
    }

    /**
     * Enters delete mode. Pull-to-refresh is disabled so no refresh can be started while chats are
     * being picked.
     */
    private void hideFloatButton() {
        rlDelete.setVisibility(View.VISIBLE);
        imvFloatButton.setVisibility(View.GONE);
        PreferenceProvider.getInstance(getActivity()).setBoolean(DELETE_CONVERSATION, true);
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Hiding the checkboxes also clears each rebound chat's selected flag, because binding does
     * that whenever showCheckBox is false. The picked list is emptied last.
     */
    private void clearDeleteMulti() {
        showFloatButton();
        mAdapter.hideAllCheckBox();
        mAdapter.refresh();
        chosenChatList.clear();
    }

    /**
     * Runs only when ChatManager's clear-message flag is set. The deletion runs on AsyncTask's
     * background executor. The flag is reset at once, not when the deletion ends, so a second call
     * made meanwhile schedules nothing more.
     */
    private void clearMessageDatabase() {
        if (ChatManager.getInstance().isClearMessage()) {
            AppLog.tagApp().detailError(TAG + " clearMessageDatabase");
            AsyncTask.execute(() -> MessageProvider.deleteAll(getActivity()));
            ChatManager.getInstance().setClearMessage(false);
        }
    }

    /**
     * On a keep-alive event while the page is visible, clears ChatManager's reload flag, so the
     * next visibility change does not reload.
     */
    public final KeepAliveActiveSubscriber keepAliveActiveSubscriber = new KeepAliveActiveSubscriber(){
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void keepAliveActiveTime(KeepAliveActiveTimeEvent event) {

            PreferenceProvider.getInstance(getActivity()).getBoolean(DELETE_CONVERSATION);
            if (isVisibleToUser) {
                ChatManager.getInstance().setReloadChatList(false);
            }
        }
    };

    /**
     * Bus handlers that change chatList and rebuild the list. Each annotated handler runs on the
     * main thread.
     */
    public UpdateViewSubscriber updateChatListViewSubscriber = new UpdateViewSubscriber() {

        @Override
        public void handleUpdateChatDeleteView(DeleteChatEvent event) {
            // Confirms a finished deletion with a snackbar; the list itself changes through
            // handleUpdateChatView.
            showSnackBar(R.string.delete_chat_sucess);
        }

        // Sticky, so an event posted while this subscriber was not registered is delivered once it
        // subscribes. The event is passed to EventService.unsubscribe before the view is changed.
        @Override
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void handleUpdateChatView(UpdateChatViewEvent event) {

            Log.e(TAG, "UpdateChatViewEvent: " + event.getId());
            EventService.getInstance().unsubscribe(event);
            progressBar.setVisibility(View.GONE);
            // While hidden, the event only sets the reload flag, so setUserVisibleHint reloads
            // when the page is shown again.
            if (!isVisibleToUser)
                ChatManager.getInstance().setReloadChatList(true);
            // A null chat marks a deletion result. Its list holds raw ids that are Base64-encoded
            // to match the keys of chatList and the ids in chosenChatList. An empty list is shown
            // as a system error. In both cases delete mode is left.
            if (event.getChat() == null) {

                if (event.getChatList().size()>0) {
                    Log.e("chatList: ", "UpdateChatViewEvent size: " + chatList.mapSize());

                    for (int i = 0; i < event.getChatList().size(); i++) {
                        chatList.remove(Base64Util.encodeBase64Object(event.getChatList().get(i)));
                        // After a removal j is stepped back, so the element shifted into slot j is
                        // checked too. With chosen [A, B] both matching, A is removed at j = 0, j
                        // returns to 0, and B is then checked and removed.
                        for (int j = 0; j < chosenChatList.size(); j++) {
                            if (Base64Util.encodeBase64Object(event.getChatList().get(i)).equals(chosenChatList.get(j).getId())) {
                                chosenChatList.remove(j);
                                j--;
                            }
                        }

                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.system_error), Toast.LENGTH_LONG).show();
                }

                mAdapter.hideAllCheckBox();
                showFloatButton();
            } else {
                // A single-chat update keeps the selected flag of the entry it replaces, so an
                // update that arrives mid-selection does not uncheck the row. The list is
                // re-sorted afterwards.
                Chat currentChat = chatList.get(event.getId());
                Chat newChat = event.getChat();
                if (currentChat != null) {
                    newChat.setSelected(currentChat.isSelected());
                }
                chatList.update(event.getId(), newChat);
                chatList.sortWithTime();
            }

            // Shared tail: drop chats without a last message, rebuild the adapter list, restore
            // the tab, and show the empty layout only when the adapter has no rows.
            clearChats();
            swapListAdapter();
            exitSearch();
            if (mAdapter.getCount() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }

        }

        // Copies online flags onto chats already in chatList; ids not in chatList are ignored.
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateChatStatus(UpdateChatStatusEvent event) {

            Log.e(TAG, "UpdateChatStatusEvent");
            progressBar.setVisibility(View.GONE);

            for (UpdateChatStatusEvent.ChatStatus chatStatus : event.getArrayList()) {

                Chat chat = chatList.get(chatStatus.getChatId());
                if (chat != null) {
                    chat.setOnline(chatStatus.isOnline());
                }
            }



            clearChats();
            swapListAdapter();
            exitSearch();
            if (mAdapter.getCount() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }

        }


        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateChatListView(UpdateChatListViewEvent event) {

            Log.e(TAG, "UpdateChatListViewEvent " + event.getMap().size());
            progressBar.setVisibility(View.GONE);

            // A bulk map takes the same merge path as LiveData updates, so the same freshness rule
            // applies.
            Map<String, Chat> map = event.getMap();
            updateList(map);
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateContactView(UpdateContactEvent event) {
            // A changed contact triggers a new list request, so names and avatars taken from
            // contacts are bound again.
            if (event.getContact() != null) {
                ChatManager.getInstance().listChatList();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ReceiveUpdateContactEvent event) {
            Log.e("ReceiveUpdate", "ReceiveUpdateContactEvent isVisibleToUser = " + isVisibleToUser);
            // Ignored while the page is hidden.
            if (isVisibleToUser)
                reloadListViewChatRemoveContact();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(UpdateChatListEvent event) {

            // A Handler built without a Looper uses the current thread's, which is the main thread
            // here because of ThreadMode.MAIN. The progress dialog closes one second after the
            // event.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                }
            }, 1000);

        }

    };


    /**
     * Called on resume. Outside delete mode it re-observes LiveData. While visible and empty it
     * calls loadLocal again; since loadLocal removes old observers first, this still leaves one
     * observer. A pending reload flag clears the message database and resets the flag.
     */
    private void reloadListViewChat() {
        boolean isDeleteConversationAction = PreferenceProvider.getInstance(getActivity()).getBoolean(DELETE_CONVERSATION);
        if (!isDeleteConversationAction) {
            loadLocal();
        }
        if (isVisibleToUser) {
            if (chatList != null && chatList.mapSize() == 0) {
                Utils.logChat(TAG + " onResume load from cache");
                loadLocal();
            }
            if (ChatManager.getInstance().isReloadChatList()) {
                clearMessageDatabase();
                ChatManager.getInstance().setReloadChatList(false);
            }
        }


    }

    /**
     * Same as reloadListViewChat, except that outside delete mode it requests the list from
     * ChatManager instead of observing LiveData.
     */
    private void reloadListViewChatRemoveContact() {
        boolean isDeleteConversationAction = PreferenceProvider.getInstance(getActivity()).getBoolean(DELETE_CONVERSATION);
        if (!isDeleteConversationAction) {
            loadData();
        }
        if (isVisibleToUser) {
            if (ChatManager.getInstance().isReloadChatList()) {
                clearMessageDatabase();
                ChatManager.getInstance().setReloadChatList(false);
            }

        }


    }

    /**
     * True only when audio recording and both external-storage permissions are granted.
     */
    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
        int result1 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * The reload flag is cleared before the work starts, so a failure is not retried on the next
     * visibility change. An empty list only clears the clear-message flag and never wipes the
     * message database. Otherwise, after 100 ms a progress dialog is shown, closed again after 10
     * s, and the full contact list is requested. Any exception is only logged, and the delayed
     * work is skipped once the activity is detached.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for the bus handlers and reload helpers, which do their work only while this is
        // true. It is false until the first call.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && ChatManager.getInstance().isReloadChatList()) {
            ChatManager.getInstance().setReloadChatList(false);
            try {
                Log.e("isVisibleToUser", "isVisibleToUser = " + isVisibleToUser);
                if (mAdapter.getCount() == 0) {
                    if (ChatManager.getInstance().isClearMessage())
                        ChatManager.getInstance().setClearMessage(false);
                } else {
                    clearMessageDatabase();
                    new Handler().postDelayed(() -> {
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(() -> {
                        ((BaseActivity) getActivity()).showProgressDialog(R.string.chat_updating);
                        new Handler().postDelayed(() -> hideProgressDialog(), 10000);
                        // The visible rows are redrawn before the full contact list is requested.
                        mAdapter.notifyDataSetChanged();
                        mListView.invalidateViews();
                        new ListContactFullOperation().fire();
                        });
                    }, 100);
                }
            } catch (Exception e) {
                Log.e("Exception", "e.getMessage() = " + e.getMessage());
            }

        }
    }

    public boolean isFistVisible = true;
    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    public boolean isVisibleToUser = false;

    /**
     * Looks up every view before init and before onActivityCreated calls bindView, which depends
     * on them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.chat_list, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mListView = (ListView) view.findViewById(R.id.chat_list);
        mEmptyLayout = view.findViewById(R.id.chat_list_empty);
        mNewChat = (ImageView) view.findViewById(R.id.chat_list_empty_icon);
        mShowGroup = view.findViewById(R.id.show_group);
        progressBar = view.findViewById(R.id.pb_chat_list);
        rlDelete = view.findViewById(R.id.rl_delete);
        imvDelete = view.findViewById(R.id.imv_delete);
        tvCancel = view.findViewById(R.id.tvCancel);
        imvFloatButton = view.findViewById(R.id.imvFloatingButton);


        imvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the chats picked so far; the list is changed later, when the result event
                // arrives or delete mode is left.
                deleteConversationOperation = new DeleteConversationOperation(chosenChatList);
                deleteConversationOperation.fire();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves delete mode and forgets every pick.
                clearDeleteMulti();
            }
        });
        Log.e(TAG, "onCreateView");
        init(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because the views from onCreateView exist and the activity is attached by now.
        bindView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // All three subscribers are registered before data is requested, so result events can
        // reach them.
        EventService.getSharedInstance().subscribe(updateChatListViewSubscriber);
        EventService.getSharedInstance().subscribe(clickItemChatSubscriber);
        EventService.getSharedInstance().subscribe(keepAliveActiveSubscriber);

        loadData();
        AppLog.tagApp().detailError(TAG + " onStart ");
    }

    @Override
    public void onStop() {
        // Leaving the screen also closes search and delete mode, so returning always shows the
        // normal list.
        EventService.getInstance().dispatchSticky(updateChatListViewSubscriber);
        EventService.getSharedInstance().dispatchSticky(clickItemChatSubscriber);
        EventService.getSharedInstance().dispatchSticky(keepAliveActiveSubscriber);

        closeSearch();
        clearDeleteMulti();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the first tap after resuming pass the debounce in the item click handler.
        lastClickTime = 0l;
        reloadListViewChat();
    }

    @Override
    public void onDestroy() {
        // Clears mDisposable, to which each updateList pipeline was added, before the fragment
        // goes away.
        mDisposable.clear();
        super.onDestroy();
    }

    /**
     * Converts dp to pixels with the screen density and truncates: 8 dp at density 2.0 gives 16
     * px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Cached row views stored as the row's tag, so findViewById runs only when a row is first
     * bound. position records the last position bound into the row.
     */
    public static class ChatViewHolder {
        public WalaImageView userAvatar;
        public TextView displayName;
        public TextView timeStamp;
        public EmoticonTextView lastMessage;
        public ImageView systemAvatar;
        public ImageView pinned;
        public TextView newMessageCount;
        public View status;
        public CheckBox cbChat;
        public int position;
        public View rootChatItem;
        public TextView mentioned;
    }

    /**
     * Fills one recycled row. A chat with no last message hides the row. The avatar comes first
     * from a VCONTACT contact of a non-system peer chat, then from the chat's own avatar, then for
     * peer chats from initials of the contact name, chat name or phone number; groups get a
     * default icon. The displayed name follows contact name, then chat name, then phone number.
     */
    public static void binding(View row, int position, Chat chat, boolean showCheckBox, String userId) {
        ChatViewHolder holder = (ChatViewHolder) row.getTag();
        if (holder == null) {
            holder = new ChatViewHolder();
            row.setTag(holder);
            holder.userAvatar = (WalaImageView) row.findViewById(R.id.user_avatar);
            holder.displayName = (TextView) row.findViewById(R.id.user_name);
            holder.timeStamp = (TextView) row.findViewById(R.id.time_stamp);
            holder.lastMessage = (EmoticonTextView) row.findViewById(R.id.last_msg);
            holder.systemAvatar = (ImageView) row.findViewById(R.id.system_avatar);
            holder.pinned = (ImageView) row.findViewById(R.id.pinned);
            holder.newMessageCount = (TextView) row.findViewById(R.id.new_msg_count);
            holder.status = row.findViewById(R.id.v_status);
            holder.cbChat = row.findViewById(R.id.chat_history_item_check);
            holder.rootChatItem = row.findViewById(R.id.ll_root_chat_item);
            holder.mentioned = row.findViewById(R.id.mentioned);
        }
        if (chat.getLastMessage() == null) {
            row.setVisibility(View.GONE);
        } else {
            row.setVisibility(View.VISIBLE);
            holder.position = position;
            Context context = row.getContext();
            holder.systemAvatar.setVisibility(View.GONE);

            Boolean hasAvatar = false;
            String chatName = "";
            // Reset on every bind because rows are recycled; the online dot is set again only for
            // matching contacts.
            holder.status.setBackgroundResource(R.color.transparent);
            Contact contact = OttRepository.getInstance()
                    .getContactDataSource()
                    .getContact(chat.getContactId());
            // Only peer, non-system chats whose contact has type VCONTACT use the contact's online
            // state, avatar and name.
            if (contact != null && chat.getType()== Chat.Type.PEER && chat.getRole() != Chat.Role.SYSTEM && contact.getType() == Contact.Type.VCONTACT) {
                holder.status.setBackgroundResource(contact.isOnline() ? R.drawable.bg_ott_circle_online : R.drawable.bg_ott_circle_offline);
                if (!TextUtils.isEmpty(contact.getAvatar())) {
                    holder.userAvatar.setImageURI(contact.getAvatar());
                    hasAvatar = true;
                }
                if (chat.getType() == Chat.Type.PEER) {
                    chatName = contact.getName();
                }
            }
            if (!hasAvatar) {
                if (TextUtils.isEmpty(chat.getAvatar())) {
                    if (chat.getType() == Chat.Type.PEER) {
                        if (!TextUtils.isEmpty(chatName)) {
                            Log.e("userAvatar: ", "chatName:  " + chatName);
                            holder.userAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(chatName));
                        } else if (!TextUtils.isEmpty(chat.getName())) {
                            holder.userAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(chat.getName()));
                            Log.e("userAvatar: ", "chat:  " + chat.getName());
                        } else if (!TextUtils.isEmpty(chat.getContactTel())) {
                            holder.userAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(chat.getContactTel()));
                        }
                    } else {
                        holder.userAvatar.setImageResource(R.drawable.ic_ott_group_default);
                    }
                } else {
                    holder.userAvatar.setImageURI(chat.getAvatar());
                }
            }

            if (!TextUtils.isEmpty(chatName)) {
                holder.displayName.setText(chatName);
            } else if (!TextUtils.isEmpty(chat.getName())) {
                holder.displayName.setText(chat.getName());
            } else {
                holder.displayName.setText(chat.getContactTel());
            }
            // A chat marked unread shows an empty badge. Otherwise a count of 0 hides the badge,
            // 42 shows "42", and any count of 100 or more, such as 150, shows "99+".
            if (chat.isMarkUnread()) {
                holder.newMessageCount.setVisibility(View.VISIBLE);
                holder.newMessageCount.setText("");
            } else {
                holder.newMessageCount.setVisibility(chat.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);
                holder.newMessageCount.setText(chat.getUnReadCount() >= 100 ? "99+" : String.valueOf(chat.getUnReadCount()));
            }

            if (chat.getLastMessage() != null) {
                // Mention text is preferred unless it is empty or the message is a join-via-link
                // message; those show the normal preview.
                if (chat.getLastMessage().getTextMention() != null && !chat.getLastMessage().getTextMention().equals("") && chat.getLastMessage().getType() != Message.Type.JOIN_GROUP_VIA_LINK) {
                    holder.lastMessage.setText(chat.getLastMessage().getTextMention());
                } else {
                    holder.lastMessage.setText(chat.getLastMessage().getMessagePreview(context));
                }
                holder.timeStamp.setText(Utils.timeForChatList(context, chat.getLastMessage().getTime()));
            }
            boolean isMention = false;
            if (chat.getListMessageMentionId() != null && chat.getListMessageMentionId().size() > 0) {
                isMention = true;
                AppLog.tagApp().e("ChatListFragment getListMessageMentionId " + chat.getListMessageMentionId().size());
            }
            // The "@" badge appears only in group chats with at least one mentioned message id.
            if (chat.getType() == Chat.Type.GROUP && isMention) {
                holder.mentioned.setVisibility(View.VISIBLE);
                holder.mentioned.setText("@");
            } else {
                holder.mentioned.setVisibility(View.GONE);
            }


            // Hiding the checkbox also clears the chat's selected flag, so leaving delete mode
            // unselects each chat as its row is bound again.
            if (showCheckBox) {
                holder.cbChat.setVisibility(View.VISIBLE);
            } else {
                holder.cbChat.setVisibility(View.GONE);
                chat.setSelected(false);
            }
            if (chat.isSelected()) {
                holder.cbChat.setChecked(true);
            } else {
                holder.cbChat.setChecked(false);
            }


        }

    }

    @Override
    public View getScrollableView() {
        return mListView;
    }

    @Override
    public void onFABClick() {
        // The floating button opens the contact list page.
        ViewManager.getInstance().showPage(ContactListActivity.class);
    }

    /**
     * Takes the number from contactTel, or from the first member when that is blank. When temp
     * phones exist, a dialog asks which line to call from; one option passes the chosen TempPhone
     * number, the other calls without it. "+" plus the number is passed as the second argument.
     */
    private void callOutType0(Chat chat) {
        String callerNumber = "";
        if (org.apache.commons.lang3.StringUtils.isBlank(chat.getContactTel())) {
            callerNumber = chat.getMembers().get(0).getTel();
        } else {
            callerNumber = chat.getContactTel();
        }

        if (ChatManager.getInstance().getTempPhoneHashMap().size() > 0) {
            String finalCallerNumber = callerNumber;
            TempPhoneSelectDialog.init("", false, new TempPhoneSelectDialog.OnSelectDialogAction() {
                @Override
                public void onSelectZoota() {
                    CallManager.getInstance()
                            .callOut(finalCallerNumber, "+" + finalCallerNumber,
                                    getFragmentManager());
                }


                @Override
                public void onSelectTemp(TempPhone selectedNumber) {
                    CallManager.getInstance()
                            .callOut(finalCallerNumber, "+" + finalCallerNumber, selectedNumber.getNumber(),
                                    getFragmentManager());
                }

                @Override
                public void onCancel() {

                }
            }).show(getFragmentManager(), "temp phone selector");


        } else {
            CallManager.getInstance()
                    .callOut(callerNumber, "+" + callerNumber, getFragmentManager());
        }
    }

    /**
     * Same steps as callOutType0.
     */
    private void callOutType1(Chat chat) {
        String callerNumber = "";
        if (org.apache.commons.lang3.StringUtils.isBlank(chat.getContactTel())) {
            callerNumber = chat.getMembers().get(0).getTel();
        } else {
            callerNumber = chat.getContactTel();
        }
        if (ChatManager.getInstance().getTempPhoneHashMap().size() > 0) {
            String finalCallerNumber = callerNumber;
            TempPhoneSelectDialog.init("", false, new TempPhoneSelectDialog.OnSelectDialogAction() {
                @Override
                public void onSelectZoota() {
                    CallManager.getInstance()
                            .callOut(finalCallerNumber, "+" + finalCallerNumber,
                                    getFragmentManager());
                }


                @Override
                public void onSelectTemp(TempPhone selectedNumber) {
                    CallManager.getInstance()
                            .callOut(finalCallerNumber, "+" + finalCallerNumber, selectedNumber.getNumber(),
                                    getFragmentManager());
                }

                @Override
                public void onCancel() {

                }
            }).show(getFragmentManager(), "temp phone selector");


        } else {
            CallManager.getInstance()
                    .callOut(callerNumber, "+" + callerNumber, getFragmentManager());
        }
    }

    /**
     * Removes chats without a last message. After a removal i is stepped back, so the entry
     * shifted into slot i is checked too: with [A without a message, B], A goes at i = 0 and B is
     * checked at i = 0 on the next pass.
     */
    private void clearChats() {
        for (int i = 0; i < chatList.mapSize(); i++) {
            Chat chat = chatList.get(i);
            if (chat.getLastMessage() == null) {
                chatList.remove(chatList.get(i).getId());
                i--;
            }
        }
    }

    /**
     * Time of the last tap accepted by the debounce, in epoch milliseconds; 0 means none since
     * resume.
     */
    public long lastClickTime = 0l;

    /**
     * Entry point for both LiveData and bus map updates.
     */
    private void updateList(Map<String, Chat> map) {

        // processList changes chatList on AndroidSchedulers.mainThread(), where all other access
        // to chatList runs.
        // updateView then runs on the main thread. Errors are only logged, so the view keeps its
        // previous content.
        mDisposable.add(io.reactivex.Flowable.just(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Map<String, Chat>>) this::processList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> updateView(), throwable -> {
                    Log.e(TAG, "updateList: ERROR " + throwable.getLocalizedMessage());
                }));

    }

    /**
     * Merges a map into chatList. When chatList already has entries, an incoming chat replaces its
     * entry unless the stored lastUpdate is strictly greater: old 200 and new 150 skips the
     * update, old 150 and new 150 replaces it. A replacement keeps the selected flag. Entries
     * missing from the map stay. An empty map only prunes.
     */
    private void processList(Map<String, Chat> map) {

        AppLog.tagApp().detailError(TAG + " updateList updateList size " + map.size() + " old " + chatList.mapSize());
        if (map.size() > 0) {
            if (chatList.mapSize() > 0) {
                for (Map.Entry<String, Chat> entry : map.entrySet()) {
                    Chat chatNew = entry.getValue();
                    Chat chatOld = chatList.get(chatNew.getId());
                    if (chatOld != null) {
                        if (chatOld.getLastUpdate() > chatNew.getLastUpdate()) {

                            Log.e(TAG, "processList: outdated chat " + chatNew.getName());
                            continue;
                        }

                        chatNew.setSelected(chatOld.isSelected());
                    }
                    chatList.insertOrUpdateWithoutEvent(chatNew);
                }
                chatList.sortWithTime();

            } else {
                Log.e(TAG, "processList: asbsa ");
                // When chatList is empty, the whole map is inserted and sorted in one step.
                chatList.insertOrUpdateWithSortViaTime(map);
            }
        }
        clearChats();
    }

    /**
     * Applies the merged list to the screen and stops the refresh spinner, which was started by a
     * swipe or not at all.
     */
    private void updateView() {
        swapListAdapter();
        exitSearch();
        swipeRefreshLayout.setRefreshing(false);
        if (mAdapter.getCount() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Builds a fresh ChatList of chats with an empty work-space code and a last message. System
     * chats get their last-message time set to now before sorting. A sort runs only for more than
     * one entry. ApiChatEvent is posted before the adapter swaps to the new list.
     */
    private void swapListAdapter() {

        List<Chat> chats = new ArrayList<>(chatList.getValueCollection());
        ChatList mchatList = new ChatList();
        for (int i = 0; i < chats.size(); i++) {
            Chat chatCheck = chats.get(i);
            if (chatCheck.getWorkSpaceCode().isEmpty() && chatCheck.getLastMessage() != null) {
                if (chatCheck.getRole() == Chat.Role.SYSTEM) {
                    chatCheck.getLastMessage().setTime(System.currentTimeMillis());
                }
                mchatList.insertOrUpdateWithoutEvent(chatCheck);
            }
        }
        if (mchatList.mapSize() > 1) {
            mchatList.sortWithTime();
        }

        EventService eventService = EventService.getInstance();
        ApiChatEvent event = new ApiChatEvent();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(event);
        }
        mAdapter.swapList(mchatList);
    }

    /**
     * Free call to the chat's number, taken from contactTel or the first member; the "+" form is
     * passed alongside it.
     */
    private void callFreeType1(Chat chat) {
        String callerNumber = "";
        if (ViewManager.getInstance() != null) {
            if (org.apache.commons.lang3.StringUtils.isBlank(chat.getContactTel())) {
                callerNumber = chat.getMembers().get(0).getTel();
            } else {
                callerNumber = chat.getContactTel();
            }
            CallManager.getInstance()
                    .callFree(callerNumber, "+" + callerNumber, getFragmentManager());
        }
    }

    /**
     * Asks for confirmation before deleting one chat. Cancelling the progress dialog stops the
     * running operation.
     */
    private void deleteChat(int position) {
        final Chat chat = (Chat) mAdapter.getItem(position);
        if (chat == null) {
            return;
        }
        AskConfirmDialog.init(getString(R.string.chat_delete_confirm), new OnConfirmDialogAction() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onAccept() {
                deleteConversationOperation = new DeleteConversationOperation(chat.getId());
                showProgressDialog(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (deleteConversationOperation != null) {
                            deleteConversationOperation.stop();
                        }
                    }
                });
                deleteConversationOperation.fire();

            }
        }).show(getFragmentManager(), getString(R.string.delete));
    }

    /**
     * List adapter over ChatList with four view types. Rows without a last message, hidden rows
     * and disabled rows become blank, unclickable placeholders.
     */
    public class ChatListAdapter extends FilterableItemAdapter<ChatList> {

        public int currentConversationType;

        public Context context = null;
        public boolean isPress;
        public String userId;

        public ChatListAdapter(Context context, ChatList originalList, int currentConversationType, long currentTargetId, String userId) {
            super(context, originalList);
            this.currentConversationType = currentConversationType;
            this.context = context;
            this.userId = userId;
        }

        public void swapSelectedDataSource() {
            notifyDataSetInvalidated();
        }


        /**
         * The original and filtered lists both point at the new ChatList, so any earlier filter
         * result is dropped until the filter runs again. invalidateViews forces visible rows to
         * rebind.
         */
        public void swapList(ChatList chatList) {
            originalList = chatList;
            filterList = originalList;
            notifyDataSetChanged();
            mListView.invalidateViews();
        }

        /**
         * Returns 0 to 3, which must stay below getViewTypeCount. System chats give 3 and groups
         * give 2. Hidden peers give 2; other peers give 1 or 0 by the first member's user flag, or
         * 3 if reading that member throws, for example with no members. Any other type gives 3.
         */
        @Override
        public int getItemViewType(int position) {
            Chat chat = (Chat) getItem(position);
            if (chat.getRole() == Chat.Role.SYSTEM) {
                return 3;
            } else if (chat.getType() == Chat.Type.GROUP) {
                return 2;
            } else if (chat.getType() == Chat.Type.PEER) {
                if (chat.isHideChat()) {
                    return 2;
                } else {
                    boolean isViettalkUser = false;
                    try {
                        isViettalkUser = chat.getMembers().get(0).isViettalk_user();
                    } catch (Exception e) {
                        AppLog.tagApp().detailError("ERROR: " + chat.getName());
                        return 3;
                    }
                    return isViettalkUser ? 1 : 0;
                }

            } else {
                return 3;
            }
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Needed because isEnabled varies by row.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Uses the same test as getView's placeholder, so blank rows cannot be tapped.
            Chat chat = (Chat) getItem(position);
            return chat.getLastMessage() != null && !chat.isHideChat() && !chat.isDisable();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Chat chat = (Chat) getItem(position);
            if (chat.getLastMessage() == null || chat.isHideChat() || chat.isDisable()) {
                // The placeholder is not a LinearLayout, so when it is recycled into a real row it
                // is replaced by a fresh inflation below.
                return new View(context);
            }

            if (!(convertView instanceof LinearLayout))
                convertView = inflater.inflate(R.layout.chat_list_item, parent, false);
            ChatListFragment.binding(convertView, position, chat, isPress, userId);
            // Set after binding, so the highlight follows the selected flag as binding left it.
            convertView.setBackgroundResource(chat.selected ? R.drawable.bg_ott_list_item_highlight : R.drawable.bg_ott_ist_item);
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public <H extends FilterableItemAdapter<ChatList>.ItemFilter> H getBaseFilter() {
            return null;
        }


        @Override
        public long getItemId(int i) {
            // The row id is the position, so ids change when the list is reordered.
            return i;
        }

        public void setCurrentConversationType(int type) {
            currentConversationType = type;
        }

        /**
         * isPress is passed to binding as showCheckBox for every row.
         */
        private void showAllCheckBox() {
            isPress = true;
            notifyDataSetChanged();
        }

        private void hideAllCheckBox() {
            isPress = false;
            notifyDataSetChanged();
        }
    }
}
