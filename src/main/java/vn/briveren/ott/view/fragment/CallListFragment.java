/*
 * Shows the user's call history as a list with an all/missed filter, a long-press multi-select
 * delete mode, and tap-to-call from each row. Data arrives as event-bus events:
 * LoadCallListOperation results and the view model's cached merged calls feed justShow, and single
 * new calls are merged into the top row by insertOrUpdateNewestCallToList. CallAdapter filters the
 * rows and binds each one through the static binding method, which posts ClickItemCallEvent. The
 * fragment's subscribers then look up the contact and check blocking, network and call permission
 * before starting a call through CallManager. Delete mode is signalled by rlDelete being visible
 * and mirrored in the DELETE_CALL preference. callSelected, typeCallSelected and callType carry a
 * pending call across the contact lookup, the permission prompt and a remake request.
 */
package vn.briveren.ott.view.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Map;

import app.download.AvatarUtils;
import app.list.FilterableItemAdapter;
import app.model.Level;
import app.core.service.EventService;
import app.connection.ConnectionManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.CallList;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.call.DelListCallHistoryOperation;
import vn.briveren.ott.operation.call.LoadCallListOperation;
import vn.briveren.ott.operation.call.MarkReadCallsOperation;
import vn.briveren.ott.operation.contact.GetContactOperation;
import vn.briveren.ott.provider.ContactProvider;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.pubsub.event.ClickCheckBoxCallEvent;
import vn.briveren.ott.pubsub.event.ClickItemCallEvent;
import vn.briveren.ott.pubsub.event.GetContactEvent;
import vn.briveren.ott.pubsub.event.ReMakeCallEvent;
import vn.briveren.ott.pubsub.event.ReceiveCallListViewEvent;
import vn.briveren.ott.pubsub.event.ReceiveDelHistoryCallEvent;
import vn.briveren.ott.pubsub.event.ShowCallListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateCallListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateContactListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateDelHistoryCallViewEvent;
import vn.briveren.ott.pubsub.subscriber.ClickCheckBoxCallSubscriber;
import vn.briveren.ott.pubsub.subscriber.ClickItemCallSubscriber;
import vn.briveren.ott.pubsub.subscriber.GetContactSubscriber;
import vn.briveren.ott.pubsub.subscriber.RemakeCallSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateCallViewSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateViewSubscriber;
import vn.briveren.ott.utils.PermissionUtils;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.AskConfirmDialog;
import vn.briveren.ott.utils.dialog.CallSelectedDialog;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.dialog.TempPhoneSelectDialog;
import vn.briveren.ott.utils.dialog.VoiceErrorPopup;
import vn.briveren.ott.utils.widget.OnSingleClickListener;
import vn.briveren.ott.utils.widget.WalaImageView;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.activity.CallDetailActivity;
import vn.briveren.ott.view.activity.CreateCallActivity;
import vn.briveren.ott.viewmodel.CallViewModel;

/**
 * The subscriber fields below are anonymous objects bound to this instance. onStart registers all
 * six and onStop passes the same six to dispatchSticky in the same order, so a new subscriber
 * needs adding to both lists.
 */
public class CallListFragment extends HomeFragment {
    public static final String TAG = "CallListFragment";
    /**
     * Preference key that mirrors delete mode. hideFloatButton stores true and showFloatButton
     * stores false, and onResume reads it to decide whether to dismiss callSelectedDialog and
     * refresh the empty state.
     */
    public static final String DELETE_CALL = "delete_call";
    /**
     * Values of typeCallSelected read by callGoing. CALL_FREE_FLAG (0) opens the free-or-out
     * choice dialog, CALL_OUT_FLAG (1) goes to callFree, and value 2 goes to callOutType0.
     * reMakeCall compares callType, not typeCallSelected, against CALL_OUT_FLAG.
     */
    public static final int CALL_FREE_FLAG = 0;
    public static final int CALL_OUT_FLAG = 1;
    /**
     * Request code passed to PermissionUtils.requestCallPermission. onRequestPermissionsResult
     * acts only on results carrying this code and returns for any other.
     */
    public final int REQUEST_CALL_PERMISSION = 26;


    public SwipeMenuListView mListView = null;
    public CallAdapter mAdapter = null;
    /**
     * Backing store handed to CallAdapter as its item collection, so inserts, removes and
     * clearData made here show after mAdapter.refresh(). Rows are kept ordered through
     * insertOrUpdateWithSortViaTime, and index 0 is the row that new calls are merged into.
     */
    public CallList callList = new CallList();
    public FrameLayout callListEmpty = null;
    /**
     * Paging flags. Within this class only handleUpdateCallListView writes them: it clears
     * loadMore and copies noMore from the event.
     */
    public boolean noMore = false;
    public boolean loadMore = false;


    public RadioGroup mFilter = null;
    /**
     * Overloaded call marker. Before a permission prompt it holds 0 (callFree on grant) or 1
     * (callOut on grant). Once a call is started, callFree sets it to 1 and callOut or
     * callOutType0 set it to 2, and reMakeCall uses that value to repeat the call.
     */
    public int callType = 0;


    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout rlDelete;
    public ImageView imvDelete;

    public TextView tvCancel;
    /**
     * showFloatButton and hideFloatButton always switch this button opposite to rlDelete.
     */
    public AppCompatImageView imvFloatButton;

    /**
     * Calls picked in delete mode. They are the Call objects returned by the adapter, so checked
     * flags set on them show in the rows; the delete button sends a copy of this list.
     */
    public ArrayList<Call> chosenCallList = new ArrayList<>();
    /**
     * Created in onAttach and scoped to this fragment; setUserVisibleHint checks it for null
     * before observing the cached merged calls.
     */
    public CallViewModel mCallViewModel;


    public CallListFragment() {
    }

