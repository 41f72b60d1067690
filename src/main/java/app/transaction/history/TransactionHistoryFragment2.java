/*
 * Shows the user's transaction history as a list grouped by month, with six category tabs, a
 * filter screen, a text search and, while a filter is set, in and out totals. A load runs as a
 * chain: an optional bank-list fetch, then a wallet-history fetch for the startDate to endDate
 * range, then a bank-payment request whose callback hands rows to applyFilters. applyFilters keeps
 * the rows that the thirteen flags allow, sorts them newest first, groups them by month and gives
 * them to a new adapter. The flags, the range and the lists are public fields shared by the static
 * helpers, the background tasks and the callbacks. The loading dialog is closed either directly or
 * through dismissPending, which the list's layout manager checks after each layout.
 */
package app.transaction.history;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.log.NetworkUtils;
import p.o.c.w.JsonUtils;
import app.promotion.home.BottomSpacingDecoration;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.TransactionService;
import app.common.dialog.loading.LoadingDialog;
import api.callback.TransactionHistoryCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistoryPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3ActivityFilterHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3HistoryActivityDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3HistoryTitleItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * All state lives in public fields so that the static helpers (selectFilterTab, resetFilter and
 * the getters) can act on the fragment passed to them instead of on this.
 */
public class TransactionHistoryFragment2 extends Fragment {

    /** The adapter's click listener; the adapter's filter also reaches this fragment through it. */
    public abstract class ItemClickListener implements TransactionHistoryAdapter.HistoryListener {
        /**
         * Final reference to the enclosing fragment, fixed when the listener is created, so code
         * that holds only the listener can still reach the fragment's fields.
         */
        public final TransactionHistoryFragment2 fragment = TransactionHistoryFragment2.this;
    }

    /**
     * Inflated once and kept across view recreation: onCreateView builds it only while it is null
     * and otherwise returns the same view.
     */
    public View rootView;
    /**
     * Shown instead of recyclerView when applyFilters has no rows to show; onResume hides it
     * before starting a reload.
     */
    public View noHistoryView;
    /**
     * Swapped by loadHistory and BankLoadTask: noInternetView shows when the device is offline,
     * and internetView shows once a history load has been started.
     */
    public View noInternetView,internetView;
    public View suggestView;
    /**
     * Six category tabs plus the badge. selectFilterTab gives the chosen tab the primary colour
     * and border and resets the rest to neutral; filterCountView shows the number set in
     * onActivityResult and is hidden again by resetFilter.
     */
    public UIV3TextView allTab,transferTab,receivedTab,cashInTab,cashOutTab,paymentTab,filterCountView;
    public ImageView filterIcon;
    public UIV3TextView filterLabel;
    /**
     * Shows the filter's date title and, while filterActive is set, the in and out totals from
     * applyFilters; it stays hidden while no filter is set.
     */
    public UIV3HistoryTitleItem suggestTitle;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Created in onCreateView; the tasks, applyFilters and selectFilterTab call it directly, so
     * they rely on onCreateView having run first.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Time of the last accepted tap on the filter button, in milliseconds; 0 means no tap has been
     * accepted yet.
     */
    public long lastClickTime  =0;
    /**
     * Range sent to the server as digit strings that start with yyyyMMdd; onActivityResult builds
     * them as yyyyMMdd followed by "000000" or "235959". openFilter, onHistoryLoaded and
     * showGroupedHistory read fixed substrings, so each string must hold at least eight digits
     * before those methods run.
     */
    public String startDate = "",endDate = "";
    /**
     * historyList is a fresh copy of the delivered wallet rows plus any payment rows merged in
     * onFailure, and is what selectFilterTab refilters. rawHistories is the delivered list itself,
     * possibly null, without payments. filteredHistory is the sorted result of the last
     * applyFilters.
     */
    public List<TransactionHistory> historyList,rawHistories,filteredHistory;
    /**
     * Set lazily in onResume and read by the totals code in applyFilters.
     */
    public SessionManager2 session;
    /**
     * True while a load is in progress; onResume starts a new load only while it is false, and the
     * tasks, callbacks and applyFilters set it back to false.
     */
    public boolean loading;
    public TransactionHistoryAdapter adapter;
    public UIV3EditText searchEdit;
    /**
     * Month label mapped to the rows of that month; replaced by a new map at the start of each
     * applyFilters.
     */
    public Map<String, List<TransactionHistory>> groupedHistory;


    /**
     * Thirteen filter flags, all true at start, that applyFilters reads: a row is shown only if
     * the flags for its status, its category and its account type allow it. filterActive is set by
     * onActivityResult and cleared by resetFilter; it turns on the totals and the same-month check
     * in showGroupedHistory.
     */
    public boolean  cashInEnabled= true
            ,cashOutEnabled= true
            ,transferEnabled= true
            ,receivedEnabled= true
            ,serviceEnabled= true
            ,successEnabled= true
            ,failEnabled= true
            ,pendingEnabled= true
            ,groupAnotherEnabled= true
            ,processEnabled= true
            ,mmEnabled= true
            ,walletEnabled= true
            ,anotherEnabled= true
            ,filterActive;

    /**
     * Last search text, reapplied to each new adapter in showGroupedHistory so that a reload keeps
     * the current search.
     */
    public String searchText = "";


    public static RecyclerView getRecyclerView(TransactionHistoryFragment2 fragment) {
        return fragment.recyclerView;
    }

    /**
     * BankLoadTask reads the range through these getters when it finishes, so it uses the range
     * current at that moment rather than the one from when it started.
     */
    public static String getStartDate(TransactionHistoryFragment2 fragment) {
        return fragment.startDate;
    }

    public static String getEndDate(TransactionHistoryFragment2 fragment) {
        return fragment.endDate;
    }

    public static View getNoHistoryView(TransactionHistoryFragment2 fragment) {
        return fragment.noHistoryView;
    }

