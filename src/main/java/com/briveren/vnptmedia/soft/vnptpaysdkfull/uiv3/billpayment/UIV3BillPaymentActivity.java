/*
 * Shows the bill payment screen and, for a logged-in user who arrived without a notification
 * object, fetches recent payment reminders in the background. The reminders are sorted into two
 * lists exposed through getPrimaryRemindItems and getSecondaryRemindItems. onCreate reads the
 * launch flags, adds BillPaymentFragment when the container is empty, then starts RemindFetchTask.
 * The task shows a loading dialog and calls the reminder service off the main thread. On
 * completion or cancellation it hides the dialog and asks the fragment to reload its reminders.
 * The initial fragment is not put on the back stack, so the back-stack count reflects only screens
 * pushed later.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.billing.inquire.BillPaymentFragment;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.common.dialog.loading.LoadingDialog;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3BillPaymentActivity extends BaseActivity {
    /**
     * Created in onCreate before the fetch task starts; every task callback uses it without a null
     * check.
     */
    public LoadingDialog loadingHelper;
    /**
     * Keys 0 and 1 are seeded with empty lists in onCreate, so both getters return a list that is
     * empty until a fetch fills it.
     */
    public Map<Integer, List<RemindItem>> remindGroups;
    public Bundle bundleArgs;
    public BillPaymentFragment fragment;
    /**
     * Read from the FROM_SUCCESS extra, defaulting to false. It is passed to the fragment and also
     * decides whether back opens the home screen.
     */
    public boolean fromSuccess;
    public boolean fromRemind;
    /**
     * Read from the REMIND_OBJECT extra; while it is non-null at the end of onCreate, no reminder
     * fetch starts.
     */
    public NotificationRemind remindObject;

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    public NotificationRemind getRemindObject() {
        return remindObject;
    }

    public List<RemindItem> getPrimaryRemindItems() {
        // Holds items whose group service code is "1".
        return remindGroups.get(0);
    }

    public List<RemindItem> getSecondaryRemindItems() {
        // Holds items whose group service code is "2", or "32" with provider "MBP".
        return remindGroups.get(1);
    }

    public void clearRemindObject() {
        // Later getRemindObject calls return null; clearing does not start a fetch.
        remindObject = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);
        loadingHelper = new LoadingDialog(this);
        remindGroups = new HashMap<>();
        remindGroups.put(0, new ArrayList<RemindItem>());
        remindGroups.put(1, new ArrayList<RemindItem>());


        Intent i = getIntent();
        bundleArgs = new Bundle();
        try {
            if (getIntent() != null) {
                fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
            }
        } catch (Exception exx) {
        }
        try {
            // FROM_SUCCESS is stored before the AUTOPAY read, so a missing AUTOPAY, which throws
            // on unboxing, does not also drop it.
            bundleArgs.putBoolean("FROM_SUCCESS", fromSuccess);
            boolean um = (boolean) i.getExtras().getSerializable("AUTOPAY");
            bundleArgs.putBoolean("AUTOPAY", um);
        } catch (Exception exx) {
            AppHelper.logExceptionMessage(exx, AppHelper.newBuilderFromString("===="), "exxx");
        }
        try {
            if (getIntent() != null) {
                fromRemind = getIntent().getBooleanExtra("FROM_REMIND", false);
            }
        } catch (Exception exx) {
        }
        try {
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    // A value of another type under this key fails the cast and is swallowed,
                    // leaving remindObject null, which then allows the fetch below.
                    remindObject = (NotificationRemind) getIntent().getExtras().getSerializable("REMIND_OBJECT");
                }
            }
        } catch (Exception exx) {
        }
        Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragment);

        boolean fragmentPopped = fragment != null;

        // only add a fragment when none is shown yet
        if (!fragmentPopped) {

            // Assigned only when created here. After recreation it stays null, and the task's
            // reload call is then skipped.
            this.fragment = new BillPaymentFragment();
            this.fragment.setArguments(bundleArgs);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(ViewIds.fragment, this.fragment, null);
            ft.commit();

        }
        // The fetch runs on every creation, including recreation, when no notification object came
        // in and the user is logged in. A signed-out user gets no fetch and no reload call.
        if (remindObject == null) {
            final SessionManager2 sessionManager = SessionManager2.getInstance(this);
            if (sessionManager.isLoggedIn()) {
                final String phone = sessionManager.getPhone();
                final String email = sessionManager.getEmail();
                String serviceValue = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");

                // Only phone, email and the appended service value are filled; the other three
                // fields are empty strings.
                final GetRemindRequest request = new GetRemindRequest(

                        "",
                        "",
                        phone,
                        email,
                        serviceValue,
                        ""

                );
                RemindFetchTask fetchTask = new RemindFetchTask(request);
                fetchTask.execute();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Example: launched with FROM_SUCCESS true and nothing pushed, the count is 0 and
        // fromSuccess is true, so the home screen opens and this activity finishes. With
        // FROM_SUCCESS false, back always goes to the base handling.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0 || !fromSuccess) {
            super.onBackPressed();
        } else {
            WalletUtils.startHomeActivity(this);
            this.finish();
        }
    }

    /**
     * An inner task whose main-thread callbacks read and write the activity's loadingHelper,
     * remindGroups and fragment. Only doInBackground runs on a worker thread.
     */
    public class RemindFetchTask extends AsyncTask<String, Void, String> {

        public GetRemindRequest request;

        public RemindFetchTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {

            // Hiding first means a dialog left showing by an earlier task is replaced rather than
            // doubled.
            if (loadingHelper.isShowing()) {
                loadingHelper.hide();
            }
            loadingHelper.show();

        }

        @Override
        public String doInBackground(String... urls) {
            // Returns the raw JSON text; an empty or null result is treated in onPostExecute as
            // nothing to parse.
            return RemindServiceCommon.getRecentList(request);
        }


        @Override
        public void onCancelled() {
            // A cancelled fetch still hides the dialog and triggers a reload, so the fragment
            // shows whatever the lists already hold.
            loadingHelper.hide();

            if (fragment != null) {
                fragment.loadRecentReminders();
            }

        }

        @Override
        public void onPostExecute(String responseJson) {

            loadingHelper.hide();
            if (!TextUtils.isEmpty(responseJson)) {
                try {
                    // Primitives.wrap leaves a non-primitive class as it is, so this is a checked
                    // cast of Gson'responseJson result. Malformed JSON throws and is swallowed.
                    GetRemindResponse response = Primitives.wrap(GetRemindResponse.class).
                            cast((new Gson().fromJson(responseJson, (Type) GetRemindResponse.class)));
                    if (response != null) {
                        // Only error code "00", compared ignoring case, counts as success. Any
                        // other code adds nothing but still reaches the reload below.
                        if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> temp = response.getRemindGroupItems();
                            if (temp != null) {
                                if (temp.size() > 0) {
                                    for (RemindGroupItems group :
                                            temp) {
                                        // The count is a string. For example, "3" lets the group
                                        // through, while "0", "-1" or a non-number skips the whole
                                        // group, the last through the inner catch.
                                        String count = group.getCount();
                                        if (!TextUtils.isEmpty(count)) {
                                            // This catch covers the whole group: an exception on
                                            // one item, such as a null service or provider code,
                                            // drops that item and the rest of its group, while
                                            // later groups still run.
                                            try {
                                                int countInt = Integer.valueOf(count);
                                                if (countInt > 0) {
                                                    List<RemindItem> listItems = group.getListItems();
                                                    if (listItems != null) {
                                                        if (listItems.size() > 0) {
                                                            // Example: a group with count "2", service code "1"
                                                            // and items A and B puts both into key 0. A group
                                                            // with code "32", provider "MBP" and item C puts C
                                                            // into key 1.
                                                            for (RemindItem remindItem :
                                                                    listItems) {
                                                                // Each item takes its group'responseJson service code, provider
                                                                // code and name, which the routing below reads.
                                                                remindItem.setServiceCode(group.getServiceCode());
                                                                remindItem.setServiceProviderCode(group.getServiceProviderCode());
                                                                remindItem.setGroupName(group.getGroupName());
                                                                List<RemindItem> listTemp = null;
                                                                // code 1 goes to group 0; code 2 and code 32 from MBP go to group 1; others are skipped
                                                                if (remindItem.getServiceCode().equalsIgnoreCase("1")) {
                                                                    listTemp = remindGroups.get(0);
                                                                    // Recreates the list when the key maps to nothing,
                                                                    // so a matching item is never added to a null list.
                                                                    if (listTemp == null) {
                                                                        listTemp = new ArrayList<>();
                                                                        remindGroups.put(0, listTemp);
                                                                    }
                                                                } else if (remindItem.getServiceCode().equalsIgnoreCase("2")) {
                                                                    listTemp = remindGroups.get(1);
                                                                    if (listTemp == null) {
                                                                        listTemp = new ArrayList<>();
                                                                        remindGroups.put(1, listTemp);
                                                                    }
                                                                } else if (remindItem.getServiceCode().equalsIgnoreCase("32") && remindItem.getServiceProviderCode().equalsIgnoreCase("MBP")) {
                                                                    listTemp = remindGroups.get(1);
                                                                    if (listTemp == null) {
                                                                        listTemp = new ArrayList<>();
                                                                        remindGroups.put(1, listTemp);
                                                                    }
                                                                } else {
                                                                    continue;
                                                                }
                                                                // Appends to lists that may already hold items from
                                                                // an earlier fetch; nothing in this task clears them
                                                                // first.
                                                                listTemp.add(remindItem);
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Exception exx) {

                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }

                } catch (Exception exx) {
                }
            }
            // Runs after every outcome, whether an empty response, a non-"00" code or a parse
            // failure, whenever this activity created the fragment itself.
            if (fragment != null) {
                fragment.loadRecentReminders();
            }
        }
    }


}