    public static CallListFragment newInstance() {
        return new CallListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and caches view references. isFistVisible is reset so that the first
        // visible hint after each new view runs its one-time branch.
        View view = inflater.inflate(R.layout.call_list, container, false);
        Log.e(TAG, "onCreateView: ");
        isFistVisible = true;
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mListView = view.findViewById(R.id.call_list);
        callListEmpty = view.findViewById(R.id.callListEmpty);
        mFilter = view.findViewById(R.id.show_call);
        rlDelete = view.findViewById(R.id.rl_delete);
        imvDelete = view.findViewById(R.id.imv_delete);
        tvCancel = view.findViewById(R.id.tvCancel);
        imvFloatButton = view.findViewById(R.id.imvFloatingButton);

        imvDelete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Works on a snapshot of chosenCallList, so later checkbox changes do not affect
                // this request. Expanding merged rows runs on the computation scheduler, an empty
                // result is dropped by the filter, and the delete operation is fired from that
                // thread. Its result comes back through onDelHistoryCall or
                // onReceiveDelListCallHistory. Errors are only printed, and the subscription is
                // kept in mDisposable.
                mDisposable.add(io.reactivex.Flowable.just(new ArrayList<>(chosenCallList)).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .map(v1 -> getChosenCallListSend(v1)).filter((io.reactivex.functions.Predicate<ArrayList>) lstCall -> lstCall.size() > 0)
                        .subscribe(lstCall2 -> {
                            new DelListCallHistoryOperation(lstCall2).fire();
                        }, (io.reactivex.functions.Consumer<Throwable>) Throwable::printStackTrace));
            }
        });

        tvCancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Leaves delete mode: it shows the float button, hides the checkboxes (binding
                // then clears each bound row's checked flag), redraws the rows and empties the
                // selection.
                showFloatButton();
                mAdapter.hideAllCheckBox();
                mAdapter.refresh();
                chosenCallList.clear();
            }
        });
        init(view);
        return view;
    }

    @Override
    public View getScrollableView() {
        return mListView;
    }

    /**
     * Set in onStop. The next onStart reloads the list when the fragment is also visible, so
     * coming back to the foreground refreshes the data.
     */
    public boolean isReset = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a session profile, the adapter and every list listener stay unset, so mAdapter
        // remains null and the list does not react to taps.
        if (SessionManager.getInstance() == null || SessionManager.getInstance().getProfile() == null) {
            showSnackBar(R.string.system_error);
            return;
        }
        // The profile's telco type goes into the adapter. binding uses it to decide which rows
        // show the call icon and which call option a tap sends.
        int typeTelco = SessionManager.getInstance().getProfile().getTelco();
        /*khoi tao adapter*/
        mAdapter = new CallAdapter(getActivity(), callList, getFragmentManager(), typeTelco);
        /*set adapter*/
        mListView.setAdapter(mAdapter);
        // Turns off nested scrolling for the list, so it does not pass scroll deltas to a
        // nested-scrolling parent.
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(mListView, false);
        /*tat xoay*/
        swipeRefreshLayout.setRefreshing(false);

        /*set check change radio button danh sach cuoc goi*/
        mFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                               @Override
                                               public void onCheckedChanged(RadioGroup group, int checkedId) {
                                                   // Each radio button sends the matching localized
                                                   // string as the filter text. CallFilter lowercases
                                                   // it and compares it with the same resources to
                                                   // choose either all calls or only the calls whose
                                                   // local end type is 0.
                                                   switch (checkedId) {
                                                       case R.id.call_list_all:
                                                           mAdapter.getFilter().filter(getString(R.string.all));
                                                           break;
                                                       case R.id.call_list_miss:
                                                           mAdapter.getFilter().filter(getString(R.string.voip_call_missed));
                                                           break;
                                                       default:
                                                           break;
                                                   }
                                               }
                                           }
        );

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the spinner; it does not reload the call list.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Call item = (Call) mAdapter.getItem(position);
                // A hidden rlDelete means normal mode, where the row opens CallDetailActivity
                // keyed by the row's merge id. In delete mode the tap posts a
                // ClickCheckBoxCallEvent with the inverted checked state, and
                // clickCheckBoxCallSubscriber applies it to the selection.
                if (rlDelete.getVisibility() == View.GONE) {
                    String callerTel = "";
                    if (item.isCallFromMe()) {
                        callerTel = item.getCalleeTel();
                    } else {
                        callerTel = item.getCallerTel();
                    }
                    ViewManager.getInstance().showPage(CallDetailActivity.class, item.getMergeId());
                    Log.e(TAG, "mergeID:  " + item.getMergeId());

                } else {
                    boolean isChecked = !item.isChecked();
                    ClickCheckBoxCallEvent callEvent = new ClickCheckBoxCallEvent(position, isChecked);
                    EventService eventService = EventService.getSharedInstance();
                    if (eventService.eventBus != null) {
                        eventService.eventBus.post(callEvent);
                    }
                }
            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long press enters delete mode. The item's flag is toggled and then set to true,
                // so the pressed row always ends up checked. The row is added to chosenCallList
                // only if it is not already there, and showAllCheckBox redraws every row with its
                // checkbox.
                hideFloatButton();
                Call item = (Call) mAdapter.getItem(position);
                item.setChecked(!item.isChecked());
                if (!chosenCallList.contains(item)) {
                    chosenCallList.add(item);
                }
                Call call = (Call) mAdapter.getItem(position);
                call.setChecked(true);
                mAdapter.showAllCheckBox();
                // Returning true consumes the long press, so the item click listener does not also
                // fire for it.
                return true;
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int newState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Tracks the scroll direction from the first visible index: scrollState becomes 2
                // when the index grows and 1 when it shrinks, and it is left unchanged when the
                // index is equal. Example: moving from index 3 to 5 sets 2.
                if (mLastFirstVisibleItem < firstVisibleItem) {
                    scrollState = 2;
                }
                if (mLastFirstVisibleItem > firstVisibleItem) {
                    scrollState = 1;
                }
                mLastFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    public int scrollState = 0;

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start. onStop passes each of these same objects to dispatchSticky.
        EventService.getSharedInstance().subscribe(updateCallViewSubscriber);
        EventService.getSharedInstance().subscribe(getContactSubscriber);
        EventService.getSharedInstance().subscribe(clickItemContactSubscriber);
        EventService.getSharedInstance().subscribe(clickCheckBoxCallSubscriber);
        EventService.getSharedInstance().subscribe(updateContactViewSubscriber);
        EventService.getSharedInstance().subscribe(reMakeViewSubscriber);

        // Runs only after an earlier onStop (isReset) and while the fragment is visible. The very
        // first start relies on the loadData call in setUserVisibleHint instead.
        if (isReset && mIsVisibleToUser) {
            Log.e(TAG, "onStart: reset loadData ");
            LoadCallListOperation operation = new LoadCallListOperation();
            operation.fire();

        }
    }

    @Override
    public void onStop() {
        EventService.getSharedInstance().dispatchSticky(updateCallViewSubscriber);
        EventService.getSharedInstance().dispatchSticky(getContactSubscriber);
        EventService.getSharedInstance().dispatchSticky(clickItemContactSubscriber);
        EventService.getSharedInstance().dispatchSticky(clickCheckBoxCallSubscriber);
        EventService.getSharedInstance().dispatchSticky(updateContactViewSubscriber);
        EventService.getSharedInstance().dispatchSticky(reMakeViewSubscriber);
        // Records that a stop happened, so that the next onStart may reload.
        isReset = true;
        super.onStop();
    }

    public boolean mIsVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for the reload check in onStart.
        mIsVisibleToUser = isVisibleToUser;
        Log.e(TAG, "setUserVisibleHint: isVisibleToUser = " + isVisibleToUser);
        if (isVisibleToUser) {
            // An empty list is first filled from the view model's cached merged calls, with the
            // observer tied to the view lifecycle. justShow ignores an empty cache, and loadData
            // below still fetches fresh data.
            if (callList != null && callList.mapSize() == 0) {
                Utils.logChat("CallListFragment onResume load from cache");
                if (mCallViewModel != null) {
                    mCallViewModel.getListMergeCall().observe(getViewLifecycleOwner(), this::justShow);
                }
            }

            loadData();
            // Showing the tab marks calls as read and records the tab as clicked in CallManager.
            // onResume repeats the mark-read while that flag is true.
            new MarkReadCallsOperation().fire();
            CallManager.getInstance().setClickTabCall(true);
        } else {
            CallManager.getInstance().setClickTabCall(false);
        }
        // isFistVisible is cleared here, so this branch runs once for each view created in
        // onCreateView.
        if (isVisibleToUser && isFistVisible) {
            isFistVisible = false;
            new Handler().postDelayed(() -> isAdded(), 300);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " + CallManager.getInstance().isClickTabCall + " " + isFistVisible);
        // isClickTabCall is checked for null before it is unboxed, because the flag can be unset.
        if (CallManager.getInstance().isClickTabCall != null && CallManager.getInstance().isClickTabCall) {
            new MarkReadCallsOperation().fire();
        }

        // Outside delete mode (preference false), any call dialog is dismissed and the empty
        // placeholder is updated. In delete mode the screen is left as it is.
        if (!PreferenceProvider.getInstance(getActivity()).getBoolean(DELETE_CALL)) {
            if (callSelectedDialog != null) {
                callSelectedDialog.dismiss();
            }
            showHideEmpty();
        }
    }

    @Override
    public void onPause() {
        if (callSelectedDialog != null) {
            callSelectedDialog.dismiss();
        }
        super.onPause();
    }


    /**
     * Starts the call held in callSelected according to typeCallSelected. The free-call and
     * out-call paths first check call permission; when it is missing, callType records which call
     * onGranted should place (0 for callFree, 1 for callOut) and the permission request is sent.
     * Both SDK branches run the same steps. Any other typeCallSelected does nothing, including the
     * -1 that binding gives rows without a call icon.
     */
    private void callGoing() {
        Log.e(TAG, "callGoing: ");

        if (typeCallSelected == CALL_FREE_FLAG) {
            showPopupW();
        } else if (typeCallSelected == CALL_OUT_FLAG) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (PermissionUtils.checkPermissionCall(getContext())) {
                    callFree(callSelected);
                } else {
                    callType = 0;
                    PermissionUtils.requestCallPermission(this, REQUEST_CALL_PERMISSION);
                }
            } else {
                if (PermissionUtils.checkPermissionCall(getContext())) {
                    callFree(callSelected);
                } else {
                    callType = 0;
                    PermissionUtils.requestCallPermission(this, REQUEST_CALL_PERMISSION);
                }
            }
        } else if (typeCallSelected == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (PermissionUtils.checkPermissionCall(getContext())) {
                    callOutType0(callSelected);
                } else {
                    callType = 1;
                    PermissionUtils.requestCallPermission(this, REQUEST_CALL_PERMISSION);
                }
            } else {
                if (PermissionUtils.checkPermissionCall(getContext())) {
                    callOutType0(callSelected);
                } else {
                    callType = 1;
                    PermissionUtils.requestCallPermission(this, REQUEST_CALL_PERMISSION);
                }
            }
        }
    }


    /**
     * Adapter over a CallList with filtering inherited from FilterableItemAdapter. isPress is the
     * delete-mode switch that every bound row reads to show or hide its checkbox, and
     * typeTelcoProfile is passed into binding to choose the call option.
     */
    public static class CallAdapter extends FilterableItemAdapter<CallList> {
        public LayoutInflater inflater;
        public FragmentManager fragmentManager;
        public boolean isPress;
        public Context context = null;
        public int typeTelcoProfile = -1;

        public CallAdapter(Context context, CallList itemCollection, FragmentManager fm, int typeTelco) {
            super(context, itemCollection);
            this.inflater = LayoutInflater.from(context);
            this.fragmentManager = fm;
            this.context = context;
            typeTelcoProfile = typeTelco;
        }

        /**
         * Both toggles redraw all rows. hideAllCheckBox also makes binding clear the checked flag
         * of each row it binds.
         */
        private void showAllCheckBox() {
            isPress = true;
            notifyDataSetChanged();
        }

        private void hideAllCheckBox() {
            isPress = false;
            notifyDataSetChanged();
        }

        @Override
        public CallFilter getBaseFilter() {
            return new CallFilter(context);
        }

        /**
         * Must cover the range of getItemViewType, which returns only 0, 1 or 2; ListView needs
         * every view type to be below this count.
         */
        @Override
        public int getViewTypeCount() {
            return 3;
        }

        /**
         * Classifies the other party of the call: the callee for outgoing calls and the caller
         * otherwise. Party type 2 or 4 gives view type 1, type 1 or 5 gives 0, and any other type
         * gives 2. Example: an incoming call with caller type 4 returns 1. binding turns this
         * value into the call option for the row.
         */
        @Override
        public int getItemViewType(int position) {
            int type = -1;
            Call call = (Call) this.getItem(position);
            if (call.isCallFromMe()) {
                String avatar = call.getCalleeAvatar();
                if (call.getCalleeType() == 2 || call.getCalleeType() == 4) {
                    type = 1;
                } else if (call.getCalleeType() == 1 || call.getCalleeType() == 5) {
                    type = 0;
                } else {
                    type = 2;
                }
            } else {
                if (call.getCallerType() == 2 || call.getCallerType() == 4) {
                    type = 1;
                } else if (call.getCallerType() == 1 || call.getCallerType() == 5) {
                    type = 0;
                } else {
                    type = 2;
                }
            }
            return type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows reuse convertView. All view types share one layout, and binding refreshes every
            // field for the position. A null call leaves the view unbound, so a recycled view
            // keeps its earlier content.
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.call_history_list_myvnpt_item, parent, false);
            }
            Call call = (Call) this.getItem(position);
            if (call == null) {
                AppLog.tagApp().detailError("call null");
            } else {
                int typeItem = getItemViewType(position);
                binding(view, call, fragmentManager, position, filterList, isPress, typeItem, typeTelcoProfile);
            }

            return view;
        }


        /**
         * Builds filter results from originalList, keyed on the text of the selected radio button.
         */
        public class CallFilter extends ItemFilter {
            public Context context = null;

            public CallFilter(Context context) {
                super();
                this.context = context;
            }

            @Override
            public Filter.FilterResults performFiltering(CharSequence constraint) {
                // A null context or constraint logs an error and returns null results instead of
                // filtering.
                if (this.context == null || constraint == null) {
                    AppLog.tagApp().detailError("can not filter with null param");
                    return null;
                } else {
                    // Matching is case-insensitive, because both the constraint and the resource
                    // strings are lowercased before they are compared.
                    String filter = constraint.toString().toLowerCase();
                    Filter.FilterResults results = new Filter.FilterResults();
                    CallList list;
                    if (filter.equals(this.context.getString(R.string.all).toLowerCase())) {
                        results.values = originalList;
                        list = originalList;
                    } else if (filter.equals(this.context.getString(R.string.voip_call_missed).toLowerCase())) {
                        // The missed subset is rebuilt on each filtering pass from a copy of
                        // originalList's values. It keeps the calls whose local end type is 0 and
                        // re-sorts them by time. Example: end types 0, 2 and 0 give a two-row
                        // list.
                        list = new CallList();
                        ArrayList<Call> arrayList = new ArrayList<>();
                        arrayList.addAll(originalList.getValueCollection());
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (arrayList.get(i).getCallEndTypeLocal() == 0) {
                                list.insertOrUpdateWithSortViaTime(arrayList.get(i));
                            }
                        }
                        results.values = list;
                    } else if (filter.length() > 0) {
                        results.values = originalList;
                        list = originalList;
                    } else {
                        results.values = originalList;
                        list = originalList;
                    }
                    // The count is the size of the chosen list. Any other text, whether empty or
                    // not, falls back to the full list.
                    results.count = list.mapSize();
                    return results;
                }
            }
        }
    }

    /**
     * Fills one row. The ViewHolder is created once per row view and stored in its tag, so later
     * binds skip findViewById. Every shown field follows the other party: the callee for outgoing
     * calls and the caller otherwise. The row and the call-type icon are wired to post a
     * ClickItemCallEvent carrying the call, the chosen call option, the local contact for the
     * number and the position.
     */
    public static void binding(View view, Call call, FragmentManager fm, int position, CallList filterList, boolean isPress, int itemType, int typeTelcoProfile) {
        ContactViewHolder holder = (ContactViewHolder) view.getTag();
        if (holder == null) {
            holder = new ContactViewHolder();
            view.setTag(holder);
            holder.avatar = (WalaImageView) view.findViewById(R.id.avatar);
            holder.sipUri = (TextView) view.findViewById(R.id.sip);
            holder.callType = (TextView) view.findViewById(R.id.type);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.titleLetter = (TextView) view.findViewById(R.id.title_letter);
            holder.imvMissCall = (ImageView) view.findViewById(R.id.imv_miss_call);
            holder.imvCall = (ImageView) view.findViewById(R.id.contact_list_item_phone);
            holder.cbCall = view.findViewById(R.id.call_history_item_check);
            holder.imvOnline = view.findViewById(R.id.online);
            holder.imvOffline = view.findViewById(R.id.offline);
            holder.imvInfo = view.findViewById(R.id.imv_info);
            holder.imvCallType = view.findViewById(R.id.imv_ic_phone);
            holder.linearLayout = view.findViewById(R.id.linearLayout);
            holder.callNum = view.findViewById(R.id.callNum);
        }

        final Context context = view.getContext();
        String avatar = call.isCallFromMe() ? call.getCalleeAvatar() : call.getCallerAvatar();
        String alias = call.isCallFromMe() ? call.getCalleeName() : call.getCallerName();
        String tel = call.isCallFromMe() ? call.getCalleeTel() : call.getCallerTel();


        // The avatar falls back in order: the avatar URI, then initials from the name, then a
        // simple avatar built from the number when the name is blank.
        if (!org.apache.commons.lang3.StringUtils.isBlank(avatar)) {
            holder.avatar.setImageURI(avatar);
        } else {
            if (org.apache.commons.lang3.StringUtils.isBlank(alias)) {
                holder.avatar.setImageDrawable(AvatarUtils.createSimpleAvatar(tel));
            } else {
                holder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(alias));
            }
        }

        // A blank name shows the raw number. Otherwise the name goes through
        // MessageList.getNameLimitedLength with limit 20 and suffix "...".
        if (org.apache.commons.lang3.StringUtils.isBlank(alias)) {
            displayCallMessage(holder.sipUri, holder.callNum, call.getNumberOfCall(), tel);
        } else {
            displayCallMessage(holder.sipUri, holder.callNum, call.getNumberOfCall(), MessageList.getNameLimitedLength(20, alias, "..."));
        }


        CheckBox cbCall = holder.cbCall;
        // Outside delete mode the checkbox is hidden and the call's checked flag is reset, so
        // leaving delete mode unchecks rows as they are bound again.
        if (isPress) {
            cbCall.setVisibility(View.VISIBLE);
        } else {
            cbCall.setVisibility(View.GONE);
            call.setChecked(false);
        }

        if (call.isChecked()) {
            holder.cbCall.setChecked(true);
        } else {
            holder.cbCall.setChecked(false);
        }

        holder.time.setText(Utils.convertHourMinuteFormat(call.getStartTime()));

        // Only missed incoming calls get the miss icon and the #F7615F text color. All other
        // calls, including missed outgoing ones, use #393939.
        if (call.getCallClass() == Call.CallClass.MISSED && !call.isCallFromMe()) {
            holder.imvMissCall.setVisibility(View.VISIBLE);
            holder.sipUri.setTextColor(Color.parseColor("#F7615F"));
            holder.callNum.setTextColor(Color.parseColor("#F7615F"));
        } else {
            holder.imvMissCall.setVisibility(View.GONE);
            holder.sipUri.setTextColor(Color.parseColor("#393939"));
            holder.callNum.setTextColor(Color.parseColor("#393939"));
        }

        // Chooses the call option that a tap sends. With profile telco type 2, every row shows the
        // call icon: view type 1 maps to 1 (callFree through callGoing), and types 0 and 2 map to
        // 2 (callOutType0). For other telcos only view type 1 shows the icon and maps to 1; types
        // 0 and 2 hide the icon and keep -1, which callGoing ignores.
        int typeCallSelected = -1;
        if (typeTelcoProfile == 2) {
            if (itemType == 1) {
                typeCallSelected = 1;
            } else if (itemType == 2 || itemType == 0) {
                typeCallSelected = 2;
            }
            holder.imvCall.setVisibility(View.VISIBLE);

        } else {
            if (itemType == 1) {
                holder.imvCall.setVisibility(View.VISIBLE);
                typeCallSelected = 1;
            } else if (itemType == 2 || itemType == 0) {
                holder.imvCall.setVisibility(View.GONE);
                typeCallSelected = -1;
            }
        }
        // The date header text is set on every row, and the visibility checks below decide whether
        // it appears.
        holder.titleLetter.setText(Utils.convertToDateTimeCallDetail(context, call.getStartTime()));

        // The first row always shows its header. A later row hides it when its start date (month,
        // day, year) equals that of the previous row in filterList, so headers appear only where
        // the day changes. Example: two calls on one day at 10:00 and 08:00 share one header. The
        // bound check keeps position - 1 inside filterList.
        if (position == 0) {
            holder.titleLetter.setVisibility(View.VISIBLE);
        }
        if (position > 0) {
            if ((position - 1) < filterList.mapSize()
                    && Utils.convertToMonthDayYearFormat(call.getStartTime()).equals(Utils.convertToMonthDayYearFormat(filterList.get(position - 1).getStartTime()))) {
                holder.titleLetter.setVisibility(View.GONE);
            } else {
                holder.titleLetter.setVisibility(View.VISIBLE);
            }
        }

        holder.imvCallType.setBackgroundResource(getResource(call));
        // Copied into an effectively final local so the click listeners can capture it.
        int finalTypeCallSelected = typeCallSelected;
        holder.imvCallType.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The contact is looked up when the user clicks, so a contact saved after binding
                // is still found. A null contact makes the fragment fetch it through
                // GetContactOperation.
                Contact contactViaTel = ContactProvider.getContactViaTel(context, tel);
                EventService eventService = EventService.getInstance();
                ClickItemCallEvent callEvent = new ClickItemCallEvent(call, finalTypeCallSelected, contactViaTel, position);
                if (eventService.eventBus != null) {
                    eventService.eventBus.post(callEvent);
                }
            }
        });

        holder.linearLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Contact contactViaTel = ContactProvider.getContactViaTel(context, tel);
                EventService eventService = EventService.getInstance();
                ClickItemCallEvent callEvent = new ClickItemCallEvent(call, finalTypeCallSelected, contactViaTel, position);

                if (eventService.eventBus != null) {
                    eventService.eventBus.post(callEvent);
                }
            }
        });

        Contact contact = ContactProvider.getContactViaTel(context, tel);
        // Only VCONTACT contacts show the online or offline icon. For other rows, both icons are
        // hidden.
        if (contact != null && contact.getType() == Contact.Type.VCONTACT) {
            if ((contact).isOnline()) {
                holder.imvOnline.setVisibility(View.VISIBLE);
                holder.imvOffline.setVisibility(View.GONE);
            } else {
                holder.imvOffline.setVisibility(View.VISIBLE);
                holder.imvOnline.setVisibility(View.GONE);
            }
        } else {
            holder.imvOnline.setVisibility(View.GONE);
            holder.imvOffline.setVisibility(View.GONE);
        }

    }

    /**
     * Shows "(n)" beside the label only for merged rows: numofCall 3 gives "(3)", while 1 or less
     * hides the counter. The label is set in either case.
     */
    public static void displayCallMessage(TextView sipUri, TextView callNum, int numofCall, String alias) {
        if (numofCall > 1) {
            callNum.setText("(" + numofCall + ")");
            callNum.setVisibility(View.VISIBLE);
        } else {
            callNum.setVisibility(View.GONE);
        }
        sipUri.setText(alias);
    }


    /**
     * Cache of a row's child views, stored as the row view's tag by binding.
     */
    public static class ContactViewHolder {
        public WalaImageView avatar;
        public TextView sipUri;
        public TextView callType;
        public TextView time;
        public TextView titleLetter;
        public ImageView imvMissCall;
        public ImageView imvCall;
        public CheckBox cbCall;
        public ImageView imvOnline;
        public ImageView imvOffline;
        public ImageView imvInfo;
        public ImageView imvCallType;
        public LinearLayout linearLayout;
        public TextView callNum;
    }


    /**
     * True only when the audio recording permission and both external storage permissions are
     * granted; if any one is missing it returns false.
     */
    private boolean checkIfAlreadyhavePermission() {
        int permission = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
        int write = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return permission == PackageManager.PERMISSION_GRANTED
                && write == PackageManager.PERMISSION_GRANTED
                && read == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns without showing anything when the adapter has no item at the position. Otherwise it
     * shows a confirmation dialog tagged with the delete string.
     */
    private void deleteCall(int position) {
        if ((Call) mAdapter.getItem(position) == null) {
            return;
        }
        AskConfirmDialog.init(getString(R.string.call_delete_confirm), new OnConfirmDialogAction() {
            @Override
            public void onAccept() {

            }

            @Override
            public void onCancel() {

            }
        }).show(getFragmentManager(), getString(R.string.delete));
    }

    /**
     * Converts density-independent pixels to pixels for the current display, truncated to an int.
     * Example: 8 dp on a display with density 2.0 gives 16 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /*merged calls are expanded into every call sharing the merge id*/
    private ArrayList<Call> getChosenCallListSend(ArrayList<Call> chosenList) {
        // Runs on the computation thread for the delete button. A call with a count of one is sent
        // as it is. A row with a count above one is replaced by every call the repository returns
        // for its merge id, in that map's iteration order, so one selected row can send several
        // calls.
        ArrayList<Call> sendList = new ArrayList<>();
        Log.e("DeleteCall: ", " size:  " + chosenList.size());
        for (int i = 0; i < chosenList.size(); i++) {
            Call call = chosenList.get(i);
            if (call.getNumberOfCall() > 1) {
                for (Map.Entry<String, Call> entry : OttRepository.getInstance().getCallDataSource()
                        .getCallListWithMergeId(call.getMergeId()).entrySet()) {
                    sendList.add(entry.getValue());
                }
            } else {
                sendList.add(call);
            }
        }
        return sendList;
    }

    private void loadData() {
        try {
            // When the fragment is not resumed, the reset is posted to the main thread after 200
            // ms: it leaves delete mode, hides the checkboxes, clears callList and refreshes. When
            // it is resumed, only the float button is restored, and the existing rows stay until
            // new data arrives.
            if (!isResumed()) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFloatButton();
                        mAdapter.hideAllCheckBox();
                        callList.clearData();
                        mAdapter.refresh();
                    }
                }, 200);

            } else {
                showFloatButton();
            }
        } catch (Exception e) {
            // A failure in the reset branch is logged and does not stop the load below.
            AppLog.tagApp().e("CallListFragment loadData " + Utils.convertException(e));
            e.printStackTrace();
        }
        // The load is fired immediately on every call, without waiting for the delayed reset.
        LoadCallListOperation operation = new LoadCallListOperation();
        operation.fire();
    }

    public boolean isClickItem = false;

    /**
     * Returns true when a call must not start. With no internet it shows an error popup. When the
     * connection is down, it marks the session as having tried to call while disconnected and asks
     * the host activity to reconnect. Every caller returns early on true.
     */
    private boolean isDisConnectTcpNetwork() {
        if (ConnectionManager.getInstance().isNoInternet()) {
            popup(getString(R.string.void_call_error_disconnect_system));
            return true;
        }
        if (ConnectionManager.getInstance().isDisconnected()) {
            // The host activity is cast to BaseActivity on the next line, so this path needs it to
            // be one.
            SessionManager.getInstance().setMakeCallDisconnected(true);
            ((BaseActivity) getActivity()).reconnect();
            return true;
        }
        return false;
    }

    /**
     * Shows the content in a VoiceErrorPopup tagged "popup-call" on this fragment's manager.
     */
    private void popup(String content) {
        VoiceErrorPopup.init(content, 0, new OnConfirmDialogAction() {
            @Override
            public void onAccept() {

            }

            @Override
            public void onCancel() {

            }
        }).show(getFragmentManager(), "popup-call");
    }

    /**
     * When the list is empty, a single new call goes straight in. Otherwise it may be merged into
     * the top row instead of getting its own row.
     */
    private void handleReceiveCallListView(ReceiveCallListViewEvent event) {
        if (callList.mapSize() < 1) {
            callList.insertOrUpdateWithSortViaTime(event.getCall());
        } else {
            insertOrUpdateNewestCallToList(event.getCall());
        }
        mAdapter.refresh();
        showHideEmpty();
        swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Handles a full result: it replaces the rows when the map has any, clears loadMore and takes
     * noMore from the event. refresh and showHideEmpty run here as well as in justShow, so an
     * empty map still updates the empty placeholder.
     */
    private void handleUpdateCallListView(UpdateCallListViewEvent event) {
        /*get map list goi da update truoc do*/
        swipeRefreshLayout.setRefreshing(false);
        Map<String, Call> map = event.getMap();
        justShow(map);
        loadMore = false;
        noMore = event.isNoMore();
        mAdapter.refresh();
        showHideEmpty();
    }

    /**
     * Replaces callList with the map's calls sorted by time. An empty map is ignored, so the
     * existing rows stay on screen rather than being wiped.
     */
    private void justShow(Map<String, Call> map) {
        if (map.size() > 0) {
            callList.clearData();
            callList.insertOrUpdateWithSortViaTime(map);
            mAdapter.refresh();
            showHideEmpty();
        }
    }

    /**
     * Switches between the list and the empty placeholder based on callList, not on the filtered
     * rows. With the missed filter on and no missed calls, the list stays visible with no rows.
     */
    private void showHideEmpty() {
        if (callList.mapSize() < 1) {
            callListEmpty.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            callListEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Last first-visible index seen by onScroll, used to set scrollState.
     */
    public int mLastFirstVisibleItem;

    private void handleShowCallListView(ShowCallListViewEvent event) {
        justShow(event.getMap());
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Applies a check toggle to the row at event.position; the events come from row taps or item
     * clicks in delete mode. Checked calls are added to chosenCallList and unchecked ones removed.
     * When the selection becomes empty delete mode ends; otherwise the delete bar stays shown.
     */
    public ClickCheckBoxCallSubscriber clickCheckBoxCallSubscriber = new ClickCheckBoxCallSubscriber() {
        @Override
        @Subscribe(
                threadMode = ThreadMode.MAIN
        )
        public void onEventDelete(ClickCheckBoxCallEvent event) {
            Call call = (Call) mAdapter.getItem(event.position);
            if (event.isChecked) {
                Call callCheck = (Call) mAdapter.getItem(event.position);
                callCheck.setChecked(true);
                chosenCallList.add(call);
            } else {
                chosenCallList.remove(call);
                Call callCheck = (Call) mAdapter.getItem(event.position);
                callCheck.setChecked(false);
            }

            if (chosenCallList.size() == 0) {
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
     * When set, it is dismissed in onPause, and in onResume outside delete mode.
     */
    public CallSelectedDialog callSelectedDialog = null;


    /**
     * Maps the call's local end type to its icon: 1 and 3 give the incoming icon, 0 gives
     * phone_call and 2 gives the outgoing icon. Any other value is logged, with a separate message
     * for group calls, and falls back to the incoming icon.
     */
    public static int getResource(Call call) {
        if (call.getCallEndTypeLocal() == 1) {
            return R.drawable.ic_ott_phone_call_in;
        } else if (call.getCallEndTypeLocal() == 0) {
            return R.drawable.phone_call;
        } else if (call.getCallEndTypeLocal() == 2) {
            return R.drawable.ic_ott_outgoing_call;
        } else if (call.getCallEndTypeLocal() == 3) {
            return R.drawable.ic_ott_phone_call_in;
        } else {
            if (call.getType() == Call.Type.GROUP) {
                AppLog.tagApp().detailError("type group");
            } else {
                AppLog.tagApp().detailError("what call end type " + call.getType() + " with duration " + call.getDuration() + " call end type local " + call.getCallEndTypeLocal());
            }
            return R.drawable.ic_ott_phone_call_in;
        }
    }

    /**
     * Removes each deleted call from callList and clears the selection. It then leaves delete mode
     * completely, including the float button and the DELETE_CALL preference.
     */
    private void handleDellHistoryCall(UpdateDelHistoryCallViewEvent event) {
        for (int i = 0; i < event.getCallList().size(); i++) {
            callList.remove(event.getCallList().get(i));
        }
        chosenCallList.clear();
        mAdapter.refresh();
        showHideEmpty();
        mAdapter.hideAllCheckBox();
        showFloatButton();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Removes calls in the same way as handleDellHistoryCall but only hides the checkboxes.
     * rlDelete, the float button and the DELETE_CALL preference keep their current state.
     */
    private void handleReceiveDelHistoryCall(ReceiveDelHistoryCallEvent event) {
        for (int i = 0; i < event.getListDelHistoryCall().size(); i++) {
            callList.remove(event.getListDelHistoryCall().get(i));
        }
        chosenCallList.clear();
        mAdapter.refresh();
        showHideEmpty();
        mAdapter.hideAllCheckBox();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Only the last entry of the event map is used, in that map's iteration order, and an empty
     * map leaves contact null so nothing changes. Each row whose other-party number equals the
     * contact's number gets the contact's name on the caller or callee side. The adapter is
     * notified once for each match.
     */
    public final UpdateViewSubscriber updateContactViewSubscriber = new UpdateViewSubscriber() {
        @Override
        @Subscribe(
                threadMode = ThreadMode.MAIN
        )
        public void handleUpdateContactListView(UpdateContactListViewEvent event) {
            Contact contact = null;
            for (Map.Entry<String, Contact> entry : event.getMap().entrySet()) {
                contact = entry.getValue();
            }
            for (int i = 0; i < callList.mapSize(); i++) {
                // The other party's number, chosen as in binding: the callee for outgoing calls
                // and the caller otherwise.
                String numberPhone = callList.get(i).isCallFromMe() ? callList.get(i).getCalleeTel() : callList.get(i).getCallerTel();
                if (contact != null && numberPhone.equals(contact.getTel())) {
                    if (callList.get(i).isCallFromMe()) {
                        callList.get(i).setCalleeName(contact.getName());
                    } else {
                        callList.get(i).setCallerName(contact.getName());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Repeats the last started call using callSelected. callType 1 (set by callFree) calls
     * callFree again, callType 2 (set by callOut or callOutType0) calls callOut, and any other
     * value does nothing.
     */
    public final RemakeCallSubscriber reMakeViewSubscriber = new RemakeCallSubscriber() {
        @Override
        @Subscribe(
                threadMode = ThreadMode.MAIN
        )
        public void reMakeCall(ReMakeCallEvent event) {
            Log.e("BaseActivity ", " Call List");
            if (callType == CALL_OUT_FLAG) {
                callFree(callSelected);
            } else if (callType == 2) {
                callOut(callSelected);
            }

        }
    };


    /**
     * Merges a newly received call into the top row (index 0) when it started after that row, less
     * than 10 minutes (600,000 ms) later, and with the same other-party number. Example: the top
     * row is a missed call (end type 0) at 12:00 and a new missed call arrives at 12:05 from the
     * same number. The top row's count rises by one, its start time becomes 12:05, and the new
     * call is not inserted.
     */
    private void insertOrUpdateNewestCallToList(Call call) {
        Log.e(TAG, "insertOrUpdateNewestCallToList  ");
        Call call2 = callList.get(0);

        // End type 0 is the value the missed filter selects. A merge needs both calls on the same
        // side of that split.
        boolean isMissCallNhanNho = call2.getCallEndTypeLocal() == 0;

        if (call != null && call.getStartTime() - call2.getStartTime() > 0
                && call.getStartTime() - call2.getStartTime() < (10 * 60 * 1000)) {

            String tel = call.isCallFromMe() ? call.getCalleeTel() : call.getCallerTel();
            String tel2 = call2.isCallFromMe() ? call2.getCalleeTel() : call2.getCallerTel();

            if (tel.equals(tel2)) {// same tel
                // A call from the same number but with a different missed state is inserted as its
                // own row. In both cases the top row then takes the new call's end type and start
                // time.
                if ((isMissCallNhanNho && call.getCallEndTypeLocal() == 0) || (!isMissCallNhanNho && call.getCallEndTypeLocal() != 0)) {
                    call2.setNumberOfCall(call2.getNumberOfCall() + 1);
                    // The new call gets a merge id made of its id followed by its start time in
                    // milliseconds, and it is not added to callList.
                    call.setMergeId(call.getId().concat(String.valueOf(call.getStartTime())));
                } else {
                    callList.insertOrUpdateWithSortViaTime(call);
                }

                call2.setCallEndTypeLocal(call.getCallEndTypeLocal());
                call2.setStartTime(call.getStartTime());
            } else {// diff tel
                callList.insertOrUpdateWithSortViaTime(call);
            }
        } else {
            // In every other case the call becomes its own row.
            callList.insertOrUpdateWithSortViaTime(call);
        }
    }

    /**
     * Counterpart for a call older than the bottom row. If it started within 10 minutes before
     * that row and has the same number, only the bottom row's count rises by one; otherwise the
     * call is inserted. Unlike the newest-call path, it does not compare missed state or update
     * the row's time.
     */
    private void insertOrUpdateOlderCallToList(Call call) {
        Log.e(TAG, "insertOrUpdateOlderCallToList  ");
        Call call2 = callList.get(callList.mapSize() - 1);

        if (call2 != null && call != null && call2.getStartTime() - call.getStartTime() > 0
                && call2.getStartTime() - call.getStartTime() < 10 * 60 * 1000) {

            String tel = call.isCallFromMe() ? call.getCalleeTel() : call.getCallerTel();
            String tel2 = call2.isCallFromMe() ? call2.getCalleeTel() : call2.getCallerTel();

            if (tel.equals(tel2)) {// same tel
                call2.setNumberOfCall(call2.getNumberOfCall() + 1);

            } else {// diff tel
                callList.insertOrUpdateWithSortViaTime(call);
            }
        } else {
            callList.insertOrUpdateWithSortViaTime(call);
        }
    }

    public int posCall;

    /**
     * Handles row taps posted from binding. In normal mode it stores the call and its call option
     * for the later steps. Without a local contact it fires GetContactOperation flagged for making
     * a call, and getContactSubscriber continues from there. A known contact is checked for
     * blocking in both directions before callGoing runs. In delete mode the tap becomes a checkbox
     * toggle.
     */
    public final ClickItemCallSubscriber clickItemContactSubscriber = new ClickItemCallSubscriber() {
        @Override
        @Subscribe(
                threadMode = ThreadMode.MAIN
        )
        public void onEvent(ClickItemCallEvent event) {
            if (rlDelete.getVisibility() == View.GONE) {
                callSelected = event.call;
                typeCallSelected = event.typeCall;
                if (event.contact == null) {
                    String callerTel = "";
                    if (event.call.isCallFromMe()) {
                        callerTel = event.call.getCalleeTel();
                    } else {
                        callerTel = event.call.getCallerTel();
                    }
                    Log.e("ClickItemCallSubscr: ", " NoVT: " + callerTel);
                    GetContactOperation operation = new GetContactOperation(callerTel, "");
                    operation.setMakeCall(true);
                    operation.fire();
                } else {
                    if (event.contact.getBlock()) {
                        showSnackBar(R.string.chat_block_with_me);
                    } else if (event.contact.isBlocked()) {
                        showSnackBar(R.string.chat_block_with_friend);
                    } else {
                        callGoing();
                    }
                }

            } else {
                boolean isChecked = !event.call.isChecked();
                ClickCheckBoxCallEvent callEvent = new ClickCheckBoxCallEvent(event.position, isChecked);
                EventService eventService = EventService.getSharedInstance();
                if (eventService.eventBus != null) {
                    eventService.eventBus.post(callEvent);
                }
            }
        }

    };

    /**
     * Continues a call after the contact lookup. Only events flagged as make-call are handled, so
     * other lookups are ignored. A null contact posts a system-error Level on the event bus, and a
     * blocked contact shows a snackbar. Otherwise callGoing uses the callSelected and
     * typeCallSelected stored by the click handler.
     */
    public GetContactSubscriber getContactSubscriber = new GetContactSubscriber() {
        @Override
        @Subscribe(
                threadMode = ThreadMode.MAIN
        )
        public void onGetContact(GetContactEvent event) {
            if (event.isMakeCall()) {
                Contact c = event.getContact();
                if (c == null) {
                    EventService eventService = EventService.getSharedInstance();
                    Level level = new Level(R.string.system_error);
                    if (eventService.eventBus != null) {
                        eventService.eventBus.post(level);
                    }
                } else {
                    if (event.getContact() != null) {
                        if (event.getContact().getBlock()) {
                            Log.e("ClickItemCallSubscr: ", "  block");
                            showSnackBar(R.string.chat_block_with_me);
                            return;
                        } else if (event.getContact().isBlocked()) {
                            Log.e("ClickItemCallSubscr: ", "  blocked");
                            showSnackBar(R.string.chat_block_with_friend);
                            return;
                        }
                    }
                    callGoing();

                }
            }
        }
    };


    /**
     * Call and call option from the last tap. callGoing, the choice dialog, onGranted and
     * reMakeCall all read them later, so a newer tap replaces what a pending permission result
     * will use.
     */
    public Call callSelected;
    public int typeCallSelected = -1;

    /**
     * Places an outgoing call to the other party's number, passed both plain and with a "+" prefix
     * (for example 123 and +123). When ChatManager holds temporary phones, a TempPhoneSelectDialog
     * lets the user pick the default line or a temporary number, which is passed as the extra
     * argument; cancel places no call. callType is set to 2 before the network check, so
     * reMakeCall can repeat this through callOut.
     */
    private void callOutType0(Call call) {
        this.callType = 2;
        /*kiem tra tinh trang ma dien thoai co va internet*/
        if (isDisConnectTcpNetwork()) {
            return;
        }
        if (ViewManager.getInstance() != null) {
            String calleeNumber = "";
            if (call.isCallFromMe()) {
                calleeNumber = call.getCalleeTel();
            } else {
                calleeNumber = call.getCallerTel();
            }
            int calleeType = 0;
            if (call.isCallFromMe()) {
                calleeType = call.getCalleeType();
            } else {
                calleeType = call.getCallerType();
            }
            String finalCalleeNumber = calleeNumber;

            if (ChatManager.getInstance().getTempPhoneHashMap().size() > 0) {
                TempPhoneSelectDialog.init("", false, new TempPhoneSelectDialog.OnSelectDialogAction() {

                    @Override
                    public void onSelectZoota() {
                        CallManager.getInstance().callOut(finalCalleeNumber, new StringBuilder("+")
                                .append(finalCalleeNumber).toString(), getFragmentManager());
                    }

                    @Override
                    public void onSelectTemp(TempPhone tempPhone) {
                        CallManager.getInstance().callOut(finalCalleeNumber, new StringBuilder("+")
                                        .append(finalCalleeNumber).toString(), tempPhone.getNumber(),
                                getFragmentManager());
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show(getFragmentManager(), "temp phone selector");
            } else {
                CallManager.getInstance().callOut(calleeNumber, "+" + calleeNumber, getFragmentManager());
            }
        }
    }

    /**
     * Runs the same steps as callOutType0. onGranted and reMakeCall use this method.
     */
    private void callOut(Call call) {
        this.callType = 2;
        /*kiem tra tinh trang ma dien thoai co va internet*/
        if (isDisConnectTcpNetwork()) {
            return;
        }
        if (ViewManager.getInstance() != null) {
            String calleeNumber = "";
            if (call.isCallFromMe()) {
                calleeNumber = call.getCalleeTel();
            } else {
                calleeNumber = call.getCallerTel();
            }
            int calleeType = 0;
            if (call.isCallFromMe()) {
                calleeType = call.getCalleeType();
            } else {
                calleeType = call.getCallerType();
            }
            String finalCalleeNumber = calleeNumber;

            if (ChatManager.getInstance().getTempPhoneHashMap().size() > 0) {
                TempPhoneSelectDialog.init("", false, new TempPhoneSelectDialog.OnSelectDialogAction() {

                    @Override
                    public void onSelectZoota() {
                        CallManager.getInstance().callOut(finalCalleeNumber, new StringBuilder("+")
                                .append(finalCalleeNumber).toString(), getFragmentManager());
                    }

                    @Override
                    public void onSelectTemp(TempPhone tempPhone) {
                        CallManager.getInstance().callOut(finalCalleeNumber, new StringBuilder("+")
                                        .append(finalCalleeNumber).toString(), tempPhone.getNumber(),
                                getFragmentManager());
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show(getFragmentManager(), "temp phone selector");
            } else {
                CallManager.getInstance().callOut(calleeNumber, "+" + calleeNumber, getFragmentManager());
            }
        }
    }

    /**
     * Starts a free call to the other party's number, in both plain and "+"-prefixed form.
     * callType 1 is set first, so a later remake request repeats callFree even when the network
     * check stopped this call.
     */
    private void callFree(Call call) {
        this.callType = 1;
        /*kiem tra tinh trang ma dien thoai co va internet*/
        if (isDisConnectTcpNetwork()) {
            return;
        }
        if (ViewManager.getInstance() != null) {
            String calleeNumber = "";
            if (call.isCallFromMe()) {
                calleeNumber = call.getCalleeTel();
            } else {
                calleeNumber = call.getCallerTel();
            }
            int calleeType = 0;
            if (call.isCallFromMe()) {
                calleeType = call.getCalleeType();
            } else {
                calleeType = call.getCallerType();
            }

            CallManager.getInstance().callFree(calleeNumber, "+" + calleeNumber, getFragmentManager());
        }
    }

    /**
     * Dialog shown for rows with CALL_FREE_FLAG that offers both options. Each choice checks call
     * permission and either calls at once or records callType (0 for free, 1 for out) and requests
     * permission. The dialog is then dismissed.
     */
    private void showPopupW() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_call_myvnpt);
        RelativeLayout relative_call_free = (RelativeLayout) dialog.findViewById(R.id.rl_call_free);
        RelativeLayout relative_call_out = (RelativeLayout) dialog.findViewById(R.id.rl_call_out);
        relative_call_free.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (PermissionUtils.checkPermissionCall(getContext())) {
                        callFree(callSelected);
                    } else {
                        callType = 0;
                        Log.e(TAG, "onSingleClick: callFree " + typeCallSelected);
                        PermissionUtils.requestCallPermission(CallListFragment.this, REQUEST_CALL_PERMISSION);
                    }
                } else {
                    if (PermissionUtils.checkPermissionCall(getContext())) {
                        callFree(callSelected);
                    } else {
                        callType = 0;
                        Log.e(TAG, "onSingleClick: callFree " + typeCallSelected);
                        PermissionUtils.requestCallPermission(CallListFragment.this, REQUEST_CALL_PERMISSION);
                    }
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        relative_call_out.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (PermissionUtils.checkPermissionCall(getContext())) {
                        callOutType0(callSelected);
                    } else {
                        callType = 1;
                        Log.e(TAG, "onSingleClick: callOut " + typeCallSelected);
                        PermissionUtils.requestCallPermission(CallListFragment.this, REQUEST_CALL_PERMISSION);

                    }
                } else {
                    if (PermissionUtils.checkPermissionCall(getContext())) {
                        callOutType0(callSelected);
                    } else {
                        callType = 1;
                        Log.e(TAG, "onSingleClick: callOut " + typeCallSelected);
                        PermissionUtils.requestCallPermission(CallListFragment.this, REQUEST_CALL_PERMISSION);

                    }
                }

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


    /**
     * Only REQUEST_CALL_PERMISSION results are handled. A denial shows the
     * missing-record-permission popup. A grant places the call stored in callSelected according to
     * callType: 0 goes to callFree and 1 goes to callOut.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: " + requestCode);
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                PermissionUtils.onRequestPermissionResult(permissions, grantResults,
                        new PermissionUtils.RequestResultCallBack() {
                            @Override
                            public void onDenied() {
                                popup(getString(R.string.voice_call_not_have_record_permission));
                            }

                            @Override
                            public void onGranted() {
                                Call item = callSelected;
                                Log.e(TAG, "onGranted: callType " + callType);

                                if (callType == 0) {
                                    callFree(item);
                                } else if (callType == 1) {
                                    callOut(item);
                                }
                            }

                            @Override
                            public void onResult() {
                            }

                        });
                break;
            default:
                return;
        }
    }

    /**
     * Normal mode: the delete bar is hidden, the float button is shown and the preference is
     * false. hideFloatButton sets each of these to the opposite.
     */
    private void showFloatButton() {
        rlDelete.setVisibility(View.GONE);
        imvFloatButton.setVisibility(View.VISIBLE);
        PreferenceProvider.getInstance(getActivity()).setBoolean(DELETE_CALL, false);
    }

    private void hideFloatButton() {
        rlDelete.setVisibility(View.VISIBLE);
        imvFloatButton.setVisibility(View.GONE);
        PreferenceProvider.getInstance(getActivity()).setBoolean(DELETE_CALL, true);
    }

    public boolean isFistVisible = true;

    /**
     * Routes list events to the handlers above on the main thread. Delete results with an empty
     * call list are ignored.
     */
    public UpdateCallViewSubscriber updateCallViewSubscriber = new UpdateCallViewSubscriber() {
        @Override
        @Subscribe(
                threadMode = ThreadMode.MAIN
        )
        public void onReceiveCallListView(ReceiveCallListViewEvent event) {
            handleReceiveCallListView(event);
        }

        @Override
        @Subscribe(
                threadMode = ThreadMode.MAIN
        )
        public void onUpdateCallListView(UpdateCallListViewEvent event) {
            handleUpdateCallListView(event);
        }

        @Override
        @Subscribe(
                threadMode = ThreadMode.MAIN
        )
        public void onShowCallListView(ShowCallListViewEvent event) {
            handleShowCallListView(event);
        }

        @Override
        @Subscribe(
                threadMode = ThreadMode.MAIN
        )
        public void onDelHistoryCall(UpdateDelHistoryCallViewEvent event) {
            if (event.getCallList().size() > 0) {
                handleDellHistoryCall(event);
            }
        }

        @Override
        @Subscribe(
                threadMode = ThreadMode.MAIN
        )
        public void onReceiveDelListCallHistory(ReceiveDelHistoryCallEvent event) {
            handleReceiveDelHistoryCall(event);
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The ViewModel is scoped to this fragment, so it lives as long as the fragment does and
        // survives configuration changes with it.
        mCallViewModel = new ViewModelProvider(this).get(CallViewModel.class);
    }

    @Override
    public void onFABClick() {
        // The float button opens CreateCallActivity.
        ViewManager.getInstance().showPage(CreateCallActivity.class);
    }


}
