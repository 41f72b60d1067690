/*
 * Shows a paged list of the user's notifications and opens a matching screen when one is tapped.
 * onCreateView builds the view once and starts a NotificationLoadTask for page 1. Later pages
 * start from the scroll listener when the user nears the end of the list. Each task posts a JSON
 * request on a background thread; onPostExecute numbers the returned items, appends them through
 * appendNotifications and updates page, hasMore and the empty view. Tapping an item marks it read
 * in NotificationUtils2 and picks a screen from the typeCode in its raw JSON.
 */
package app.notification.list;


import org.json.JSONObject;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.bill.history.adapter.NotificationAdapter;
import app.common.dialog.loading.LoadingDialog;
import app.core.otp.api.WalletUserCallback;
import com.google.gson.Gson;
import p.o.c.w.JsonUtils;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.NotificationUtils2;
import app.util2.WalletUtils;
import app.wallet.api.NotificationApi;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.ListNotification;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.Notification;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRawData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRawDataBig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationWallet;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;


import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class NotificationListFragment extends Fragment {

    /**
     * Set in onAttach; both back buttons call onBackPressed on it, so clicks only work once the
     * fragment is attached.
     */
    public Activity activity;
    public UIV3NavigationBar navigationBar;
    public View rootView;
    public LinearLayout emptyView;
    public SessionManager2 session;
    public ListView listView;
    public NotificationAdapter adapter;

    public LoadingDialog loadingDialog = null;
    /**
     * AsyncTask to load notifications
     */
    public NotificationLoadTask loadTask = null;
    /**
     * Filled from the session in onCreateView only when logged in; otherwise the empty string is
     * sent as the phone number in every request.
     */
    public String phoneNumber = "";

    /**
     * Set before a scroll-triggered load and cleared in onPostExecute or onCancelled, so a new
     * scroll load cannot start while one is running.
     */
    public boolean loading = false;
    /**
     * One-based number of the last page requested: it starts at 0, the first load sets it to 1,
     * and each scroll load raises it by one.
     */
    public int page = 0;
    /**
     * Serves two purposes: a returned page shorter than this ends paging, and the scroll listener
     * ignores lists with fewer rows than this.
     */
    public int pageSize = 15;
    /**
     * Cleared when a page comes back short or empty; it is never set back to true, so paging stops
     * for the life of this fragment.
     */
    public boolean hasMore = true;
    /**
     * Stays true until some page returns at least one item; an empty page shows the empty view
     * only while it is still true.
     */
    public boolean isEmpty=true;

    /**
     * The adapter is built over this same list object, so appending here and calling
     * notifyDataSetChanged shows the new rows. The click handler also indexes into it by position.
     */
    public List<Notification> notifications = new ArrayList<>();

    /**
     * Append notifications to the list
     */
    public void appendNotifications(final ArrayList<Notification> n) {
        // Only the first call creates the adapter and the click listener; later calls just notify
        // the adapter about the rows added here.
        notifications.addAll(n);
        if (adapter == null) {
            adapter = new NotificationAdapter(activity, notifications);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // notification không tồn tại trong danh sách không thể click
                    if (position >= notifications.size()) {
                        return;
                    }

                    // Đánh dấu đã đọc thống báo
                    if (!isRead(notifications.get(position))) {
                        // Marking read comes before any parsing, so the item counts as read even
                        // when its raw data is empty or leads to no screen.
                        markRead(notifications.get(position));
                    }

                    Notification notification = notifications.get(position);
                    if (TextUtils.isEmpty(notification.getRawData())) {
                        return;
                    }

                    // Any exception while parsing or opening a screen is caught below, so a
                    // malformed payload ends the tap with no action and no message.
                    try {
                        Gson parser = new Gson();
                        // The raw JSON is an envelope: its data field is itself a JSON string,
                        // parsed a second time into a type chosen by typeCode.
                        NotificationRawDataBig rawDataBig = parser.fromJson(notification.getRawData(), NotificationRawDataBig.class);
                        if (rawDataBig == null || rawDataBig.typeCode == null) {
                            return;
                        }
                        // Promotion notice: the QUATANG step always opens promotions. The NAPTIEN
                        // and LIENKET steps open only while the offer's endTime is still in the
                        // future.
                        if (rawDataBig.typeCode.equalsIgnoreCase("KM")) {
                            NotificationRawData rawData = parser.fromJson(rawDataBig.data, NotificationRawData.class);
                            if (rawData.data == null) {
                                return;
                            }
                            if (rawData.data.getStepCode().equalsIgnoreCase("QUATANG")) {
                                openPromotion();
                            } else {
                                String endTime =rawData.endTime;
                                if (!TextUtils.isEmpty(endTime)){
                                    // endTime uses the 14-digit year-to-second pattern; a missing
                                    // endTime, or one at or before the current clock time, opens
                                    // nothing.
                                    Date date = WalletUtils.parseDateWithPattern(endTime,"yyyyMMddHHmmss");
                                    long time = date.getTime();
                                    if (time>System.currentTimeMillis()){
                                        if (rawData.data.getStepCode().equalsIgnoreCase("NAPTIEN")) {
                                            openCashIn();
                                        } else if (rawData.data.getStepCode().equalsIgnoreCase("LIENKET")) {
                                            openBankWallet();
                                        }
                                    }
                                }

                            }
                        } else if (rawDataBig.typeCode.equalsIgnoreCase("REMIND")) {
                            // Payment reminders are handled only when their system is CORE_APP.
                            if (rawDataBig.system == null || !rawDataBig.system.equalsIgnoreCase("CORE_APP")) {
                                return;
                            }
                            NotificationRemind rawData = parser.fromJson(rawDataBig.data, NotificationRemind.class);
                            Intent paymentIntent = null;
                            Bundle bundle;
                            // The parsed reminder is passed as a Serializable extra under
                            // REMIND_OBJECT. Service ids 1 and 2 always go to bill payment;
                            // service 32 is routed by its provider below.
                            if (rawData.serviceId.equalsIgnoreCase("1")
                                    || rawData.serviceId.equalsIgnoreCase("2")) {
                                paymentIntent = new Intent(NotificationListFragment.this.getContext(), BillPaymentActivity.class);
                                bundle = new Bundle();
                                bundle.putSerializable("REMIND_OBJECT", rawData);
                                paymentIntent.putExtras(bundle);
                            } else if (rawData.serviceId.equalsIgnoreCase("32")) {
                                if (rawData.serviceProviderId.equalsIgnoreCase("MBP")) {
                                    paymentIntent = new Intent(NotificationListFragment.this.getContext(), BillPaymentActivity.class);
                                    bundle = new Bundle();
                                    bundle.putSerializable("REMIND_OBJECT", rawData);
                                    paymentIntent.putExtras(bundle);
                                } else if (rawData.serviceProviderId.toUpperCase().startsWith("EVN")) {
                                    paymentIntent = new Intent(NotificationListFragment.this.getContext(), EVNActivity.class);
                                    bundle = new Bundle();
                                    bundle.putSerializable("REMIND_OBJECT", rawData);
                                    paymentIntent.putExtras(bundle);
                                } else if (!TextUtils.isEmpty(rawData.provinceId)&&rawData.provinceId.equalsIgnoreCase("WATER")){
                                    paymentIntent = new Intent(NotificationListFragment.this.getContext(), WaterActivity.class);
                                    bundle = new Bundle();
                                    bundle.putSerializable("REMIND_OBJECT", rawData);
                                    paymentIntent.putExtras(bundle);
                                }
                            }
                            // Any reminder that matched no branch above leaves the tap with no
                            // screen opened.
                            if (paymentIntent == null){
                                return;
                            }
                            startActivity(paymentIntent);
                        } else if (rawDataBig.typeCode.equalsIgnoreCase("CSKH")) {
                            NotificationWallet rawData = parser.fromJson(rawDataBig.data, NotificationWallet.class);
                            Intent intent;
                            // Customer-care notices: each stepCode check first tests for null, so
                            // a missing stepCode falls through to the final branch and does
                            // nothing.
                            if(rawData.stepCode!=null&&rawData.stepCode.equalsIgnoreCase("change_prepaid_card_type")){
                                intent = new Intent(NotificationListFragment.this.getContext(), UIV3WalletActivityNewV2.class);
                            }else if(rawData.stepCode!=null&&rawData.stepCode.equalsIgnoreCase("create_prepaid_card_success")){
                                intent = new Intent(NotificationListFragment.this.getContext(), CashInIntroduceFromNotificationActivity.class);
                                intent.putExtra("CALL_FROM_NOTIFICATION_LIST", true);
                            }else if(rawData.stepCode!=null&&(rawData.stepCode.equalsIgnoreCase("change_available_balance")||rawData.stepCode.equalsIgnoreCase("fund_transfer")||rawData.stepCode.equalsIgnoreCase("cash_in_prepaid_exceed_limit")||rawData.stepCode.equalsIgnoreCase("receive_money")||rawData.stepCode.equalsIgnoreCase("cash_in_prepaid_success"))){
                                // Balance-related steps open no screen; they only trigger the
                                // wallet request, whose errors show a login dialog.
                                loadWalletInfo();
                                return;
                            }else {
                                return;
                            }
                            startActivity(intent);
                        } else if (rawDataBig.typeCode.equalsIgnoreCase("QUATANG")) {
                            if (rawDataBig.system == null || !rawDataBig.system.equalsIgnoreCase("CORE_APP")) {
                                return;
                            }
                            // Opens the home screen with flags marking a promotion entry.
                            // STEP_CODE carries the typeCode, which is QUATANG in this branch.
                            Intent intent = new Intent(NotificationListFragment.this.getContext(), ActivityHome.class);
                            intent.putExtra("FROM_PROMOTIONS", true);
                            intent.putExtra("FROM_QR_PROMOTIONS", true);
                            intent.putExtra("STEP_CODE",rawDataBig.typeCode);
                            intent.putExtra("FROM_REMINDS", false);
                            startActivity(intent);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        } else {
            // Rows were already appended to the shared list above, so a refresh is all the
            // existing adapter needs.
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Read state lives in the NotificationUtils2 singleton, not in this fragment. Ids are list
     * positions assigned in onPostExecute, so read state follows a row's position rather than its
     * content.
     */
    public final boolean isRead(Notification notification) {
        NotificationUtils2 utils = NotificationUtils2.getInstance();
        String id = notification.getId();
        return utils.readIds.contains(id);
    }

    /**
     * Adds to the same collection that isRead checks.
     */
    public final void markRead(Notification notification) {
        NotificationUtils2 utils = NotificationUtils2.getInstance();
        Activity context = getActivity();
        utils.readIds.add(notification.getId());
    }

    /**
     * Each of the three open methods starts its screen with FROM_PROMOTIONS set to true.
     */
    public final void openCashIn() {
        Intent intent = new Intent(getActivity(), CashInActivity.class);
        intent.putExtra("FROM_PROMOTIONS", true);
        startActivity(intent);
    }

    public final void openBankWallet() {
        Intent intent = new Intent(getActivity(), ListBankWalletActivity.class);
        intent.putExtra("FROM_PROMOTIONS", true);
        startActivity(intent);
    }

    public final void openPromotion() {
        Intent intent = new Intent(getActivity(), PromotionActivity.class);
        intent.putExtra("FROM_PROMOTIONS", true);
        startActivity(intent);
    }

    public void loadWalletInfo() {
        // Without a logged-in session no request is sent. Otherwise the session phone number is
        // passed to JsonUtils.sendRequest with this callback.
        if(SessionManager2.getInstance(NotificationListFragment.this.getContext()).isLoggedIn()) {
            String phone = SessionManager2.getInstance(this.getContext()).getPhone();
            JsonUtils.sendRequest(phone, this.getActivity(), new WalletUserCallback() {
                @Override
                public void onSuccess(WalletUserResponse response) {

                }

                @Override
                public void onError(String message) {
                    // The server's error message is shown in a login dialog over the host
                    // activity.
                    app.common.log.WalletUtils.showLoginDialog(NotificationListFragment.this.getActivity(), message);
                }

                @Override
                public void onDone() {

                }
            });
        }

    }

    /**
     * Constructor
     */
    public NotificationListFragment() {
        new DecimalFormat("###,###");
    }

    /**
     * On attach fragment
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
    }

    /**
     * On create fragment
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This dialog is replaced in onCreateView the first time the view is built.
        loadingDialog = new LoadingDialog(getActivity());
        String userId = SessionManager2.getInstance(getActivity()).getUserId();
        String phoneNumber = SessionManager2.getInstance(getActivity()).getPhone();
        String curBalance = SessionManager2.getInstance(getActivity()).getAvailableBalance2();
        // Cached here because onCreateView reads the login state and phone number from it.
        session = SessionManager2.getInstance(getActivity());
    }

    /**
     * When the fragment's view is created
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The root view is built and kept on the first call, and later calls return it unchanged.
        // This means the listeners and the first page load are set up once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.notification_fragment_list, container, false);
            ImageView ivBack = rootView.findViewById(ViewIds.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
            navigationBar = rootView.findViewById(ViewIds.navigation);

            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });

            navigationBar.setTittle("Thông Báo");

            emptyView = (LinearLayout) rootView.findViewById(ViewIds.lnNoneNotification);
            // Read here rather than in onCreate, so the phone number comes from the session at
            // view creation.
            if (session.isLoggedIn()) {
                phoneNumber = session.getPhone();
            }
            listView = (ListView) rootView.findViewById(ViewIds.listView);

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // A next page is requested when the last visible row is within three rows of
                    // the end. For example, with 15 rows, a first visible row of 5 and 7 rows
                    // visible, 12 is at least 15 - 3, so page 2 loads.
                    if (totalItemCount >= pageSize) {
                        if ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 3) && !loading && hasMore) {
                            // Load more notifications...
                            loading = true;
                            // page is advanced before the request. A failed request returns null,
                            // which moves page back so the same page is requested again.
                            page++;

                            // Only the field is replaced; the earlier task, if any, is not
                            // cancelled by this step.
                            if (loadTask != null) {
                                loadTask = null;
                            }
                            loadTask = new NotificationLoadTask(phoneNumber, page, pageSize);
                            loadTask.execute(new String[0]);
                        }
                    }
                }
            });




            // Prefers the host activity for the dialog and falls back to the fragment's context
            // when there is none.
            if (getActivity() != null) {
                loadingDialog = new LoadingDialog(getActivity());

            } else {
                loadingDialog = new LoadingDialog(getContext());
            }

            // The first load does not set loading, so it does not block a scroll load; it fetches
            // page 1.
            page = 1;
            loadTask = new NotificationLoadTask(phoneNumber, page, pageSize);
            loadTask.execute(new String[0]);
        }
        return rootView;
    }

    /**
     * Static accessors read the fragment's fields; the load task uses them to reach the empty view
     * and list view.
     */
    public static boolean isEmpty(NotificationListFragment mActivity) {
        return mActivity.isEmpty;
    }
    public static LinearLayout getEmptyView(NotificationListFragment mActivity) {
        return mActivity.emptyView;
    }
    public static ListView getListView(NotificationListFragment mActivity) {
        return mActivity.listView;
    }


    /**
     * Inner class, so its callbacks update the fragment's page, hasMore, loading and loadTask
     * fields. doInBackground returns null on failure, a list otherwise.
     */
    public class NotificationLoadTask extends AsyncTask<String, Integer, List<Notification>> {
        public String phoneNumber;
        public int page, pageSize;
        /**
         * Copies the arguments so the request uses the values current at creation, even if the
         * fragment's fields change while it runs.
         */
        public NotificationLoadTask(String phoneNumber, int page, int pageSize) {
            this.phoneNumber = phoneNumber;
            this.page = page;
            this.pageSize = pageSize;
        }

        @Override
        public void onPreExecute() {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        @Override
        public void onPostExecute(List<Notification> notifications) {
            // Clears the reference first so the fragment no longer holds a finished task.
            loadTask = null;
            if (notifications != null) {
                if (notifications.size() > 0) {
                    isEmpty=false;
                    getEmptyView(NotificationListFragment.this).setVisibility(View.GONE);
                    getListView(NotificationListFragment.this).setVisibility(View.VISIBLE);
                    // A short page is the last one. For example, 9 items with pageSize 15 stop
                    // further scroll loads.
                    if (notifications.size() < pageSize) {
                        hasMore = false;
                    }

                    for (int i=0; i<notifications.size(); i++) {
                        Notification notification = notifications.get(i);
                        // Ids are the item's position in the whole list, so items on later pages
                        // continue after those already loaded, and isRead matches by this id.
                        notification.setId("" + (NotificationListFragment.this.notifications.size() + i));
                    }

                    // The cast requires that the list handed back by doInBackground is an
                    // ArrayList.
                    appendNotifications((ArrayList<Notification>) notifications);
                } else {
                    // An empty page ends paging. The empty view replaces the list only if no
                    // earlier page returned items, so rows already shown stay visible.
                    hasMore = false;
                    if (isEmpty(NotificationListFragment.this)) {
                        getEmptyView(NotificationListFragment.this).setVisibility(View.VISIBLE);
                        getListView(NotificationListFragment.this).setVisibility(View.GONE);
                    }
                }
            } else {
                // A failed request keeps paging on and moves page back so it is requested again.
                NotificationListFragment.this.page = page - 1;
            }

            // Cleared on every outcome, including a failed request, so the next scroll can retry.
            loading = false;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onCancelled() {
            // Cleans up the same way as onPostExecute but leaves page unchanged.
            loadTask = null;
            loading = false;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public List<Notification> doInBackground(String... params) {
            List<Notification> mNotifications = new ArrayList<>();
            // Works from the task's own copies, not the fragment's fields.
            String phoneNumber = this.phoneNumber;
            int page = this.page;
            int pageSize = this.pageSize;

            List<Notification> response = null;
            ListNotification listNotification = new ListNotification();
            String json = "";
            String requestId = UUID.randomUUID().toString();
            String dateTime = new Date().toString();
            // Builds requestDate by taking Date.toString and removing dashes, spaces and colons.
            dateTime = dateTime.replace("-", "").replace(" ", "").replaceAll(":", "").trim();
            // The request covers the six months up to now: the end is the current timestamp and
            // the start is the calendar moved back six months.
            String endDate = WalletUtils.formatIsoDate(WalletUtils.currentTimestamp());
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -6);
            String startDate = WalletUtils.formatIsoDate(WalletUtils.toTimestamp(new Date(calendar.getTimeInMillis())));
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("page", page);
                // numPerPage is sent as a string while page is sent as a number.
                jsonObject.put("numPerPage", "" + pageSize);
                jsonObject.put("fromTime", startDate);
                jsonObject.put("toTime", endDate);
                jsonObject.put("phoneNumber", phoneNumber);
                jsonObject.put("requestId", requestId);
                jsonObject.put("requestDate", dateTime);
                String url = WalletUtils.serverUrl("firebase/firebase-push-log/history");
                // Any exception here leaves json as "", so doInBackground returns null. The list
                // then keeps paging on so the page can be requested again.
                json = NotificationApi.postJson(url, jsonObject.toString());
                Log.e("-----url", url);
                Log.e("-----Json", json);
            } catch (Exception e) {
                Log.e("-----Json", "request failed", e);
            }

            Gson parser = new Gson();
            try {
                // An empty response skips parsing, and a parse failure is caught below; either
                // way, or with no notifications field, response stays null.
                if (!TextUtils.isEmpty(json)) {
                    listNotification = parser.fromJson(json, ListNotification.class);
                    if (listNotification != null
                            && listNotification.getNotifications() != null) {
                        response = listNotification.getNotifications();
                    }
                }
            } catch (Exception ignored) {
            }
            // Null means a failed request or unparseable JSON. An empty list means no more
            // results.
            return response;
        }
    }
}
