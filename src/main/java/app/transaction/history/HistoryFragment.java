/*
 * Shows the signed-in wallet user's transaction history for a date range, grouped into month
 * sections, and lets the user narrow it through a filter screen. Loading runs as a chain. loadData
 * fills the shared bank cache first when it is empty, HistoryLoadTask fetches wallet transactions,
 * mergePaymentTransactions asks a second source for bank payments and converts them, and
 * applyFilterAndShow filters, sorts and groups the result into the RecyclerView. The range lives
 * in startDate and endDate as digit strings whose first eight characters are year, month and day,
 * and the boolean flags decide which statuses, types and account kinds pass. The filter screen
 * returns new flags and dates through onActivityResult, while resetToToday restores the current
 * month and the flags before reloading.
 */
package app.transaction.history;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistoryPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3ActivityFilterHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3HistoryActivityDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.callback.TransactionHistoryCallback;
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

/**
 * Fields are public and shared with the inner task classes, which read the range, the flags and
 * the views directly. Every view field is assigned in onCreateView, so no load may start before
 * that method has run.
 */
public class HistoryFragment extends Fragment {
    public RecyclerView historyList;
    public View emptyView;
    public UIV3TextView noHistoryText;
    public View noInternetView;
    public View filterView;
    public UIV3TextView filterContentText;
    /**
     * Maps a month section key to its transactions. It is rebuilt empty at the start of every
     * applyFilterAndShow call, so sections from an earlier load never carry into a new one.
     */
    public Map<String, List<TransactionHistory>> sectionMap;
    /**
     * allTransactions holds the wallet list exactly as passed to mergePaymentTransactions,
     * possibly null. paymentTransactions is a separate list seeded with the same entries and then
     * extended with converted bank payments.
     */
    public List<TransactionHistory> allTransactions, paymentTransactions;
    /**
     * Set once the first load has been triggered. After that, onResume no longer loads, and later
     * visibility changes go through resetToToday instead.
     */
    public boolean isLoaded = false;
    /**
     * isResumed keeps setUserVisibleHint inactive until the views exist. The other flags, here and
     * on the next two lines, select which transactions applyFilterAndShow keeps; true means the
     * category is shown.
     */
    public boolean isResumed, successFilter, failFilter, pendingFilter, processFilter, cashInFilter, cashOutFilter;
    public boolean transferFilter, organizationFilter, serviceFilter, groupAnotherFilter, walletFilter, mobileMoneyFilter;
    public boolean anotherFilter;
    /**
     * Range bounds as digit strings: year in positions 0-4, month in 4-6 and day in 6-8, followed
     * by a six-digit time part, which onActivityResult sets to 000000 or 235959. They stay empty
     * until onCreateView fills them, and openFilter and the message builders throw
     * StringIndexOutOfBoundsException on strings shorter than eight characters.
     */
    public String startDate = "", endDate = "";
    public View rootView;
    /**
     * One dialog is shared by both tasks and the payment callbacks. It is created in onCreateView,
     * so the tasks need that method to have run first.
     */
    public LoadingDialog loadingDialog = null;
    public View internetView;
    /**
     * Result of the last filter pass: null when the merged list was null, otherwise the list the
     * sections were built from.
     */
    public List<TransactionHistory> filteredTransactions;
    /**
     * Time in milliseconds of the last accepted tap on the filter icon. Zero means no tap yet, so
     * the first tap is never ignored.
     */
    public long lastFilterClickTime = 0L;

    /**
     * All flags start true, so the first load shows every transaction. organizationFilter is
     * neither sent to nor read back from the filter screen, so it keeps the value set here or by
     * resetToToday.
     */
    public HistoryFragment() {
        cashInFilter = true;
        cashOutFilter = true;
        transferFilter = true;
        organizationFilter = true;
        serviceFilter = true;
        successFilter = true;
        failFilter = true;
        pendingFilter = true;
        groupAnotherFilter = true;
        processFilter = true;
        mobileMoneyFilter = true;
        walletFilter = true;
        anotherFilter = true;
    }

    /**
     * Static entry used by the clear-filter button. It resets the range to the current month with
     * the flags on, then reloads.
     */
    public static void clearFilter(HistoryFragment fragment) {
        fragment.resetToToday();
    }

    /**
     * Plain accessors that BankLoadTask uses to read the fragment's current range at the moment it
     * chains into the history load.
     */
    public static String getStartDate(HistoryFragment fragment) {
        return fragment.startDate;
    }

    public static String getEndDate(HistoryFragment fragment) {
        return fragment.endDate;
    }

    /**
     * Fetches wallet history for the range captured at construction, so later changes to the
     * fragment's fields do not affect a running task. Inside this class, the task's own startDate
     * and endDate shadow the fragment fields of the same names. The dialog is dismissed here only
     * for the session-expiry codes; on other paths, dismissal is left to the payment callbacks.
     */
    public class HistoryLoadTask extends AsyncTask<String, String, ListTransactionHistory> {
        public String startDate;
        public String endDate;

        public HistoryLoadTask(String start, String end) {
            startDate = start;
            endDate = end;
        }

        /**
         * Shows the dialog only when it is not already up. BankLoadTask shows it first and then
         * starts this task while it is still visible.
         */
        @Override
        protected void onPreExecute() {
            // Show loadingview
            if (!loadingDialog.isShowing())
                loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        protected ListTransactionHistory doInBackground(String... strings) {
            // The empty instance is replaced by the service result, which may be null;
            // onPostExecute treats null like an unknown error code.
            ListTransactionHistory history = new ListTransactionHistory();
            TransactionService transactionService = new TransactionService();
            // The wallet id goes to the service as a decimal string, together with the user id and
            // phone read from the same session singleton.
            long userId = SessionManager2.getInstance(getContext()).getWalletId();
            history = transactionService.fetchTransactionHistoryDetailed(userId + "", startDate, endDate,
                    getContext(), SessionManager2.getInstance(getContext()).getUserId(),
                    SessionManager2.getInstance(getContext()).getPhone());
            return history;
        }

        /**
         * No result arrives on cancellation, so only the dialog is closed and the views keep their
         * previous state.
         */
        @Override
        protected void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(ListTransactionHistory history) {
            // Decides by error code. 112, 111 and 900 end the session. 00 with a transaction list
            // passes that list on. Every other outcome (null result, null code, any other code, or
            // 00 without data) falls through to mergePaymentTransactions(null), so bank payments
            // are still requested and the empty state can be drawn.
            if (history != null && history.getErrorCode() != null) {
                if (history.getErrorCode().equalsIgnoreCase("112") || history.getErrorCode().equalsIgnoreCase("111")
                        || history.getErrorCode().equalsIgnoreCase("900")) {
                    loadingDialog.dismiss();
                    // Show dialog or request login
                    try {
                        // Marks the session logged out and asks the host for a fresh login only
                        // when the host is the home screen. Exceptions here are swallowed, so the
                        // expiry dialog below is still shown.
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        if (getActivity() != null && getActivity() instanceof ActivityHome)
                            ((ActivityHome) getActivity()).requestDefaultLogin();
                    } catch (Exception e) {
                    }
                    app.common.log.WalletUtils.showSessionExpiredDialog(getActivity(),
                            history.getErrorCode());

                    // Returning skips the payment merge, which leaves the list views as they were.
                    return;
                }
                if (history.getErrorCode().equalsIgnoreCase("00")) {
                    if (history.getData() != null
                            && history.getData().getListTransaction() != null) {
                        // This return stops the null merge at the end of the method from also
                        // running.
                        mergePaymentTransactions(history.getData().getListTransaction());
                        return;
                    }
                } else {
                    if (history.getErrorCode() != null) {
                        history.getErrorCode().equalsIgnoreCase("49");
                    }
                }
            }
            // A null list still leads to the bank payment request; if that yields nothing, the
            // empty view is shown with the range message.
            mergePaymentTransactions(null);
        }
    }