    /**
     * Applies tab mode 1 to 6 (all, transfer, received, cash in, cash out, payment) by setting the
     * six category flags and highlighting that tab. The status and account flags stay as they are,
     * and any other mode only resets every tab to neutral. Mode 3, for instance, sets
     * receivedEnabled true and the other five category flags false.
     */
    public static void selectFilterTab(TransactionHistoryFragment2 fragment, int mode) {
        int neutral500 = ContextCompat.getColor(fragment.getContext(), AppResources.ColorResources.neural_500);
        int primary500 = ContextCompat.getColor(fragment.getContext(), AppResources.ColorResources.primary_500);
        fragment.allTab.setTextColor(neutral500);
        fragment.allTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white);
        fragment.transferTab.setTextColor(neutral500);
        fragment.transferTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white);
        fragment.receivedTab.setTextColor(neutral500);
        fragment.receivedTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white);
        fragment.cashInTab.setTextColor(neutral500);
        fragment.cashInTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white);
        fragment.cashOutTab.setTextColor(neutral500);
        fragment.cashOutTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white);
        fragment.paymentTab.setTextColor(neutral500);
        fragment.paymentTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white);
        if (mode == 1) {
            fragment.transferEnabled = true;
            fragment.receivedEnabled = true;
            fragment.cashInEnabled = true;
            fragment.cashOutEnabled = true;
            fragment.serviceEnabled = true;
            fragment.groupAnotherEnabled = true;
            fragment.allTab.setTextColor(primary500);
            fragment.allTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white_border_primiary);
        } else if (mode == 2) {
            fragment.transferEnabled = true;
            fragment.receivedEnabled = false;
            fragment.cashInEnabled = false;
            fragment.cashOutEnabled = false;
            fragment.serviceEnabled = false;
            fragment.groupAnotherEnabled = false;
            fragment.transferTab.setTextColor(primary500);
            fragment.transferTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white_border_primiary);
        } else if (mode == 3) {
            fragment.transferEnabled = false;
            fragment.receivedEnabled = true;
            fragment.cashInEnabled = false;
            fragment.cashOutEnabled = false;
            fragment.serviceEnabled = false;
            fragment.groupAnotherEnabled = false;
            fragment.receivedTab.setTextColor(primary500);
            fragment.receivedTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white_border_primiary);
        } else if (mode == 4) {
            fragment.transferEnabled = false;
            fragment.receivedEnabled = false;
            fragment.cashInEnabled = true;
            fragment.cashOutEnabled = false;
            fragment.serviceEnabled = false;
            fragment.groupAnotherEnabled = false;
            fragment.cashInTab.setTextColor(primary500);
            fragment.cashInTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white_border_primiary);
        } else if (mode == 5) {
            fragment.transferEnabled = false;
            fragment.receivedEnabled = false;
            fragment.cashInEnabled = false;
            fragment.cashOutEnabled = true;
            fragment.serviceEnabled = false;
            fragment.groupAnotherEnabled = false;
            fragment.cashOutTab.setTextColor(primary500);
            fragment.cashOutTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white_border_primiary);
        } else if (mode == 6) {
            fragment.transferEnabled = false;
            fragment.receivedEnabled = false;
            fragment.cashInEnabled = false;
            fragment.cashOutEnabled = false;
            fragment.serviceEnabled = true;
            fragment.groupAnotherEnabled = false;
            fragment.paymentTab.setTextColor(primary500);
            fragment.paymentTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white_border_primiary);
        }
        // With no rows in memory a full load runs. Otherwise the rows already fetched, payments
        // included, are refiltered without a network call. The dialog shown here is closed by
        // applyFilters when nothing matches, or after layout through dismissPending.
        if (fragment.historyList == null || fragment.historyList.isEmpty()) {
            fragment.loadHistory();
        } else {
            if (!fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.show();
            }
            fragment.applyFilters(fragment.historyList);
        }
    }

    /**
     * Returns to the unfiltered state: clears filterActive and the badge, turns all thirteen flags
     * back on, highlights the All tab, restores the default range and reloads. The clear listeners
     * set in onActivityResult call it.
     */
    public static void resetFilter(TransactionHistoryFragment2 fragment) {
        fragment.filterActive = false;
        fragment.filterCountView.setVisibility(View.INVISIBLE);
        fragment.filterIcon.setImageResource(AppResources.DrawableResources.ic_history_filter);
        fragment.filterLabel.setTextColor(ContextCompat.getColor(fragment.getContext(), AppResources.ColorResources.neural_900));
        fragment.cashInEnabled = true;
        fragment.cashOutEnabled = true;
        fragment.transferEnabled = true;
        fragment.receivedEnabled = true;
        fragment.serviceEnabled = true;
        fragment.groupAnotherEnabled = true;
        fragment.successEnabled = true;
        fragment.failEnabled = true;
        fragment.pendingEnabled = true;
        fragment.processEnabled = true;
        fragment.walletEnabled = true;
        fragment.mmEnabled = true;
        fragment.anotherEnabled = true;
        int neutral500 = ContextCompat.getColor(fragment.getContext(), AppResources.ColorResources.neural_500);
        fragment.allTab.setTextColor(neutral500);
        fragment.allTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white);
        fragment.transferTab.setTextColor(neutral500);
        fragment.transferTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white);
        fragment.receivedTab.setTextColor(neutral500);
        fragment.receivedTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white);
        fragment.cashInTab.setTextColor(neutral500);
        fragment.cashInTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white);
        fragment.cashOutTab.setTextColor(neutral500);
        fragment.cashOutTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white);
        fragment.paymentTab.setTextColor(neutral500);
        fragment.paymentTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white);
        int primary500 = ContextCompat.getColor(fragment.getContext(), AppResources.ColorResources.primary_500);
        fragment.allTab.setTextColor(primary500);
        fragment.allTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white_border_primiary);
        fragment.suggestView.setVisibility(View.VISIBLE);
        // MONTH is zero-based, hence the +1.
        // The default range runs from the first day of the month two months back to the end of
        // today.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        if (month < 10) {
            sb.append("0");
            sb.append(day >= 10 ? Integer.valueOf(month) : month + "0");
        } else {
            sb.append("");
            sb.append(day >= 10 ? Integer.valueOf(month) : month + "0");
        }
        fragment.endDate = AppHelper.appendIntAndString(sb, day, "235959");
        // Calendar.add rolls the year back when needed: from 10 January 2024, month2 becomes 11
        // and year2 becomes 2023.
        calendar.add(Calendar.MONTH, -2);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int year2 = calendar.get(Calendar.YEAR);
        StringBuilder startDateText = new StringBuilder();
        startDateText.append(year2);
        // A one-digit month gets a leading "0" ahead of the month number that appendIntAndString
        // receives next.
        startDateText.append(month2 < 10 ? "0" : "");
        fragment.startDate = AppHelper.appendIntAndString(startDateText, month2, "01000000");
        fragment.suggestTitle.setVisibility(View.GONE);
        // Reloads with the default range; the load chain then rebuilds the adapter and, while a
        // filter is set, the totals.
        fragment.loadHistory();
    }

    /**
     * Runs the adapter's HistoryFilter over searchText. It does nothing before the first adapter
     * exists, and any exception thrown while filtering is swallowed here.
     */
    public final void applySearchFilter() {
        try {
            TransactionHistoryAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.new HistoryFilter(adapter).filter(this.searchText);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts a load chain. loading, dismissPending and retryCount are reset first, so a late
     * layout callback or delayed check from the previous load finds dismissPending false and
     * leaves the new dialog open.
     */
    public final void loadHistory() {
        this.loading = true;
        this.dismissPending = false;
        this.retryCount = 0;

        if (NetworkUtils.isConnected(getContext())) {
            // Without a cached bank list, BankLoadTask runs first and starts HistoryLoadTask
            // itself, so this branch returns before the direct start below.
            if (AppConstants.banks == null || AppConstants.banks.size() <= 0) {
                new BankLoadTask().execute();
                return;
            }
            if (NetworkUtils.isConnected(getContext())) {
                new HistoryLoadTask(this.startDate, this.endDate).execute();
                noInternetView.setVisibility(View.GONE);
                internetView.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            // Offline: the dialog is left for the layout callback to close through dismissPending,
            // and the no-internet view is shown by the lines after this block.
            this.dismissPending = true;
            this.loading = false;
        }
        // Reached when the device is offline, or when the second connectivity check fails.
        noInternetView.setVisibility(View.VISIBLE);
        internetView.setVisibility(View.GONE);
    }

    /**
     * Opens the filter screen with the current flags and range. The result arrives in
     * onActivityResult under request code 12345, which must match the code checked there.
     */
    public final void openFilter() {
        Intent intent = new Intent(getContext(), UIV3ActivityFilterHistory.class);
        intent.putExtra("IS_CASHIN", cashInEnabled);
        intent.putExtra("IS_CASHOUT", cashOutEnabled);
        intent.putExtra("IS_TRANSFER", transferEnabled);
        intent.putExtra("IS_RECEIVED", receivedEnabled);
        intent.putExtra("IS_SERVICE", serviceEnabled);
        intent.putExtra("IS_GROUP_ANOTHER", groupAnotherEnabled);
        intent.putExtra("IS_SUCCESS", successEnabled);
        intent.putExtra("IS_FAIL", failEnabled);
        intent.putExtra("IS_PENDING", pendingEnabled);
        intent.putExtra("IS_PROCESS", processEnabled);
        intent.putExtra("IS_MM", mmEnabled);
        intent.putExtra("IS_WALLET", walletEnabled);
        intent.putExtra("IS_ANOTHER", anotherEnabled);
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based, hence the -1.
        // The time of day stays at the current clock time. If the first eight characters are not
        // digits, Integer.valueOf throws.
        calendar.set(Calendar.YEAR, Integer.valueOf(this.startDate.substring(0, 4)).intValue());
        calendar.set(Calendar.MONTH, Integer.valueOf(this.startDate.substring(4, 6)).intValue() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(this.startDate.substring(6, 8)).intValue());
        // With startDate "20240301000000", the calendar gets year 2024, month index 2 (March) and
        // day 1.
        intent.putExtra("TIME_START", calendar.getTimeInMillis());
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, Integer.valueOf(this.endDate.substring(0, 4)).intValue());
        endCalendar.set(Calendar.MONTH, Integer.valueOf(this.endDate.substring(4, 6)).intValue() - 1);
        endCalendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(this.endDate.substring(6, 8)).intValue());
        intent.putExtra("TIME_END", endCalendar.getTimeInMillis());
        startActivityForResult(intent, 12345);
    }

    /**
     * dismissPending asks the layout manager to close the loading dialog after layout, and
     * retryCount counts the layout passes while it is set. loadHistory resets both, and so does
     * the dismissal itself.
     */
    public boolean dismissPending = false;
    public int retryCount = 0;

    /**
     * Builds a new adapter for the month groups. isDiffMonth is true unless a filter is active and
     * the start and end month digits match. Only characters 4 to 6 are compared, so a filter from
     * 05/01/2024 to 20/01/2024 gives false, and with no filter set the value is always true.
     */
    public void showGroupedHistory(List<Pair<String, List<TransactionHistory>>> pairs) {
        boolean isDiffMonth = !this.filterActive || !this.startDate.substring(4, 6).equalsIgnoreCase(this.endDate.substring(4, 6));

        this.adapter = new TransactionHistoryAdapter(pairs, getContext(), new ItemClickListener() {
            @Override
            public void onHistoryClick(TransactionHistory tran) {
                // The tapped row goes to the detail screen as a Serializable inside a bundle,
                // under the key "history".
                Intent intent = new Intent(TransactionHistoryFragment2.this.getContext(), UIV3HistoryActivityDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("history", tran);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        }, isDiffMonth);
        this.recyclerView.setAdapter(this.adapter);
        // The search text is applied at once, so a reload never shows rows that the current search
        // would hide.
        this.adapter.getFilter().filter(this.searchText);
    }

    /**
     * Fetches the bank list in the background, caches it in AppConstants.banks and then starts the
     * history load. The history load starts whether or not the bank list arrived.
     */
    public class BankLoadTask extends AsyncTask<String, Void, List<Bank>> {

        @Override
        public void onPreExecute() {
            TransactionHistoryFragment2.this.loadingDialog.show();
        }

        @Override
        public List<Bank> doInBackground(String... params) {
            // Only error code "00" yields a list. Any other code, or an exception such as one from
            // a null result or a null code, returns null.
            ListBank temArrayBank = AppHelper.loadBankList(-99L);
            List<Bank> listBank = null;
            try {
                if (temArrayBank.getErrorCode().equalsIgnoreCase("00")) {
                    listBank = temArrayBank.getListBank();
                }
            } catch (Exception ex) {

            }
            return listBank;
        }

        @Override
        public void onCancelled() {
            // A cancelled bank load still moves on to the history load when online; when offline,
            // the dialog shown in onPreExecute is closed here.
            if (NetworkUtils.isConnected(TransactionHistoryFragment2.this.getContext())) {
                new HistoryLoadTask(TransactionHistoryFragment2.this.startDate, TransactionHistoryFragment2.this.endDate).execute();
                noInternetView.setVisibility(View.GONE);
                internetView.setVisibility(View.VISIBLE);
                return;
            }
            loadingDialog.dismiss();
            noInternetView.setVisibility(View.VISIBLE);
            internetView.setVisibility(View.GONE);
        }

        @Override
        public void onPostExecute(List<Bank> result) {
            // A null or empty result leaves the cached list as it was, so a failed fetch does not
            // clear banks loaded earlier.
            if (result != null && result.size() > 0) {
                AppConstants.banks = new ArrayList<>();
                for (Bank bb : result) {
                    AppConstants.banks.add(bb);
                }
            }
            if (NetworkUtils.isConnected(TransactionHistoryFragment2.this.getContext())) {
                new HistoryLoadTask(TransactionHistoryFragment2.getStartDate(TransactionHistoryFragment2.this), TransactionHistoryFragment2.getEndDate(TransactionHistoryFragment2.this)).execute();
                noInternetView.setVisibility(View.GONE);
                internetView.setVisibility(View.VISIBLE);
                return;
            }
            loadingDialog.dismiss();
            noInternetView.setVisibility(View.VISIBLE);
            internetView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches wallet history for the range fixed at construction. The result goes to
     * onHistoryLoaded, which then starts the payment request.
     */
    public class HistoryLoadTask extends AsyncTask<String, Void, ListTransactionHistory> {
        public String fromDate, toDate;

        public HistoryLoadTask(String fromDate, String toDate) {
            this.fromDate = fromDate;
            this.toDate = toDate;
        }

        @Override
        public void onPreExecute() {
            // The dialog may already be up from BankLoadTask or selectFilterTab, so it is shown
            // only when it is not already showing.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                Log.e("KI", "show dialog");
            }
            super.onPreExecute();
        }

        @Override
        public ListTransactionHistory doInBackground(String... params) {
            ListTransactionHistory listTransactionHistory = new ListTransactionHistory();
            // The session values are read on the background thread, and the wallet id is passed as
            // a string built by concatenation.
            return new TransactionService().fetchTransactionHistoryDetailed(SessionManager2.getInstance(getContext()).getWalletId() + "", fromDate, toDate, getContext(), SessionManager2.getInstance(getContext()).getUserId(), SessionManager2.getInstance(getContext()).getPhone());
        }

        @Override
        public void onCancelled() {
            // Cancellation ends the load and closes the dialog without touching the list.
            loading = false;
            dismissPending = true;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(ListTransactionHistory result) {

            // Rows reach onHistoryLoaded only with code "00" and a non-null data object and
            // transaction list. Every other outcome, apart from the session codes, passes null, so
            // only bank-payment rows can appear afterwards.
            if (result != null && result.getErrorCode() != null) {
                // Session errors log the user out
                if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    // The session codes stop the load, mark the session as logged out and, when
                    // hosted in ActivityHome, request the default login before showing the expiry
                    // dialog. Exceptions from the logout steps are ignored, so the dialog still
                    // shows.
                    loading = false;
                    dismissPending = true;
                    loadingDialog.dismiss();
                    try {
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        if (getActivity() != null && getActivity() instanceof ActivityHome) {
                            ((ActivityHome) getActivity()).requestDefaultLogin();
                        }
                    } catch (Exception ex) {
                    }
                    app.common.log.WalletUtils.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    return;
                } else if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (result.getData() != null && result.getData().getListTransaction() != null) {
                        onHistoryLoaded(result.getData().getListTransaction());
                        return;
                    }
                } else if (result.getErrorCode() != null) {
                    result.getErrorCode().equalsIgnoreCase("49");
                }
            }
            onHistoryLoaded(null);
        }
    }


    /**
     * Stores the delivered rows, asks for bank payments in the same range, and filters once that
     * request answers. The parameter shadows the field: this.historyList becomes a new list copied
     * from it, while rawHistories keeps the delivered reference, which can be null.
     */
    public void onHistoryLoaded(List<TransactionHistory> historyList) {
        this.historyList = new ArrayList();
        if (historyList != null) {
            this.historyList.addAll(historyList);
        }
        this.rawHistories = historyList;
        // The request takes day, month and year from positions 6 to 8, 4 to 6 and 0 to 4 of
        // startDate and endDate, with "-" passed as the separator, so both strings must begin with
        // yyyyMMdd.
        StringBuilder startDate = new StringBuilder();
        AppHelper.appendSubstringRange(this.startDate, 6, 8, startDate, "-");
        AppHelper.appendSubstringRange(this.startDate, 4, 6, startDate, "-");
        startDate.append(this.startDate.substring(0, 4));
        String fromDate = startDate.toString();
        StringBuilder endDate = new StringBuilder();
        AppHelper.appendSubstringRange(this.endDate, 6, 8, endDate, "-");
        AppHelper.appendSubstringRange(this.endDate, 4, 6, endDate, "-");
        endDate.append(this.endDate.substring(0, 4));
        String toDate = endDate.toString();
        // Fetch the bank payments of the same range and merge them into the history
        JsonUtils.sendRequest(getContext(), fromDate, toDate, new TransactionHistoryCallback() {
            @Override
            public void onFailure(ListTransactionHistoryPayment result) {
                List<TransactionHistory> historyListTemp = new ArrayList();
                if (TransactionHistoryFragment2.this.rawHistories != null) {
                    historyListTemp.addAll(TransactionHistoryFragment2.this.rawHistories);
                }
                if (result != null && result.getData() != null) {
                    for (TransactionHistoryPayment osd : result.getData()) {
                        // Each payment becomes a history row of type BANK_PAYMENT marked as sent
                        // money. applyFilters therefore gates it by anotherEnabled and
                        // serviceEnabled, and the totals count it as outgoing only with status
                        // "0".
                        TransactionHistory trs = new TransactionHistory();
                        trs.setCreateDate(osd.getCreateDate());
                        trs.setDescription(osd.getTransactionDetail());
                        trs.setType("BANK_PAYMENT");
                        trs.setTransactionStatus(osd.getStatus());
                        trs.setSendMoney(true);
                        trs.setTransactionId(osd.getTransactionId());
                        trs.setBankCode(osd.getBankCode());
                        trs.setFinalAmount(osd.getAmount());
                        trs.setAmount(osd.getBillAmount());
                        trs.setChannelId(osd.getChannelId());
                        trs.setFee(osd.getFee());
                        trs.setDiscountAmount(osd.getDiscount());
                        String returnDetail;
                        // When no history detail comes with the payment, a detail is built only
                        // for services "33" and "37"; payments for other services get no detail.
                        if (TextUtils.isEmpty(osd.getHistoryDetail())) {
                            // Service "33": from a transactionDetail of "a,b,c", the builder made
                            // from "3" gets "#c#" and then the legacy carrier code of "b", or "b"
                            // itself when that code is empty. Without a comma, the builder is used
                            // as it came from newBuilderFromString.
                            if (osd.getServiceId().equalsIgnoreCase("33")) {
                                StringBuilder sb = AppHelper.newBuilderFromString("" + 3);
                                if (osd.getTransactionDetail().contains(",")) {
                                    String[] fields = osd.getTransactionDetail().split(",");
                                    sb.append("#");
                                    sb.append(fields[2]);
                                    sb.append("#");
                                    String carrierCode = WalletUtils.toLegacyCarrierCode(fields[1]);
                                    if (TextUtils.isEmpty(carrierCode)) {
                                        sb.append(fields[1]);
                                    } else {
                                        sb.append(WalletUtils.toLegacyCarrierCode(fields[1]));
                                    }
                                }
                                returnDetail = sb.toString();
                                trs.setDetail(returnDetail);
                            } else if (osd.getServiceId().equalsIgnoreCase("37")) {
                                StringBuilder sb = AppHelper.newBuilderFromString("" + 10);
                                if (osd.getTransactionDetail().contains(",")) {
                                    String[] fields = osd.getTransactionDetail().split(",");
                                    sb.append("#");
                                    sb.append(fields[3]);
                                    sb.append("#");
                                    String carrierCode = WalletUtils.toLegacyCarrierCode(fields[2]);
                                    if (TextUtils.isEmpty(carrierCode)) {
                                        sb.append(fields[2]);
                                    } else {
                                        sb.append(WalletUtils.toLegacyCarrierCode(fields[2]));
                                    }
                                }
                                returnDetail = sb.toString();
                                trs.setDetail(returnDetail);
                            }
                        } else {
                            returnDetail = osd.getHistoryDetail();
                            trs.setDetail(returnDetail);
                        }

                        historyListTemp.add(trs);
                        TransactionHistoryFragment2.this.historyList.add(trs);
                    }
                }
                // Wallet history and bank payments are filtered together
                TransactionHistoryFragment2.this.applyFilters(historyListTemp);
            }

            @Override
            public void onSuccess(ListTransactionHistoryPayment result) {
                TransactionHistoryFragment2.this.applyFilters(TransactionHistoryFragment2.this.rawHistories);
            }

            @Override
            public void onErrorCode(String errorCode) {
                TransactionHistoryFragment2.this.loading = false;
                TransactionHistoryFragment2.this.dismissPending = true;
                TransactionHistoryFragment2.this.loadingDialog.dismiss();
            }
        });
    }

    /**
     * Filters the given rows by the flags, sorts and groups them, and updates the views.
     * dismissPending is set first, so the dialog closes after the next layouts when the list is
     * shown; the empty cases close it directly.
     */
    public final void applyFilters(List<TransactionHistory> historyListTemp) {
        this.dismissPending = true;
        this.groupedHistory = new HashMap();
        if (historyListTemp != null && !historyListTemp.isEmpty()) {
            ArrayList<TransactionHistory> filtered = new ArrayList();
            Iterator<TransactionHistory> it = historyListTemp.iterator();
            while (it.hasNext()) {
                TransactionHistory history = it.next();
                // included starts true, and each stage can only clear it. Status and type must be
                // non-null here, because this stage is outside the try.
                boolean included = true;

                // Filter by Transaction Status
                if (history.getTransactionStatus().equalsIgnoreCase("0")) {
                    // Status "0" counts as success, "-2", "-45" and "-85" as pending, and "1" and
                    // "2" as processing. Each group hides its rows when its flag is false.
                    if (!this.successEnabled) included = false;
                } else if (history.getTransactionStatus().equalsIgnoreCase("-2")
                        || history.getTransactionStatus().equalsIgnoreCase("-45")
                        || history.getTransactionStatus().equalsIgnoreCase("-85")) {
                    if (!this.pendingEnabled) included = false;
                } else if (history.getTransactionStatus().equalsIgnoreCase("1")
                        || history.getTransactionStatus().equalsIgnoreCase("2")) {
                    if (!this.processEnabled) included = false;
                } else if (!this.failEnabled
                        || history.getType().contains("ADDITIONAL_CREDIT")
                        || history.getType().contains("VOID_REFUND")
                        || history.getType().contains("REFUND_FULL")
                        || history.getType().contains("REFUND_PARTIAL")) {
                    // Any status outside those three groups counts as failed and is dropped when
                    // failEnabled is false. With such a status, rows whose type contains a refund
                    // or additional-credit marker are dropped whatever the flags say: status "-1"
                    // with type "VOID_REFUND" is dropped even when failEnabled is true.
                    included = false;
                }

                // A row hidden by status skips the type stage, whose assignments could otherwise
                // set included back to true.
                if (!included) {
                    continue;
                }

                // Filter by Service/Payment Group Types
                if (history.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                    // Merged bank payments need both anotherEnabled and serviceEnabled to be
                    // shown.
                    included = this.anotherEnabled && this.serviceEnabled;
                } else {
                    try {
                        // The -1 limit keeps trailing empty fields, so "3#c#" splits into three
                        // parts and counts as a service detail. Any exception in this stage, such
                        // as from a null detail, is caught and leaves included as the status stage set
                        // it, so the row is shown.
                        String[] transactionDetailComponents = history.getDetail().split("#", -1);
                        // A detail whose first part is "53" counts as a service detail even with
                        // fewer than three parts, for example "53#x".
                        boolean isRewardPayment = transactionDetailComponents.length > 0 && transactionDetailComponents[0].equalsIgnoreCase("53");

                        if ((transactionDetailComponents.length >= 3 || isRewardPayment) && !history.getType().contains("ADDITIONAL_CREDIT")
                                && !history.getType().contains("VOID_REFUND")
                                && !history.getType().contains("REFUND_FULL")
                                && !history.getType().contains("REFUND_PARTIAL")) {

                            // Service rows need serviceEnabled and then pass the account check: if
                            // either side's account type is "5", mmEnabled decides, otherwise
                            // walletEnabled does. Each category flag below is followed by the same
                            // account check.
                            included = this.serviceEnabled && ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                    || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                    ? this.mmEnabled : this.walletEnabled);

                        } else if (history.getType().contains("ADDITIONAL_CREDIT")
                                || history.getType().contains("VOID_REFUND")
                                || history.getType().contains("REFUND_FULL")
                                || history.getType().contains("REFUND_PARTIAL")) {

                            // Refund and additional-credit rows belong to the groupAnotherEnabled
                            // category. They reach this branch only with a success, pending or
                            // processing status, because any other status drops them in the first
                            // stage.
                            if (!this.groupAnotherEnabled) {
                                included = false;
                            } else {
                                included = ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                        || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                        ? this.mmEnabled : this.walletEnabled);
                            }
                        } else if (history.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {

                            // The organization, internal-account and IBFT branches come before the
                            // plain "TRANSFER" test because their types also contain "TRANSFER". A
                            // type such as "TRANSFER_IBFT" therefore follows transferEnabled
                            // rather than the direction logic below.
                            included = this.receivedEnabled && ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                    || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                    ? this.mmEnabled : this.walletEnabled);

                        } else if (history.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {

                            included = this.receivedEnabled && ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                    || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                    ? this.mmEnabled : this.walletEnabled);

                        } else if (history.getType().indexOf("TRANSFER_IBFT") >= 0) {

                            included = this.transferEnabled && ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                    || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                    ? this.mmEnabled : this.walletEnabled);

                        } else if (history.getType().indexOf("TRANSFER") >= 0) {

                            // A plain transfer is judged from the user's side, by comparing the
                            // session phone number with the sender and receiver.
                            String phoneNumber = SessionManager2.getInstance(getContext()).getPhone();
                            // When the sender and receiver are both the session phone, the row is
                            // gated by cashOutEnabled or cashInEnabled, plus mmEnabled or
                            // walletEnabled, instead of by the transfer flags.
                            if (SessionManager2.getInstance(getContext()).getPhone().equalsIgnoreCase(history.getReceiveWalletUser())
                                    && history.getReceiveWalletUser().equalsIgnoreCase(history.getSendWalletUser())) { // Giao dịch nội bộ (rút/nạp)

                                // If neither side has account type "5", included keeps the value the
                                // status stage gave it.
                                if (history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) { // Rút tiền
                                    included = this.cashOutEnabled && (this.mmEnabled || this.walletEnabled);
                                } else if (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")) { // Nạp tiền
                                    included = this.cashInEnabled && (this.mmEnabled || this.walletEnabled);
                                }

                            } else {

                                // Hidden by direction: sent needs transfer, received needs received
                                boolean typeHidden;
                                // Example: user P sends to Q with transferEnabled false, so
                                // typeHidden is true and the row is dropped whatever the account
                                // flags say. A row in which P is neither side is never hidden by
                                // direction or by account.
                                if (!TextUtils.isEmpty(history.getSendWalletUser()) && history.getSendWalletUser().equalsIgnoreCase(phoneNumber)) {
                                    typeHidden = !this.transferEnabled;
                                } else {
                                    typeHidden = !TextUtils.isEmpty(history.getReceiveWalletUser()) && history.getReceiveWalletUser().equalsIgnoreCase(phoneNumber) && !this.receivedEnabled;
                                }
                                // Hidden by the user's own account type (mobile money or wallet)
                                boolean accountHidden;
                                // The account type is taken from the user's own side. As receiver,
                                // type "5" needs mmEnabled and any other type needs walletEnabled;
                                // as sender, the same rule applies to the sending type.
                                if (phoneNumber.equalsIgnoreCase(history.getReceiveWalletUser())) {
                                    accountHidden = history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")
                                            ? !this.mmEnabled : !this.walletEnabled;
                                } else {
                                    accountHidden = phoneNumber.equalsIgnoreCase(history.getSendWalletUser())
                                            && (history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")
                                            ? !this.mmEnabled : !this.walletEnabled);
                                }
                                included = !typeHidden && !accountHidden;
                            }

                        } else if (history.getType().indexOf("CASH-IN") >= 0 || history.getType().indexOf("CASH_IN") >= 0) {

                            // Cash in
                            included = this.cashInEnabled && ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                    || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                    ? this.mmEnabled : this.walletEnabled);

                        } else if (history.getType().indexOf("CASH-OUT") >= 0 || history.getType().indexOf("CASH_OUT") >= 0) {

                            // Cash out
                            included = this.cashOutEnabled && ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                    || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                    ? this.mmEnabled : this.walletEnabled);

                        } else if (history.getType().contains("CASH_IN_MOBILE_MONEY_FROM_SMCS")) {
                            included = this.cashInEnabled && ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                    || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                    ? this.mmEnabled : this.walletEnabled);
                        } else if (history.getType().contains("CASH_IN_AT_COUNTER")) {
                            included = this.cashInEnabled && ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                    || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                    ? this.mmEnabled : this.walletEnabled);
                        } else if (history.getType().contains("CASH_OUT_MOBILE_MONEY_FROM_SMCS")) {
                            included = this.cashOutEnabled && ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                    || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                    ? this.mmEnabled : this.walletEnabled);
                        } else if (history.getType().contains("CASH_OUT_AT_COUNTER")) {
                            included = this.cashOutEnabled && ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                    || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                    ? this.mmEnabled : this.walletEnabled);
                        } else if (history.getType().contains("CASH_OUT_CASH")) {
                            included = this.cashOutEnabled && ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                    || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                    ? this.mmEnabled : this.walletEnabled);
                        } else {
                            // Any other type falls to the service category and is gated like the
                            // service branch above.
                            included = this.serviceEnabled && ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                    || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                    ? this.mmEnabled : this.walletEnabled);
                        }
                    } catch (Exception e) {
                    }
                }
                if (included) {
                    filtered.add(history);
                }
            }
            it = filtered.iterator();

            if (it.hasNext()) {
                this.loading = false;
                // HistoryDateComparator returns 1 when the first row's date is earlier, so later
                // dates sort first and the list runs from newest to oldest. It parses both dates
                // on every comparison.
                Collections.sort(filtered, new HistoryDateComparator());
                this.filteredHistory = filtered;
                this.noHistoryView.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);

                List<Pair<String, List<TransactionHistory>>> groupedList = new ArrayList<>();

                // Rows with the same label always join one group through the map. Groups appear in
                // the order their first row is met, so the newest month comes first.
                for (TransactionHistory transactionHistory : this.filteredHistory) {
                    String monthYear = "";
                    // Create dates are read as "HH:mm:ss dd/MM/yyyy". A row whose date fails to
                    // parse keeps the initial label, and all such rows share that one group.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    String string = monthYear;
                    try {
                        Date date = simpleDateFormat.parse(transactionHistory.getCreateDate());

                        StringBuilder monthToken = new StringBuilder();
                        if (WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10) {
                            monthToken.append("0");
                        } else {
                            monthToken.append("");
                        }
                        monthToken.append(WalletUtils.getMonth(WalletUtils.toTimestamp(date)));
                        String istring = monthToken.toString();

                        // The month from WalletUtils.getMonth is padded to two digits when it is
                        // below 10, so a value of 3 gives "03" in the label.
                        string = "Tháng " + istring
                                + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date));
                    } catch (Exception ex) {
                    }

                    // Create a new list for the current month if it doesn't exist
                    List<TransactionHistory> currentMonthList = groupedHistory.get(string);
                    if (currentMonthList == null) {
                        currentMonthList = new ArrayList<>();
                        groupedHistory.put(string, currentMonthList);
                        // Add the new group to our list for the adapter
                        groupedList.add(new Pair<>(string, currentMonthList));
                    }
                    currentMonthList.add(transactionHistory);
                }
                // Totals are computed only while a filter is set, from the same filtered rows that
                // are shown.
                if (this.filterActive) {
                    long totalIn = 0;
                    long totalOut = 0;
                    Iterator<TransactionHistory> iterator = this.filteredHistory.iterator();
                    while (iterator.hasNext()) {
                        TransactionHistory history = iterator.next();
                        // Sent rows count toward totalOut with status "0", "1", "-2", "-45", "-65"
                        // or "-85". Received rows count toward totalIn only with "0" or "1".
                        if (history.getSendMoney()) {
                            if (history.getTransactionStatus().equalsIgnoreCase("0") || history.getTransactionStatus().equalsIgnoreCase("1") || history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-65") || history.getTransactionStatus().equalsIgnoreCase("-85")) {
                                boolean selfTransfer = false;
                                // selfTransfer marks a transfer in which the logged-in user is both sender
                                // and receiver. This needs session, which onResume sets.
                                if (!(history.getType() == null || history.getType().indexOf("TRANSFER") < 0 || !this.session.getPhone().equalsIgnoreCase(history.getSendWalletUser()) || !history.getSendWalletUser().equalsIgnoreCase(history.getReceiveWalletUser()))) {
                                    selfTransfer = true;
                                }
                                // Bank payments count only when successful; transfers to oneself never count
                                if (history.getType() != null && history.getType().equalsIgnoreCase("BANK_PAYMENT")
                                        ? history.getTransactionStatus().equalsIgnoreCase("0") : !selfTransfer) {
                                    totalOut = AppHelper.addFinalAmount(history, totalOut);
                                }
                            }
                        } else if (history.getTransactionStatus().equalsIgnoreCase("0") || history.getTransactionStatus().equalsIgnoreCase("1")) {
                            totalIn = AppHelper.addFinalAmount(history, totalIn);
                        }
                    }
                    // DecimalFormat "###,###" groups thousands with the default locale's
                    // separator, so 1250000 prints as 1,250,000 where that separator is a comma.
                    // The sign goes before the number and " đ" after it.
                    DecimalFormat format = new DecimalFormat("###,###");
                    this.suggestTitle.setMoneyValues(AppHelper.appendFormattedNumberToString(format, totalIn, AppHelper.newBuilderFromString("+"), " đ"), AppHelper.appendFormattedNumberToString(format, totalOut, AppHelper.newBuilderFromString("-"), " đ"));
                }

                // Drop empty month groups
                ListIterator<Pair<String, List<TransactionHistory>>> iterator = groupedList.listIterator();
                while (iterator.hasNext()) {
                    Pair<String, List<TransactionHistory>> group = iterator.next();
                    if (group.second.isEmpty()) {
                        iterator.remove();
                    }
                }

                this.showGroupedHistory(groupedList);

            } else {
                // Nothing passed the filters: the dialog is closed here, and the previous adapter
                // stays set on the list but hidden behind noHistoryView.
                this.loading = false;
                try {
                    this.loadingDialog.dismiss();
                } catch (Exception ex) {
                }
                this.filteredHistory = filtered;
                this.noHistoryView.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
                // The zero totals are shown only while a filter is set.
                if (!this.filterActive) {
                    return;
                }
                this.suggestTitle.setMoneyValues("+0 đ", "-0 đ");
            }
        } else {
            // Null or empty input: filteredHistory takes the input itself, which can be null.
            this.loading = false;
            try {
                this.loadingDialog.dismiss();
            } catch (Exception ex) {
            }
            this.filteredHistory = historyListTemp;
            this.noHistoryView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            if (!this.filterActive) {
                return;
            }
            this.suggestTitle.setMoneyValues("+0 đ", "-0 đ");
        }
    }

    /**
     * Reads the filter screen's result into the flags and the range, updates the title and badge,
     * and marks the filter active. Nothing is loaded here; Android calls onResume after this, and
     * the load starts there when the parent fragment's conditions hold.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing extra reads as false, which hides its
        // category.
        if (resultCode == Activity.RESULT_OK && requestCode == 12345 && data != null) {

            this.cashInEnabled = data.getBooleanExtra("IS_CASHIN", false);
            this.cashOutEnabled = data.getBooleanExtra("IS_CASHOUT", false);
            this.transferEnabled = data.getBooleanExtra("IS_TRANSFER", false);
            this.receivedEnabled = data.getBooleanExtra("IS_RECEIVED", false);
            this.serviceEnabled = data.getBooleanExtra("IS_SERVICE", false);
            this.groupAnotherEnabled = data.getBooleanExtra("IS_GROUP_ANOTHER", false);
            this.successEnabled = data.getBooleanExtra("IS_SUCCESS", false);
            this.failEnabled = data.getBooleanExtra("IS_FAIL", false);
            this.pendingEnabled = data.getBooleanExtra("IS_PENDING", false);
            this.processEnabled = data.getBooleanExtra("IS_PROCESS", false);
            this.mmEnabled = data.getBooleanExtra("IS_MM", false);
            this.walletEnabled = data.getBooleanExtra("IS_WALLET", false);
            this.anotherEnabled = data.getBooleanExtra("IS_ANOTHER", false);
            long timeStart = data.getLongExtra("TIME_START", -1);
            long timeEnd = data.getLongExtra("TIME_END", -1);

            String filterTitle;
            int day;

            // With no end time, the filter covers one day. A start of 5 March 2024 gives the range
            // "20240305000000" to "20240305235959" and the title "Ngày 05/03/2024".
            if (timeEnd == -1) {
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTimeInMillis(timeStart);
                int month = calendarStart.get(Calendar.MONTH) + 1;
                int year = calendarStart.get(Calendar.YEAR);
                day = calendarStart.get(Calendar.DAY_OF_MONTH);
                StringBuilder dayText = new StringBuilder();
                if (day < 10) {
                    dayText.append("0");
                    dayText.append(day);
                } else {
                    dayText.append(day);
                    dayText.append("");
                }
                String strDay = dayText.toString();
                StringBuilder monthText = new StringBuilder();
                if (month < 10) {
                    monthText.append("0");
                } else {
                    monthText.append("");
                }
                monthText.append(month);
                String strMonth = monthText.toString();
                this.endDate = year + strMonth + strDay + "235959";
                this.startDate = year + strMonth + strDay + "000000";
                filterTitle = AppHelper.concatTwoStrings("Ngày ", strDay + "/" + strMonth + "/" + year);
                this.suggestTitle.showFilter(filterTitle, new UIV3HistoryTitleItem.ClearListener() {
                    @Override
                    public void onClear() {
                        resetFilter(TransactionHistoryFragment2.this);
                    }
                });
            } else {
                // A range uses the start day at 000000 and the end day at 235959, so 5 January to
                // 20 February 2024 gives "20240105000000" to "20240220235959".
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTimeInMillis(timeStart);
                int month = calendarStart.get(Calendar.MONTH) + 1;
                int year = calendarStart.get(Calendar.YEAR);
                day = calendarStart.get(Calendar.DAY_OF_MONTH);
                StringBuilder startDayText = new StringBuilder();
                if (day < 10) {
                    startDayText.append("0");
                    startDayText.append(day);
                } else {
                    startDayText.append(day);
                    startDayText.append("");
                }
                String startDay = startDayText.toString();
                StringBuilder startMonthText = new StringBuilder();
                if (month < 10) {
                    startMonthText.append("0");
                } else {
                    startMonthText.append("");
                }
                startMonthText.append(month);
                String strMonth = startMonthText.toString();
                this.startDate = year + strMonth + startDay + "000000";

                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTimeInMillis(timeEnd);
                int endMonth = calendarEnd.get(Calendar.MONTH) + 1;
                int endYear = calendarEnd.get(Calendar.YEAR);
                day = calendarEnd.get(Calendar.DAY_OF_MONTH);
                StringBuilder endDayText = new StringBuilder();
                if (day < 10) {
                    endDayText.append("0");
                    endDayText.append(day);
                } else {
                    endDayText.append(day);
                    endDayText.append("");
                }
                String endDay = endDayText.toString();
                StringBuilder endMonthText = new StringBuilder();
                if (endMonth < 10) {
                    endMonthText.append("0");
                } else {
                    endMonthText.append("");
                }
                endMonthText.append(endMonth);
                String strEndMonth = endMonthText.toString();
                this.endDate = endYear + strEndMonth + endDay + "235959";
                filterTitle = AppHelper.concatThreeStrings(startDay + "/" + strMonth + "/" + year, " - ", endDay + "/" + strEndMonth + "/" + endYear);
                this.suggestTitle.showFilter(filterTitle, new UIV3HistoryTitleItem.ClearListener() {
                    @Override
                    public void onClear() {
                        resetFilter(TransactionHistoryFragment2.this);
                    }
                });
            }

            // The badge number starts at 1, and each enabled flag adds one to it.
            int count = 1;
            if (this.cashInEnabled) {
                count = 1 + 1;
            }
            if (this.cashOutEnabled) {
                count++;
            }
            if (this.transferEnabled) {
                count++;
            }
            if (this.receivedEnabled) {
                count++;
            }
            if (this.serviceEnabled) {
                count++;
            }
            if (this.successEnabled) {
                count++;
            }
            if (this.failEnabled) {
                count++;
            }
            if (this.pendingEnabled) {
                count++;
            }
            if (this.groupAnotherEnabled) {
                count++;
            }
            if (this.processEnabled) {
                count++;
            }
            if (this.mmEnabled) {
                count++;
            }
            if (this.walletEnabled) {
                count++;
            }
            if (this.anotherEnabled) {
                count++;
            }
            // From here on, the totals and the same-month check apply, and the suggestion row
            // gives way to the filter title.
            this.filterActive = true;
            this.filterCountView.setText(count + "");
            this.filterCountView.setVisibility(View.VISIBLE);
            this.filterIcon.setImageResource(AppResources.DrawableResources.ic_history_filter_active);
            this.filterLabel.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorResources.primary_500));
            this.suggestTitle.setVisibility(View.VISIBLE);
            this.suggestView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the view once: wires the filter button, the six tabs, the search box and the list,
     * and sets the default range. Loading does not start here; onResume starts it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (this.rootView == null) {
            this.rootView = inflater.inflate(AppResources.LayoutRes.fragment_history_uiv3_new_exchange, container, false);

            // Filter button, ignoring taps within a second of the last one
            this.rootView.findViewById(AppResources.ViewIds.llFilter).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Taps within one second of the last accepted tap are ignored: a tap at t is
                    // accepted, one at t+800 ms is dropped, and one at t+1200 ms is accepted.
                    if (TransactionHistoryFragment2.this.lastClickTime == 0 || System.currentTimeMillis() - TransactionHistoryFragment2.this.lastClickTime > 1000) {
                        TransactionHistoryFragment2.this.lastClickTime = System.currentTimeMillis();
                        TransactionHistoryFragment2.this.openFilter();
                    }
                }
            });

            this.filterIcon = (ImageView) this.rootView.findViewById(AppResources.ViewIds.ivFilter);
            this.filterLabel = (UIV3TextView) this.rootView.findViewById(AppResources.ViewIds.tvFilter);
            this.filterCountView = (UIV3TextView) this.rootView.findViewById(AppResources.ViewIds.tvFilterCount);
            this.filterCountView.setVisibility(View.INVISIBLE);
            this.suggestView = this.rootView.findViewById(AppResources.ViewIds.vSuggest);
            this.allTab = (UIV3TextView) this.rootView.findViewById(AppResources.ViewIds.tvAll);
            this.allTab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TransactionHistoryFragment2.selectFilterTab(TransactionHistoryFragment2.this, 1);
                }
            });
            this.transferTab = (UIV3TextView) this.rootView.findViewById(AppResources.ViewIds.tvTransfer);
            this.transferTab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TransactionHistoryFragment2.selectFilterTab(TransactionHistoryFragment2.this, 2);
                }
            });
            this.receivedTab = (UIV3TextView) this.rootView.findViewById(AppResources.ViewIds.tvReveceived);
            this.receivedTab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TransactionHistoryFragment2.selectFilterTab(TransactionHistoryFragment2.this, 3);
                }
            });
            this.cashInTab = (UIV3TextView) this.rootView.findViewById(AppResources.ViewIds.tvCashin);
            this.cashInTab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TransactionHistoryFragment2.selectFilterTab(TransactionHistoryFragment2.this, 4);
                }
            });
            this.cashOutTab = (UIV3TextView) this.rootView.findViewById(AppResources.ViewIds.tvCashout);
            this.cashOutTab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TransactionHistoryFragment2.selectFilterTab(TransactionHistoryFragment2.this, 5);
                }
            });
            this.paymentTab = (UIV3TextView) this.rootView.findViewById(AppResources.ViewIds.tvPayment);
            this.paymentTab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TransactionHistoryFragment2.selectFilterTab(TransactionHistoryFragment2.this, 6);
                }
            });
            this.suggestTitle = (UIV3HistoryTitleItem) this.rootView.findViewById(AppResources.ViewIds.htSuggest);
            this.suggestTitle.setVisibility(View.GONE);
            this.recyclerView = (RecyclerView) this.rootView.findViewById(AppResources.ViewIds.rvHistory);

            // Dismisses the loading dialog once layout has settled after a load
            this.layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public void onLayoutCompleted(RecyclerView.State state) {
                    super.onLayoutCompleted(state);
                    Log.e("KI", "onLayoutCompleted :" + state.toString());
                    if (TransactionHistoryFragment2.this.dismissPending) {
                        TransactionHistoryFragment2.this.retryCount++;
                        if (TransactionHistoryFragment2.this.retryCount >= 2) {
                            TransactionHistoryFragment2.this.retryCount = 0;
                            TransactionHistoryFragment2.this.dismissPending = false;
                            try {
                                TransactionHistoryFragment2.this.loadingDialog.dismiss();
                                return;
                            } catch (Exception ex) {
                                return;
                            }
                        }
                        // new Handler() binds to the calling thread's looper; layout callbacks run
                        // on the main thread, so the delayed check runs there too.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (TransactionHistoryFragment2.this.dismissPending) {
                                    TransactionHistoryFragment2.this.retryCount = 0;
                                    TransactionHistoryFragment2.this.dismissPending = false;
                                    try {
                                        TransactionHistoryFragment2.this.loadingDialog.dismiss();
                                        return;
                                    } catch (Exception ex) {
                                        return;
                                    }
                                }
                            }
                        }, 3000);
                    }
                }

                @Override
                public boolean isAutoMeasureEnabled() {
                    return true;
                }

                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                    Log.e("KI", "onLayoutChildren :" + state.toString());
                }
            };
            this.layoutManager.setAutoMeasureEnabled(true);
            this.recyclerView.setLayoutManager(this.layoutManager);

            BottomSpacingDecoration bottomSpacingDecoration = new BottomSpacingDecoration(getContext(),   AppResources.DimenResources.dimen_10dp, AppResources.DimenResources.dimen_8dp);
            this.recyclerView.addItemDecoration(bottomSpacingDecoration);

            this.noHistoryView = this.rootView.findViewById(AppResources.ViewIds.llNoHistory);
            UIV3TextView noHistoryTv = (UIV3TextView) this.rootView.findViewById(AppResources.ViewIds.tvNoHistory);
            this.noInternetView = this.rootView.findViewById(AppResources.ViewIds.llNoInternet);
            this.internetView = this.rootView.findViewById(AppResources.ViewIds.llInternet);
            this.noInternetView.setVisibility(View.GONE);
            // Created before any load can run, because the tasks, applyFilters and selectFilterTab
            // all use it.
            this.loadingDialog = new LoadingDialog(getContext());


            // Same default range as resetFilter computes.
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            StringBuilder sb = new StringBuilder();
            sb.append(year);
            if (month < 10) {
                sb.append("0");
                sb.append(day >= 10 ? Integer.valueOf(month) : month + "0");
            } else {
                sb.append("");
                sb.append(day >= 10 ? Integer.valueOf(month) : month + "0");
            }
            this.endDate = AppHelper.appendIntAndString(sb, day, "235959");
            calendar.add(Calendar.MONTH, -2);
            int month2 = calendar.get(Calendar.MONTH) + 1;
            int year2 = calendar.get(Calendar.YEAR);
            StringBuilder startDateText = new StringBuilder();
            startDateText.append(year2);
            startDateText.append(month2 < 10 ? "0" : "");
            this.startDate = AppHelper.appendIntAndString(startDateText, month2, "01000000");
            this.groupedHistory = new HashMap();
            this.searchEdit = (UIV3EditText) this.rootView.findViewById(AppResources.ViewIds.edit_text);
            ((ImageView) this.rootView.findViewById(AppResources.ViewIds.image_clear)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Clearing the box fires onTextChanged, which resets searchText and runs the
                    // search again.
                    TransactionHistoryFragment2.this.searchEdit.setText("");
                }
            });
            this.searchEdit.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke refilters the current adapter without a network call.
                    TransactionHistoryFragment2.this.searchText = s.toString();
                    TransactionHistoryFragment2.this.applySearchFilter();
                }
            });
            // The All tab starts highlighted, matching the flags that all start true.
            this.allTab.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorResources.primary_500));
            this.allTab.setBackgroundResource(AppResources.DrawableResources.uiv3_seach_view_bkg_white_border_primiary);
        }
        return this.rootView;
    }

    /**
     * The cached rootView may still sit in the old container. Clearing that container's children
     * lets the next onCreateView return the same view for a new container; removeAllViews removes
     * every child of that parent, not only rootView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    /**
     * session is set here before any load, and the totals code needs it. A load starts only when
     * the parent is a TransactionHistoryFragment that is visible by hint and resumed and no load
     * is running; loading is set before the call, and loadHistory sets it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.session == null) {
            this.session = SessionManager2.getInstance(getContext());
        }
        if (getParentFragment() != null && (getParentFragment() instanceof TransactionHistoryFragment) && getParentFragment().getUserVisibleHint() && getParentFragment().isResumed() && !this.loading) {
            this.noHistoryView.setVisibility(View.GONE);
            this.loading = true;
            loadHistory();
        }
    }
}