    /**
     * Loads the bank list into the shared AppConstants.banks cache. Then, whether or not that
     * succeeded, it starts HistoryLoadTask when the network is up. onPostExecute and onCancelled
     * both continue the chain, so the history load is not lost.
     */
    public class BankLoadTask extends AsyncTask<String, String, List<Bank>> {

        /**
         * Shown before the bank fetch; HistoryLoadTask's onPreExecute later finds it visible and
         * leaves it as it is.
         */
        @Override
        protected void onPreExecute() {
            // Show loadingview
            loadingDialog.show();
        }

        @Override
        protected List<Bank> doInBackground(String... strings) {
            ListBank banks = AppHelper.loadBankList(-99L);
            try {
                // Any exception while reading the response, including a null result from
                // loadBankList, yields null, which onPostExecute treats as no banks.
                if (banks.getErrorCode().equalsIgnoreCase("00"))
                    return banks.getListBank();
                else
                    return null;
            } catch (Exception ex) {
                return null;
            }
        }

        /**
         * Even on cancellation, the history load is attempted with the fragment's current range;
         * without network, the dialog closes and the no-internet view is shown.
         */
        @Override
        protected void onCancelled() {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                new HistoryLoadTask(startDate, endDate).execute();
                noInternetView.setVisibility(View.GONE);
                internetView.setVisibility(View.VISIBLE);
            } else {
                loadingDialog.dismiss();
                noInternetView.setVisibility(View.VISIBLE);
                internetView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPostExecute(List<Bank> ListBank) {
            // The cache is replaced only by a non-empty list. A failed or empty fetch leaves
            // AppConstants.banks as it was, and if it is still empty, loadData tries the bank
            // fetch again next time.
            if (ListBank != null) {
                if (ListBank.size() > 0) {
                    // A fresh list is built by copying, so the cache does not share the list
                    // object returned from the background work.
                    AppConstants.banks = new ArrayList<Bank>();
                    for (Bank history : ListBank) {
                        AppConstants.banks.add(history);
                    }
                }
            }
            // The network is checked again after the bank fetch, since it may have dropped in the
            // meantime. Without it, the dialog is closed and the no-internet view replaces the
            // content.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                new HistoryLoadTask(getStartDate(HistoryFragment.this), getEndDate(HistoryFragment.this)).execute();
                noInternetView.setVisibility(View.GONE);
                internetView.setVisibility(View.VISIBLE);
            } else {
                loadingDialog.dismiss();
                noInternetView.setVisibility(View.VISIBLE);
                internetView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the first resume, after each filter result and after each reset. Example: with an
     * empty bank cache and a network, only BankLoadTask starts here and it starts the history load
     * itself. With a filled cache, HistoryLoadTask starts directly with the current range.
     */
    public final void loadData() {
        if ((NetworkUtils.isNetworkAvailable(getContext()))) {
            // Banks are loaded first; the bank task then loads the history
            if (AppConstants.banks == null || AppConstants.banks.size() <= 0) {
                new BankLoadTask().execute();
                return;
            }
            if ((NetworkUtils.isNetworkAvailable(getContext()))) {
                new HistoryLoadTask(startDate, endDate).execute();
                noInternetView.setVisibility(View.GONE);
                internetView.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Reached only when a network check fails. No task runs, and the content view is hidden
        // behind the no-internet view.
        noInternetView.setVisibility(View.VISIBLE);
        internetView.setVisibility(View.GONE);
    }

    /**
     * Sends the current range and every flag except organizationFilter to the filter screen. The
     * range travels as milliseconds, from Calendars whose year, month and day come from the date
     * strings.
     */
    public final void openFilter() {
        Intent intent = new Intent(getContext(), UIV3ActivityFilterHistory.class);
        intent.putExtra("IS_CASHIN", cashInFilter);
        intent.putExtra("IS_CASHOUT", cashOutFilter);
        intent.putExtra("IS_TRANSFER", transferFilter);
        intent.putExtra("IS_SERVICE", serviceFilter);
        intent.putExtra("IS_GROUP_ANOTHER", groupAnotherFilter);
        intent.putExtra("IS_SUCCESS", successFilter);
        intent.putExtra("IS_FAIL", failFilter);
        intent.putExtra("IS_PENDING", pendingFilter);
        intent.putExtra("IS_PROCESS", processFilter);
        intent.putExtra("IS_MM", mobileMoneyFilter);
        intent.putExtra("IS_WALLET", walletFilter);
        intent.putExtra("IS_ANOTHER", anotherFilter);
        // Calendar.getInstance starts at the current moment and only the date fields are replaced,
        // so the hour, minute and second of now remain in the millis sent.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.valueOf(startDate.substring(0, 4)));
        // Calendar months are zero-based, hence the minus one. Characters 03 in positions 4-6
        // become MONTH value 2.
        calendar.set(Calendar.MONTH, Integer.valueOf(startDate.substring(4, 6)) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(startDate.substring(6, 8)));
        intent.putExtra("TIME_START", calendar.getTimeInMillis());
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.YEAR, Integer.valueOf(endDate.substring(0, 4)));
        calendarEnd.set(Calendar.MONTH, Integer.valueOf(endDate.substring(4, 6)) - 1);
        calendarEnd.set(Calendar.DAY_OF_MONTH, Integer.valueOf(endDate.substring(6, 8)));
        intent.putExtra("TIME_END", calendarEnd.getTimeInMillis());
        // 12345 must match the check in onActivityResult, the only place the result is read.
        startActivityForResult(intent, 12345);
    }

    /**
     * Sets endDate to today with 235959 and startDate to the current month with a fixed 01000000
     * suffix. It then restores every flag, hides the filter banner and reloads. Month and year
     * come from WalletUtils, while the day comes from Calendar.
     */
    public final void resetToToday() {
        int month = WalletUtils.getMonth(WalletUtils.currentTimestamp());
        int year = WalletUtils.getYear(WalletUtils.currentTimestamp());
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DATE);

        // The four branches differ only in zero padding, so month and day keep the positions that
        // openFilter and the messages read. Example: for month 3 and day 7, the builder holds the
        // year, 03 and a leading 0 before day 7 is added.
        if (month < 10) {
            if (day < 10) {
                StringBuilder sb = new StringBuilder();
                sb.append(year).append("0").append(month).append("0");
                endDate = AppHelper.appendIntAndString(sb, day, "235959");
                startDate = AppHelper.appendIntAndString(new StringBuilder().append(year).append("0"),
                        month, "01000000");
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(year).append("0").append(month);
                endDate = AppHelper.appendIntAndString(sb, day, "235959");
                startDate = AppHelper.appendIntAndString(new StringBuilder().append(year).append("0"),
                        month, "01000000");
            }
        } else {
            if (day < 10) {
                StringBuilder sb = new StringBuilder();
                sb.append(year).append("").append(month).append("0");
                endDate = AppHelper.appendIntAndString(sb, day, "235959");
                startDate = AppHelper.appendIntAndString(new StringBuilder().append(year).append(""),
                        month, "01000000");
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(year).append("").append(month);
                endDate = AppHelper.appendIntAndString(sb, day, "235959");
                startDate = AppHelper.appendIntAndString(new StringBuilder().append(year).append(""),
                        month,
                        "01000000");
            }
        }

        // Every filter flag is reset, so nothing stays hidden after the filter is cleared.
        organizationFilter = true;
        mobileMoneyFilter = true;
        walletFilter = true;
        anotherFilter = true;
        cashInFilter = true;
        cashOutFilter = true;
        transferFilter = true;
        serviceFilter = true;
        groupAnotherFilter = true;
        successFilter = true;
        failFilter = true;
        pendingFilter = true;
        processFilter = true;

        // The banner is hidden because the restored range and flags no longer come from the filter
        // screen; loadData then fetches the new range.
        filterView.setVisibility(View.GONE);
        loadData();
    }

    /**
     * Builds a new adapter for every result instead of updating the old one. Tapping an item opens
     * the detail screen, with the transaction stored in a Bundle under the key history, nested in
     * the intent under bundle.
     */
    public void showSections(List<Pair<String, List<TransactionHistory>>> data) {
        HistorySectionAdapter adapter = new HistorySectionAdapter(data, getContext(), new HistorySectionAdapter.SectionListener() {
            @Override
            public void onItemClick(TransactionHistory history) {
                Intent intent = new Intent(getContext(), UIV3HistoryActivityDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("history", history);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
        historyList.setAdapter(adapter);
    }

    /**
     * Second stage of loading. It keeps the wallet list, formats the range as day, month and year
     * pieces with a dash separator passed to AppHelper, and asks JsonUtils for bank payments in
     * that range. Which callback fires decides what reaches applyFilterAndShow: the wallet list
     * alone, or the wallet list plus converted payments.
     */
    public void mergePaymentTransactions(List<TransactionHistory> list) {
        // paymentTransactions is a new list on each call, seeded from the wallet list when there
        // is one, so entries from an earlier load are dropped.
        paymentTransactions = new ArrayList<TransactionHistory>();
        if (list != null) {
            paymentTransactions.addAll(list);
        }
        // allTransactions keeps the caller's list object itself, null included, for the callbacks
        // below to read once the request answers.
        allTransactions = list;
        StringBuilder startDateBuilder = new StringBuilder();
        AppHelper.appendSubstringRange(startDate, 6, 8, startDateBuilder, "-");
        AppHelper.appendSubstringRange(startDate, 4, 6, startDateBuilder, "-");
        // The year, read by substring(0, 4), closes the parameter after the pieces AppHelper
        // appended from positions 6-8 and 4-6. The end parameter below is built the same way from
        // endDate.
        String startDateParam = startDateBuilder.append(startDate.substring(0, 4)).toString();
        StringBuilder endDateBuilder = new StringBuilder();
        AppHelper.appendSubstringRange(endDate, 6, 8, endDateBuilder, "-");
        AppHelper.appendSubstringRange(endDate, 4, 6, endDateBuilder, "-");
        String endDateParam = endDateBuilder.append(endDate.substring(0, 4)).toString();
        JsonUtils.sendRequest(getContext(), startDateParam, endDateParam, new TransactionHistoryCallback() {
            @Override
            public void onErrorCode(String code) {
                // An error code from the payment request closes the dialog and ends the chain, so
                // the list and empty view are not redrawn for this load.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(ListTransactionHistoryPayment paymentHistory) {
                loadingDialog.dismiss();
                List<TransactionHistory> listTrans = new ArrayList<TransactionHistory>();
                if (allTransactions != null) {
                    listTrans.addAll(allTransactions);
                }

                if (paymentHistory != null && paymentHistory.getData() != null) {
                    for (TransactionHistoryPayment trans : paymentHistory.getData()) {
                        TransactionHistory t = new TransactionHistory();
                        t.setCreateDate(trans.getCreateDate());
                        t.setDescription(trans.getTransactionDetail());
                        // Converted entries are tagged BANK_PAYMENT, which gives them their own
                        // rule in applyFilterAndShow, and they are flagged with
                        // setSendMoney(true).
                        t.setType("BANK_PAYMENT");

                        t.setTransactionStatus(trans.getStatus());
                        t.setSendMoney(true);

                        t.setTransactionId(trans.getTransactionId());
                        t.setBankCode(trans.getBankCode());
                        // Amounts are cross-mapped: the payment's amount becomes the final amount,
                        // and its bill amount becomes the entry's amount.
                        t.setFinalAmount(trans.getAmount());
                        t.setAmount(trans.getBillAmount());
                        t.setChannelId(trans.getChannelId());

                        t.setFee(trans.getFee());
                        t.setDiscountAmount(trans.getDiscount());
                        // A non-empty history detail is copied as is. Otherwise a detail string is
                        // built only for service ids 33 and 37; for any other id, setDetail is not
                        // called.
                        if (TextUtils.isEmpty(trans.getHistoryDetail())) {
                            // Chưa detail
                            if (trans.getServiceId().equalsIgnoreCase("33")) {
                                String basic_data = "3";
                                StringBuilder payData = AppHelper.newBuilderFromString(basic_data);
                                if (trans.getTransactionDetail().contains(",")) {
                                    String[] payValues =
                                            trans.getTransactionDetail().split(",");
                                    payData.append("#");
                                    payData.append(payValues[2]);
                                    payData.append("#");
                                    String operatorCode;
                                    if (TextUtils.isEmpty(WalletUtils.toLegacyCarrierCode(payValues[1]))) {
                                        operatorCode = payValues[1];
                                    } else
                                        operatorCode =
                                                WalletUtils.toLegacyCarrierCode(payValues[1]);
                                    payData.append(operatorCode);
                                }
                                t.setDetail(payData.toString());
                            } else if (trans.getServiceId().equalsIgnoreCase("37")) {
                                String basic_data = "10";
                                StringBuilder payData = AppHelper.newBuilderFromString(basic_data);
                                if (trans.getTransactionDetail().contains(",")) {
                                    String[] payValues =
                                            trans.getTransactionDetail().split(",");
                                    payData.append("#");
                                    payData.append(payValues[3]);
                                    payData.append("#");
                                    String operatorName;
                                    if (TextUtils.isEmpty(WalletUtils.toLegacyCarrierCode(payValues[2]))) {
                                        operatorName = payValues[2];
                                    } else {
                                        operatorName =
                                                WalletUtils.toLegacyCarrierCode(payValues[2]);
                                    }
                                    payData.append(operatorName);
                                }
                                t.setDetail(payData.toString());
                            }
                        } else
                            t.setDetail(trans.getHistoryDetail());
                        listTrans.add(t);
                        paymentTransactions.add(t);
                    }
                }
                // Wallet entries come first in listTrans, but the order does not matter, because
                // applyFilterAndShow sorts by creation date before grouping.
                applyFilterAndShow(listTrans);
            }

            @Override
            public void onSuccess(ListTransactionHistoryPayment paymentHistory) {
                applyFilterAndShow(allTransactions);
            }
        });

    }

    /**
     * Filters each entry in two stages, status first and then type and account kind, then sorts
     * the survivors and groups them by month. Null or empty input, or an empty result after
     * filtering, shows the empty view with a message built from the range.
     */
    public final void applyFilterAndShow(List<TransactionHistory> trans) {
        sectionMap = new HashMap<String, List<TransactionHistory>>();
        // filteredTransactions takes the input here, null included, so it reflects this call even
        // when nothing is shown.
        if (trans == null || trans != null && trans.isEmpty()) {
            filteredTransactions = trans;
            emptyView.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
            String noTransactionMessage = "";
            // Dropping the six-character time part compares only the date portions. When start and
            // end fall on the same day, as after picking a single date in the filter screen, the
            // single-day wording is used; otherwise the from-to wording is used.
            if (startDate.substring(0, startDate.length() - 6).equalsIgnoreCase(endDate.substring(0,
                    endDate.length() - 6))) {
                StringBuilder sb = new StringBuilder();
                sb.append("Không tìm thấy giao dịch trong ngày ");
                AppHelper.appendSubstringRange(startDate, 6, 8, sb, "/");
                AppHelper.appendSubstringRange(startDate, 4, 6, sb, "/");
                noTransactionMessage = sb.append(startDate.substring(0, 4)).toString();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("Không tìm thấy giao dịch từ ");
                AppHelper.appendSubstringRange(startDate, 6, 8, sb, "/");
                AppHelper.appendSubstringRange(startDate, 4, 6, sb, "/");
                AppHelper.appendSubstringRange(startDate, 0, 4, sb, " đến ");
                AppHelper.appendSubstringRange(endDate, 6, 8, sb, "/");
                AppHelper.appendSubstringRange(endDate, 4, 6, sb, "/");
                noTransactionMessage = sb.append(endDate.substring(0, 4)).toString();
            }
            // Only this no-data message gets the trailing hint about searching with the filter;
            // the message for an empty filter result has no such suffix.
            noTransactionMessage += ". Bạn vui lòng tìm kiếm theo Bộ Lọc ";
            noHistoryText.setText(noTransactionMessage);
        } else {
            List<TransactionHistory> filterTrans = new ArrayList<TransactionHistory>();

            for (TransactionHistory tran : trans) {

                boolean isFilterTransaction = false;
                boolean isServiceTran = false;
                // Status stage: 0 goes with successFilter; -2, -45 and -85 with pendingFilter; 1
                // and 2 with processFilter; any other value with failFilter. Entries that fail
                // this stage are skipped by the continue below.
                if (tran.getTransactionStatus().equalsIgnoreCase("0")) {
                    // Success
                    if (successFilter)
                        isFilterTransaction = true;
                } else if (tran.getTransactionStatus().equalsIgnoreCase("-2")
                        || tran.getTransactionStatus().equalsIgnoreCase("-45")
                        || tran.getTransactionStatus().equalsIgnoreCase("-85")) {
                    if (pendingFilter)
                        isFilterTransaction = true;
                } else if (tran.getTransactionStatus().equalsIgnoreCase("1")
                        || tran.getTransactionStatus().equalsIgnoreCase("2")) {
                    if (processFilter)
                        isFilterTransaction = true;
                } else {
                    // Credit and refund types whose status is not among the codes above never
                    // pass, whatever failFilter says. Example: status 5 with type VOID_REFUND is
                    // dropped, while status 0 with the same type goes on to the type stage.
                    if (failFilter && !tran.getType().contains("ADDITIONAL_CREDIT")
                            && !tran.getType().contains("VOID_REFUND")
                            && !tran.getType().contains("REFUND_FULL")
                            && !tran.getType().contains("REFUND_PARTIAL"))
                        isFilterTransaction = true;
                }

                // The same flag is reused for the type stage, so it is cleared before those checks
                // can set it again.
                if (isFilterTransaction) {
                    isFilterTransaction = false;
                } else
                    continue;

                // Converted payment entries skip the detail parsing and need both anotherFilter
                // and serviceFilter.
                if (tran.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                    if (anotherFilter && serviceFilter) {
                        isFilterTransaction = true;
                    }
                } else {

                    try {
                        String[] contentValues =
                                tran.getDetail().split("#", -1);
                        if (contentValues.length > 0) {
                            if (contentValues[0].equalsIgnoreCase("53")) { // Transaction
                                                                           // Payment
                                isServiceTran = true;
                            }
                        }

                        // Details with fewer than three fields that do not start with 53, and any
                        // credit or refund type, go through the type checks below. Everything else
                        // is judged as a service entry by serviceFilter in the final branch.
                        if (contentValues.length < 3 && !isServiceTran || tran.getType().contains("ADDITIONAL_CREDIT")
                                || tran.getType().contains("VOID_REFUND")
                                || tran.getType().contains("REFUND_FULL")
                                || tran.getType().contains("REFUND_PARTIAL")) {
                            if ((tran.getType().contains("ADDITIONAL_CREDIT")
                                    || tran.getType().contains("VOID_REFUND")
                                    || tran.getType().contains("REFUND_FULL")
                                    || tran.getType().contains("REFUND_PARTIAL"))) {
                                if (groupAnotherFilter) {
                                    // Account rule used in most branches: if either side's account
                                    // type is 5, the entry needs mobileMoneyFilter, otherwise
                                    // walletFilter. The category flag checked just before must be
                                    // on first.
                                    if (tran.getSendWalletAccountType() != null
                                            && tran.getSendWalletAccountType().equalsIgnoreCase("5")
                                            || tran.getReceiveWalletAccountType() != null
                                            && tran.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                        if (mobileMoneyFilter)
                                            isFilterTransaction = true;
                                    } else {
                                        if (walletFilter)
                                            isFilterTransaction = true;
                                    }
                                }
                            } else if ((tran.getType()
                                    .indexOf("TRANSFER_FROM_ORGANIZATION")
                                    >= 0)) {
                                // Organization and internal-account transfers share
                                // organizationFilter. These and TRANSFER_IBFT are tested before
                                // the plain TRANSFER branch, because their type names also contain
                                // TRANSFER and would otherwise be caught there.
                                if (organizationFilter) {
                                    if (tran.getSendWalletAccountType() != null
                                            && tran.getSendWalletAccountType().equalsIgnoreCase("5")
                                            || tran.getReceiveWalletAccountType() != null
                                            && tran.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                        if (mobileMoneyFilter)
                                            isFilterTransaction = true;
                                    } else {
                                        if (walletFilter)
                                            isFilterTransaction = true;
                                    }
                                }
                            } else if ((tran.getType()
                                    .indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT")
                                    >= 0)) {
                                if (organizationFilter) {
                                    if (tran.getSendWalletAccountType() != null
                                            && tran.getSendWalletAccountType().equalsIgnoreCase("5")
                                            || tran.getReceiveWalletAccountType() != null
                                            && tran.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                        if (mobileMoneyFilter)
                                            isFilterTransaction = true;
                                    } else {
                                        if (walletFilter)
                                            isFilterTransaction = true;
                                    }
                                }
                            } else if ((tran.getType()
                                    .indexOf("TRANSFER_IBFT") >= 0)) {
                                if (transferFilter) {
                                    if (tran.getSendWalletAccountType() != null
                                            && tran.getSendWalletAccountType().equalsIgnoreCase("5")
                                            || tran.getReceiveWalletAccountType() != null
                                            && tran.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                        if (mobileMoneyFilter)
                                            isFilterTransaction = true;
                                    } else {
                                        if (walletFilter)
                                            isFilterTransaction = true;
                                    }
                                }

                            } else if ((tran.getType()
                                    .indexOf("TRANSFER") >= 0)) {
                                // Plain transfers are judged by direction relative to the
                                // signed-in phone, not by a single category flag.
                                String curPhone = SessionManager2.getInstance(getContext()).getPhone();
                                // When sender and receiver are both the user's own phone: account
                                // type 5 on the sender side needs cashOutFilter, and on the
                                // receiver side cashInFilter, each together with either account
                                // flag. If neither side has type 5, the entry is kept without
                                // checking any flag.
                                if ((SessionManager2.getInstance(getContext()).getPhone()
                                        .equalsIgnoreCase(tran.getReceiveWalletUser())
                                        && tran.getReceiveWalletUser()
                                        .equalsIgnoreCase(tran.getSendWalletUser()))) {
                                    if (tran.getSendWalletAccountType() != null
                                            && tran.getSendWalletAccountType().equalsIgnoreCase("5")) {
                                        if (cashOutFilter)
                                            if (mobileMoneyFilter || walletFilter)
                                                isFilterTransaction = true;
                                    } else {
                                        if (tran.getReceiveWalletAccountType() != null
                                                && tran.getReceiveWalletAccountType()
                                                .equalsIgnoreCase("5")) {
                                            if (cashInFilter)
                                                if (mobileMoneyFilter || walletFilter)
                                                    isFilterTransaction = true;
                                        } else
                                            isFilterTransaction = true;
                                    }

                                } else {
                                    // Sent by the user: transfer filter; received by the user: organization filter
                                    boolean directionAllowed = true;
                                    if (!TextUtils.isEmpty(tran.getSendWalletUser()) &&
                                            tran.getSendWalletUser().equalsIgnoreCase(curPhone)) {
                                        directionAllowed = transferFilter;
                                    } else if (!TextUtils.isEmpty(tran.getReceiveWalletUser()) &&
                                            tran.getReceiveWalletUser().equalsIgnoreCase(curPhone)) {
                                        directionAllowed = organizationFilter;
                                    }
                                    // Account type of the user's own side of the transfer
                                    boolean accountAllowed = true;
                                    // accountAllowed looks at the user's own side, checking the
                                    // receiver first. When the phone matches neither side, both
                                    // values stay true and the entry is kept. Example: the user
                                    // receives into a type 5 account, so direction uses
                                    // organizationFilter and account uses mobileMoneyFilter.
                                    if (curPhone.equalsIgnoreCase(tran.getReceiveWalletUser())) {
                                        if (tran.getReceiveWalletAccountType() != null
                                                && tran.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                            accountAllowed = mobileMoneyFilter;
                                        } else {
                                            accountAllowed = walletFilter;
                                        }
                                    } else if (curPhone.equalsIgnoreCase(tran.getSendWalletUser())) {
                                        if (tran.getSendWalletAccountType() != null
                                                && tran.getSendWalletAccountType().equalsIgnoreCase("5")) {
                                            accountAllowed = mobileMoneyFilter;
                                        } else {
                                            accountAllowed = walletFilter;
                                        }
                                    }
                                    if (directionAllowed && accountAllowed)
                                        isFilterTransaction = true;
                                }
                            } else if ((tran.getType()
                                    .indexOf("CASH-IN") >= 0)
                                    || tran.getType()
                                    .indexOf("CASH_IN") >= 0) {
                                // Both the CASH-IN and CASH_IN spellings are accepted, so any type
                                // containing either, including longer cash-in names, is settled
                                // here by cashInFilter.
                                if (cashInFilter) {
                                    if (tran.getSendWalletAccountType() != null
                                            && tran.getSendWalletAccountType().equalsIgnoreCase("5")
                                            || tran.getReceiveWalletAccountType() != null
                                            && tran.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                        if (mobileMoneyFilter)
                                            isFilterTransaction = true;
                                    } else {
                                        if (walletFilter)
                                            isFilterTransaction = true;
                                    }
                                }
                            } else if ((tran.getType()
                                    .indexOf("CASH-OUT") >= 0)
                                    || tran.getType()
                                    .indexOf("CASH_OUT") >= 0) {
                                // Likewise, the cash-out spellings are settled here under
                                // cashOutFilter.
                                if (cashOutFilter) {
                                    if (tran.getSendWalletAccountType() != null
                                            && tran.getSendWalletAccountType().equalsIgnoreCase("5")
                                            || tran.getReceiveWalletAccountType() != null
                                            && tran.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                        if (mobileMoneyFilter)
                                            isFilterTransaction = true;
                                    } else {
                                        if (walletFilter)
                                            isFilterTransaction = true;
                                    }
                                }
                            } else if (tran.getType().contains("CASH_IN_MOBILE_MONEY_FROM_SMCS")) {
                                if (cashInFilter) {
                                    if (tran.getSendWalletAccountType() != null
                                            && tran.getSendWalletAccountType().equalsIgnoreCase("5")
                                            || tran.getReceiveWalletAccountType() != null
                                            && tran.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                        if (mobileMoneyFilter)
                                            isFilterTransaction = true;
                                    } else {
                                        if (walletFilter)
                                            isFilterTransaction = true;
                                    }
                                }

                            } else if (tran.getType().contains("CASH_IN_AT_COUNTER")) {
                                if (cashInFilter) {
                                    if (tran.getSendWalletAccountType() != null
                                            && tran.getSendWalletAccountType().equalsIgnoreCase("5")
                                            || tran.getReceiveWalletAccountType() != null
                                            && tran.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                        if (mobileMoneyFilter)
                                            isFilterTransaction = true;
                                    } else {
                                        if (walletFilter)
                                            isFilterTransaction = true;
                                    }
                                }
                            } else if (tran.getType().contains("CASH_OUT_MOBILE_MONEY_FROM_SMCS")) {
                                if (cashOutFilter) {
                                    if (tran.getSendWalletAccountType() != null
                                            && tran.getSendWalletAccountType().equalsIgnoreCase("5")
                                            || tran.getReceiveWalletAccountType() != null
                                            && tran.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                        if (mobileMoneyFilter)
                                            isFilterTransaction = true;
                                    } else {
                                        if (walletFilter)
                                            isFilterTransaction = true;
                                    }
                                }

                            } else if (tran.getType().contains("CASH_OUT_AT_COUNTER")) {
                                if (cashOutFilter) {
                                    if (tran.getSendWalletAccountType() != null
                                            && tran.getSendWalletAccountType().equalsIgnoreCase("5")
                                            || tran.getReceiveWalletAccountType() != null
                                            && tran.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                        if (mobileMoneyFilter)
                                            isFilterTransaction = true;
                                    } else {
                                        if (walletFilter)
                                            isFilterTransaction = true;
                                    }
                                }
                            } else if (tran.getType().contains("CASH_OUT_CASH")) {
                                if (cashOutFilter) {
                                    if (tran.getSendWalletAccountType() != null
                                            && tran.getSendWalletAccountType().equalsIgnoreCase("5")
                                            || tran.getReceiveWalletAccountType() != null
                                            && tran.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                        if (mobileMoneyFilter)
                                            isFilterTransaction = true;
                                    } else {
                                        if (walletFilter)
                                            isFilterTransaction = true;
                                    }
                                }
                            } else {
                                // Types matching none of the names above fall under serviceFilter
                                // with the usual account rule.
                                if (serviceFilter) {
                                    if (tran.getSendWalletAccountType() != null
                                            && tran.getSendWalletAccountType().equalsIgnoreCase("5")
                                            || tran.getReceiveWalletAccountType() != null
                                            && tran.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                        if (mobileMoneyFilter)
                                            isFilterTransaction = true;
                                    } else {
                                        if (walletFilter)
                                            isFilterTransaction = true;
                                    }
                                }
                            }
                        } else {
                            // Entries with a detail of three or more fields, or one starting with
                            // 53, and no credit or refund type, land here as service entries.
                            if (serviceFilter) {
                                if (tran.getSendWalletAccountType() != null
                                        && tran.getSendWalletAccountType().equalsIgnoreCase("5")
                                        || tran.getReceiveWalletAccountType() != null
                                        && tran.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                    if (mobileMoneyFilter)
                                        isFilterTransaction = true;
                                } else {
                                    if (walletFilter)
                                        isFilterTransaction = true;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Entries whose data cannot be checked are still shown
                        isFilterTransaction = true;
                    }
                }
                // Kept entries are collected in input order; sorting happens only after the whole
                // pass.
                if (isFilterTransaction) {
                    filterTrans.add(tran);
                    isFilterTransaction = false;
                }
            }
            // Every entry was filtered out. The message is chosen by single day or range, as in
            // the no-data case.
            if (filterTrans.isEmpty()) {
                filteredTransactions = filterTrans;
                emptyView.setVisibility(View.VISIBLE);
                historyList.setVisibility(View.GONE);
                String noTransactionMessage = "";
                if (startDate.substring(0, startDate.length() - 6).equalsIgnoreCase(endDate.substring(0,
                        endDate.length() - 6))) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Không tìm thấy giao dịch trong ngày ");
                    AppHelper.appendSubstringRange(startDate, 6, 8, sb, "/");
                    AppHelper.appendSubstringRange(startDate, 4, 6, sb, "/");
                    noTransactionMessage = sb.append(startDate.substring(0, 4)).toString();
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Không tìm thấy giao dịch từ ");
                    AppHelper.appendSubstringRange(startDate, 6, 8, sb, "/");
                    AppHelper.appendSubstringRange(startDate, 4, 6, sb, "/");
                    AppHelper.appendSubstringRange(startDate, 0, 4, sb, " đến ");
                    AppHelper.appendSubstringRange(endDate, 6, 8, sb, "/");
                    AppHelper.appendSubstringRange(endDate, 4, 6, sb, "/");
                    noTransactionMessage = sb.append(endDate.substring(0, 4)).toString();
                }
                noHistoryText.setText(noTransactionMessage);
            } else {
                // The filtered list is sorted in place and then walked once to build the sections.
                filteredTransactions = filterTrans;
                emptyView.setVisibility(View.GONE);
                historyList.setVisibility(View.VISIBLE);
                try {
                    // If the comparator throws, the exception is ignored and the list keeps its
                    // filtered order.
                    Collections.sort(filteredTransactions, TransactionHistory.COMPARE_BY_CREATEDATE_ASC);
                } catch (Exception ex) {

                }
                // dataSections keeps month keys in first-seen order, while sectionMap finds a
                // key's list. Both hold the same list objects, so adding through the map fills the
                // section that will be shown.
                List<Pair<String, List<TransactionHistory>>> dataSections =
                        new ArrayList<Pair<String, List<TransactionHistory>>>();
                for (TransactionHistory item : filteredTransactions) {
                    // Get key section
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    String sectionKey = "";
                    try {
                        // The creation date must match HH:mm:ss dd/MM/yyyy. A parse failure or a
                        // null date puts the entry in a section whose key is empty.
                        Date createDate = sdf.parse(item.getCreateDate());
                        // Key example: a month value of 7 from WalletUtils gives Tháng 07/
                        // followed by the year, while values of 10 and above get no padding.
                        sectionKey = "Tháng " +
                                (WalletUtils.getMonth(WalletUtils.toTimestamp(createDate)) < 10
                                        ? "0" : "") + WalletUtils.getMonth(WalletUtils.toTimestamp(createDate))
                                + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(createDate));

                    } catch (Exception ex) {
                        sectionKey = "";
                    }

                    List<TransactionHistory> sectionTrans = null;
                    // The first entry of a key creates both its list and its section, and later
                    // entries with that key are appended to the same list. Each key therefore
                    // appears once in dataSections, whatever the input order.
                    if (sectionMap.get(sectionKey) == null) {
                        sectionTrans = new ArrayList<TransactionHistory>();
                        sectionMap.put(sectionKey, sectionTrans);
                        dataSections.add(new Pair<String, List<TransactionHistory>>(sectionKey,
                                sectionTrans));
                    } else
                        sectionTrans = sectionMap.get(sectionKey);
                    sectionTrans.add(item);
                }
                // Show sections
                showSections(dataSections);
            }
        }
    }

    /**
     * Reads the filter screen's answer only for request 12345 with RESULT_OK. All flags except
     * organizationFilter are replaced, the range is rebuilt from the returned millis, the banner
     * shows the chosen dates and the data reloads. Any other result, or a null intent, leaves the
     * state untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 12345) {
            if (data == null)
                return;
            // Missing extras read as false, so a flag the filter screen does not return hides its
            // category.
            cashInFilter = data.getBooleanExtra("IS_CASHIN", false);
            cashOutFilter = data.getBooleanExtra("IS_CASHOUT", false);
            transferFilter = data.getBooleanExtra("IS_TRANSFER", false);
            serviceFilter = data.getBooleanExtra("IS_SERVICE", false);
            groupAnotherFilter = data.getBooleanExtra("IS_GROUP_ANOTHER", false);
            successFilter = data.getBooleanExtra("IS_SUCCESS", false);
            failFilter = data.getBooleanExtra("IS_FAIL", false);
            pendingFilter = data.getBooleanExtra("IS_PENDING", false);
            processFilter = data.getBooleanExtra("IS_PROCESS", false);
            mobileMoneyFilter = data.getBooleanExtra("IS_MM", false);
            walletFilter = data.getBooleanExtra("IS_WALLET", false);
            anotherFilter = data.getBooleanExtra("IS_ANOTHER", false);

            long startTimeInput = data.getLongExtra("TIME_START", -1);
            long endTimeInput = data.getLongExtra("TIME_END", -1);
            // A TIME_END of -1, the default when the extra is absent, means a single day: start
            // and end share the start's date, with times 000000 and 235959. Otherwise each bound
            // takes the date of its own millis.
            if (endTimeInput == -1) {
                // Nếu chọn ngày
                Calendar cldStart = Calendar.getInstance();
                cldStart.setTimeInMillis(startTimeInput);
                // Calendar.MONTH is zero-based, hence the plus one before formatting.
                int monthInt = cldStart.get(Calendar.MONTH) + 1;
                int yearInt = cldStart.get(Calendar.YEAR);
                int dayInt = cldStart.get(Calendar.DATE);

                StringBuilder sb = new StringBuilder();
                String day = "";
                // Day and month are padded to two digits. Example: day 5 of November gives 05 and
                // 11, so startDate becomes the year followed by 1105000000, and endDate the year
                // followed by 1105235959.
                if (dayInt < 10) {
                    day = sb.append("0").append(dayInt).toString();
                } else {
                    day = sb.append(dayInt).append("").toString();
                }
                String month = "";
                sb = new StringBuilder();
                if (monthInt < 10) {
                    month = sb.append("0").append(monthInt).toString();
                } else {
                    month = sb.append(monthInt).append("").toString();
                }
                String year = yearInt + "";
                endDate = year + month + day + "235959";
                startDate = year + month + day + "000000";

                String content = day + "/" + month + "/" + year;
                content = "Ngày " + content;
                // The label is Ngày followed by the date, and only the date is coloured, with the
                // main color resource.
                SpannableString spannableString = new SpannableString(content);
                ForegroundColorSpan colorSpan =
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                                AppResources.ColorResources.color_pvi_main));

                // indexOf finds the date after the Ngày prefix, so the span covers exactly its
                // characters.
                int indexStartFirstDate = content.indexOf(day + "/" + month + "/" + year);
                int indexEndFirstDate =
                        indexStartFirstDate + (day + "/" + month + "/" + year).length();
                spannableString.setSpan(colorSpan, indexStartFirstDate, indexEndFirstDate,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                filterContentText.setText(spannableString);
            } else {
                // Nếu chọn từ ngày đến ngày
                Calendar cldStart = Calendar.getInstance();
                cldStart.setTimeInMillis(startTimeInput);
                int monthInt = cldStart.get(Calendar.MONTH) + 1;
                int yearInt = cldStart.get(Calendar.YEAR);
                int dayInt = cldStart.get(Calendar.DATE);

                StringBuilder sb = new StringBuilder();
                String day = "";
                if (dayInt < 10) {
                    day = sb.append("0").append(dayInt).toString();
                } else {
                    day = sb.append(dayInt).append("").toString();
                }
                String month = "";
                sb = new StringBuilder();
                if (monthInt < 10) {
                    month = sb.append("0").append(monthInt).toString();
                } else {
                    month = sb.append(monthInt).append("").toString();
                }
                String year = yearInt + "";
                startDate = year + month + day + "000000";

                Calendar cldEnd = Calendar.getInstance();
                cldEnd.setTimeInMillis(endTimeInput);
                int monthIntEnd = cldEnd.get(Calendar.MONTH) + 1;
                int yearIntEnd = cldEnd.get(Calendar.YEAR);
                int dayIntEnd = cldEnd.get(Calendar.DATE);

                sb = new StringBuilder();
                String dayEnd = "";
                if (dayIntEnd < 10) {
                    dayEnd = sb.append("0").append(dayIntEnd).toString();
                } else {
                    dayEnd = sb.append(dayIntEnd).append("").toString();
                }
                String monthEnd = "";
                sb = new StringBuilder();
                if (monthIntEnd < 10) {
                    monthEnd = sb.append("0").append(monthIntEnd).toString();
                } else {
                    monthEnd = sb.append(monthIntEnd).append("").toString();
                }
                String yearEnd = yearIntEnd + "";
                // The end bound takes the date of the end millis with time 235959, whatever time
                // of day those millis carried.
                endDate = yearEnd + monthEnd + dayEnd + "235959";

                String content = day + "/" + month + "/" + year;
                String contentEnd = dayEnd + "/" + monthEnd + "/" + yearEnd;
                content = "Từ " + content + " đến " + contentEnd;

                SpannableString spannableString = new SpannableString(content);

                ForegroundColorSpan colorSpan =
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                                AppResources.ColorResources.color_pvi_main));

                // The start date is the first date in the text, so indexOf finds it right after
                // the Từ prefix.
                int indexStartFirstDate = content.indexOf(day + "/" + month + "/" + year);
                int indexEndFirstDate =
                        indexStartFirstDate + (day + "/" + month + "/" + year).length();
                spannableString.setSpan(colorSpan, indexStartFirstDate, indexEndFirstDate,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan colorSpanEnd =
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                                AppResources.ColorResources.color_pvi_main));
                // lastIndexOf is used for the end date, so when start and end are the same day,
                // the second copy gets coloured rather than the first one twice. A separate span
                // object is needed, because setting the same span object again would move it
                // instead of adding a second one.
                int indexStartSecondDate = content.lastIndexOf(contentEnd);
                int indexEndSecondDate =
                        indexStartSecondDate + (contentEnd).length();
                spannableString.setSpan(colorSpanEnd, indexStartSecondDate, indexEndSecondDate,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                filterContentText.setText(spannableString);
            }

            // The banner is shown only after a filter result, and resetToToday hides it again.
            // loadData then refetches, since the range may have changed.
            filterView.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    /**
     * Builds the view once and keeps it in rootView. On later calls the cached view and its
     * listeners are returned as they are, so the range and flags survive view recreation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_history_uiv3, container, false);
            rootView.findViewById(AppResources.ViewIds.ivFilter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps within one second of the last accepted tap are ignored, so a quick
                    // double tap does not open two filter screens.
                    if (lastFilterClickTime != 0 && (System.currentTimeMillis() - lastFilterClickTime) <= 1000)
                        return;
                    lastFilterClickTime = System.currentTimeMillis();
                    openFilter();
                }
            });
            ((UIV3TextView) rootView.findViewById(AppResources.ViewIds.text_tittle)).setText("Lịch Sử Giao Dịch");
            historyList = (RecyclerView) rootView.findViewById(AppResources.ViewIds.rvHistory);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setAutoMeasureEnabled(true);
            historyList.setNestedScrollingEnabled(false);
            historyList.setLayoutManager(mLayoutManager);

            // Add the decoration to the RecyclerView
            BottomSpacingDecoration bottomSpacingDecoration = new BottomSpacingDecoration(getContext(),
                    AppResources.DimenResources.dimen_10dp, AppResources.DimenResources.dimen_8dp);
            historyList.addItemDecoration(bottomSpacingDecoration);

            emptyView = rootView.findViewById(AppResources.ViewIds.llNoHistory);
            noHistoryText = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvNoHistory);
            noInternetView = rootView.findViewById(AppResources.ViewIds.llNoInternet);
            internetView = rootView.findViewById(AppResources.ViewIds.llInternet);
            // The no-internet view starts hidden; loadData later decides which of the two views to
            // show.
            noInternetView.setVisibility(View.GONE);
            // The dialog must exist before onResume starts the first task, because both tasks show
            // it in onPreExecute.
            loadingDialog = new LoadingDialog(getContext());

            int month = WalletUtils.getMonth(WalletUtils.currentTimestamp());
            int year = WalletUtils.getYear(WalletUtils.currentTimestamp());
            Calendar cal = Calendar.getInstance();
            int day = cal.get(Calendar.DATE);

            // Same month-to-today range as resetToToday, but without resetting flags or loading;
            // the first load comes from onResume.
            if (month < 10) {
                if (day < 10) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(year).append("0").append(month).append("0");
                    endDate = AppHelper.appendIntAndString(sb, day, "235959");
                    startDate = AppHelper.appendIntAndString(new StringBuilder().append(year).append("0"),
                            month, "01000000");
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(year).append("0").append(month);
                    endDate = AppHelper.appendIntAndString(sb, day, "235959");
                    startDate = AppHelper.appendIntAndString(new StringBuilder().append(year).append("0"),
                            month, "01000000");
                }
            } else {
                if (day < 10) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(year).append("").append(month).append("0");
                    endDate = AppHelper.appendIntAndString(sb, day, "235959");
                    startDate = AppHelper.appendIntAndString(new StringBuilder().append(year).append(""),
                            month, "01000000");
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(year).append("").append(month);
                    endDate = AppHelper.appendIntAndString(sb, day, "235959");
                    startDate = AppHelper.appendIntAndString(new StringBuilder().append(year).append(""),
                            month,
                            "01000000");
                }
            }
            // sectionMap starts as an empty map, so it is not null before the first filter pass.
            sectionMap = new HashMap<String, List<TransactionHistory>>();
            filterView = rootView.findViewById(AppResources.ViewIds.rlFilter);
            filterView.setVisibility(View.GONE);
            filterContentText = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvContentFilter);
            rootView.findViewById(AppResources.ViewIds.tvClearFilter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the filter icon, the clear button has no tap guard, so each tap
                    // resets and reloads at once.
                    clearFilter(HistoryFragment.this);
                }
            });
        }
        return rootView;
    }

    /**
     * onResume runs after onCreateView, so the views exist when the first load starts here.
     * Setting isResumed lets setUserVisibleHint act from now on.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (!isLoaded) {
            // The empty view is hidden until a result arrives, so no old message shows during the
            // first load.
            emptyView.setVisibility(View.GONE);
            isLoaded = true;
            loadData();
        }
    }

    /**
     * Each time the fragment becomes visible after its first resume, the range and flags go back
     * to the current month and the data reloads, so a chosen filter does not persist across
     * visits. Before the first resume this does nothing, because the views may not exist yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed) {
            emptyView.setVisibility(View.GONE);
            isLoaded = true;
            resetToToday();
        }
    }

}
