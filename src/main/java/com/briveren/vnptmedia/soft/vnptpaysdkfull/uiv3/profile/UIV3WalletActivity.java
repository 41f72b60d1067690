/*
 * Shows the user's wallet screen with today's transaction history. onCreate works out the current
 * day's range as yyyyMMddHHmmss strings and binds one of two layouts, depending on whether the
 * session wallet level is "5". It then shows a loading dialog and starts LoadTransactionsTask,
 * plus LoadBanksTask when the shared bank list is empty. LoadTransactionsTask fetches server
 * history in the background, then on the main thread merges it with locally stored records through
 * fetchRawTransactions and combineHistories, and passes the result to showWalletData.
 * showWalletData keeps at most ten entries and fills either the level-5 views (balance, daily
 * limits and history list) or the two-page card pager.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import me.relex.circleindicator.CircleIndicator;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWithTextButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.util.AppHelper;
import app.wallet.api.TransactionService;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.pay.storage.TransactionDbHelper;
import app.pay.storage.TransactionItem;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.history.PrepaidCardFragment;
import app.wallet.history.WalletCardSlideListener;
import app.wallet.history.WalletFirstPageFragment;
import app.wallet.history.WalletHistoryAdapter;
import app.wallet.history.WalletLevelFragment;
import app.wallet.history.WalletPagerAdapter;
import app.common.dialog.loading.LoadingDialog;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3WalletActivity extends BaseActivity {

    /**
     * Session singleton set in onCreate; its wallet level picks the layout in both onCreate and
     * showWalletData, so the two checks must agree.
     */
    public SessionManager2 userSession;
    public View noHistoryLayout;
    /**
     * Only one of the two level layouts is visible: the max one when the wallet level is "5", the
     * normal one otherwise.
     */
    public View normalLevelLayout;
    public View maxLevelLayout;

    /**
     * These views, and the limit texts below, are bound only in the level-5 branch of onCreate and
     * stay null for other levels.
     */
    public RecyclerView historyList;
    public UIV3TextView phoneText;
    public UIV3TextView walletAmountText;

    public UIV3TextView moneyPayText;
    public UIV3TextView moneyCashinText;
    public UIV3TextView moneyTransferText;
    public UIV3TextView moneyReceivedCashinText;
    public UIV3TextView moneyCashoutText;
    public UIV3GuideWarningWithTextButton guideWarning;

    /**
     * Used only below level "5"; viewPager and fragments are created in showWalletData, so they
     * stay null until the first history load renders.
     */
    public ViewPager viewPager;
    public List<Fragment> fragments;
    public View detailView;
    public CircleIndicator indicator;
    /**
     * Groups thousands with no decimals, e.g. 1234567 becomes "1,234,567" with the default
     * locale's separator.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    /**
     * Shown at the end of onCreate and dismissed by LoadTransactionsTask when it finishes or is
     * cancelled.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Holds at most the first ten merged entries, or null when there is nothing to show; it is
     * assigned only in showWalletData.
     */
    public List<TransactionHistory> transactionHistories;
    /**
     * Set to true in showWalletData when more than ten entries arrive.
     */
    public boolean moreHistoryAvailable = false;
    /**
     * Today's range as 14-digit yyyyMMddHHmmss strings, ending in 000000 and 235959. Set in
     * onCreate and used both for the server request and for the local database lookup.
     */
    public String startDateTime = "";
    public String endDateTime = "";

    // Local records are '#'-separated; the first field is the product code.
    public final List<TransactionHistory> combineHistories(List<TransactionHistory> serverHistory, List<TransactionItem> localHistory) {
        // Turns each local record into a TransactionHistory, appends those to the server entries
        // and returns everything sorted by creation date ascending. The result is never null; it
        // is empty when neither input yields an entry.
        List<TransactionHistory> resultHistory = new ArrayList<>();
        List<TransactionHistory> items = new ArrayList<>();
        // localHistory must not be null, because this loop runs outside any try block.
        for (TransactionItem transactionItem : localHistory) {
            // Any failure while parsing a record is caught at the bottom of the loop, and that
            // record is skipped without logging. Examples are too few '#' fields
            // (ArrayIndexOutOfBoundsException), a non-numeric amount or discount
            // (NumberFormatException), or an exception from the date helpers.
            try {
                String productCode = transactionItem.purchaseDetail.split("#")[0];
                TransactionHistory item;
                // Each product code reads status from its own position, and fee, discount and
                // amount always from three consecutive fields. For codes "21" and "100", status is
                // field 1, the customer name is field 2, and fee, discount and amount are fields 7
                // to 9.
                if (productCode.equalsIgnoreCase("21") || productCode.equalsIgnoreCase("100")) {
                    String status = transactionItem.purchaseDetail.split("#")[1];
                    String custName = transactionItem.purchaseDetail.split("#")[2];
                    String amount = "0";
                    String fee = "0";
                    // The fee stays "0" unless its field is non-empty and all digits. Long.valueOf
                    // then checks that it fits in a long; on overflow the inner catch keeps "0"
                    // rather than losing the record.
                    if (!TextUtils.isEmpty(transactionItem.purchaseDetail.split("#")[7]) && TextUtils.isDigitsOnly(transactionItem.purchaseDetail.split("#")[7])) {
                        try {
                            Long feeLong = Long.valueOf(transactionItem.purchaseDetail.split("#")[7]);
                            fee = transactionItem.purchaseDetail.split("#")[7];
                        } catch (Exception e) {

                        }
                    }
                    String discount = transactionItem.purchaseDetail.split("#")[8];
                    amount = transactionItem.purchaseDetail.split("#")[9];
                    item = new TransactionHistory();
                    item.setCreateDate(WalletUtils.formatDateTimeFull(WalletUtils.parseIsoDateTime(transactionItem.time)));
                    item.setDescription("Thanh toán tiền điện cho khách hàng " + custName);
                    item.setType("BANK_PAYMENT");
                    item.setTransactionStatus(status);
                    item.setSendMoney(true);
                    // Final amount = amount + fee - discount, e.g. amount 200000, fee 1100,
                    // discount 5000 gives "196100". Discount and amount get no digit check, so an
                    // empty or non-numeric value throws here and drops the record.
                    item.setFinalAmount(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discount) + "");
                } else if (productCode.equalsIgnoreCase("56")) {
                    // Code "56" reads status from field 1, and fee, discount and amount from
                    // fields 12 to 14.
                    String status = transactionItem.purchaseDetail.split("#")[1];
                    String amount = "0";
                    String fee = "0";
                    if (!TextUtils.isEmpty(transactionItem.purchaseDetail.split("#")[12]) && TextUtils.isDigitsOnly(transactionItem.purchaseDetail.split("#")[12])) {
                        try {
                            Long feeLong = Long.valueOf(transactionItem.purchaseDetail.split("#")[12]);
                            fee = transactionItem.purchaseDetail.split("#")[12];
                        } catch (Exception e) {

                        }
                    }
                    String discount = transactionItem.purchaseDetail.split("#")[13];
                    amount = transactionItem.purchaseDetail.split("#")[14];
                    item = new TransactionHistory();
                    item.setCreateDate(WalletUtils.formatDateTimeFull(WalletUtils.parseIsoDateTime(transactionItem.time)));
                    item.setDescription("Thanh toan QR Code");
                    item.setType("BANK_PAYMENT");
                    item.setTransactionStatus(status);
                    item.setSendMoney(true);
                    item.setFinalAmount(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discount) + "");
                } else if (productCode.equalsIgnoreCase("22")) {
                    // Codes "22" and "54" read status from field 8, after the other details, and
                    // fee, discount and amount from fields 10 to 12.
                    String status = transactionItem.purchaseDetail.split("#")[8];
                    String amount = "0";
                    String fee = "0";
                    if (!TextUtils.isEmpty(transactionItem.purchaseDetail.split("#")[10]) && TextUtils.isDigitsOnly(transactionItem.purchaseDetail.split("#")[10])) {
                        try {
                            Long feeLong = Long.valueOf(transactionItem.purchaseDetail.split("#")[10]);
                            fee = transactionItem.purchaseDetail.split("#")[10];
                        } catch (Exception e) {

                        }
                    }
                    String discount = transactionItem.purchaseDetail.split("#")[11];
                    amount = transactionItem.purchaseDetail.split("#")[12];
                    item = new TransactionHistory();
                    item.setCreateDate(WalletUtils.formatDateTimeFull(WalletUtils.parseIsoDateTime(transactionItem.time)));
                    item.setDescription("Thanh toán học phí");
                    item.setType("BANK_PAYMENT");
                    item.setTransactionStatus(status);
                    item.setSendMoney(true);
                    item.setFinalAmount(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discount) + "");
                } else if (productCode.equalsIgnoreCase("53")) {
                    // Code "53" reads status from field 2, and fee, discount and amount from
                    // fields 4 to 6.
                    String status = transactionItem.purchaseDetail.split("#")[2];
                    String amount = "0";
                    String fee = "0";
                    if (!TextUtils.isEmpty(transactionItem.purchaseDetail.split("#")[4]) && TextUtils.isDigitsOnly(transactionItem.purchaseDetail.split("#")[4])) {
                        try {
                            Long feeLong = Long.valueOf(transactionItem.purchaseDetail.split("#")[4]);
                            fee = transactionItem.purchaseDetail.split("#")[4];
                        } catch (Exception e) {

                        }
                    }
                    String discount = transactionItem.purchaseDetail.split("#")[5];
                    amount = transactionItem.purchaseDetail.split("#")[6];
                    item = new TransactionHistory();
                    item.setCreateDate(WalletUtils.formatDateTimeFull(WalletUtils.parseIsoDateTime(transactionItem.time)));
                    item.setDescription("Mua vé máy bay");
                    item.setType("BANK_PAYMENT");
                    item.setTransactionStatus(status);
                    item.setSendMoney(true);
                    item.setFinalAmount(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discount) + "");
                } else if (productCode.equalsIgnoreCase("55")) {
                    // Code "55" reads status from field 9, and fee, discount and amount from
                    // fields 11 to 13.
                    String status = transactionItem.purchaseDetail.split("#")[9];
                    String amount = "0";
                    String fee = "0";
                    if (!TextUtils.isEmpty(transactionItem.purchaseDetail.split("#")[11]) && TextUtils.isDigitsOnly(transactionItem.purchaseDetail.split("#")[11])) {
                        try {
                            Long feeLong = Long.valueOf(transactionItem.purchaseDetail.split("#")[11]);
                            fee = transactionItem.purchaseDetail.split("#")[11];
                        } catch (Exception e) {

                        }
                    }
                    String discount = transactionItem.purchaseDetail.split("#")[12];
                    amount = transactionItem.purchaseDetail.split("#")[13];
                    item = new TransactionHistory();
                    item.setCreateDate(WalletUtils.formatDateTimeFull(WalletUtils.parseIsoDateTime(transactionItem.time)));
                    item.setDescription("Thanh toán MYTV");
                    item.setType("BANK_PAYMENT");
                    item.setTransactionStatus(status);
                    item.setSendMoney(true);
                    item.setFinalAmount(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discount) + "");
                } else if (productCode.equalsIgnoreCase("54")) {
                    String status = transactionItem.purchaseDetail.split("#")[8];
                    String amount = "0";
                    String fee = "0";
                    if (!TextUtils.isEmpty(transactionItem.purchaseDetail.split("#")[10]) && TextUtils.isDigitsOnly(transactionItem.purchaseDetail.split("#")[10])) {
                        try {
                            Long feeLong = Long.valueOf(transactionItem.purchaseDetail.split("#")[10]);
                            fee = transactionItem.purchaseDetail.split("#")[10];
                        } catch (Exception e) {

                        }
                    }
                    String discount = transactionItem.purchaseDetail.split("#")[11];
                    amount = transactionItem.purchaseDetail.split("#")[12];
                    item = new TransactionHistory();
                    item.setCreateDate(WalletUtils.formatDateTimeFull(WalletUtils.parseIsoDateTime(transactionItem.time)));
                    item.setDescription("Thanh toán vé tàu");
                    item.setType("BANK_PAYMENT");
                    item.setTransactionStatus(status);
                    item.setSendMoney(true);
                    item.setFinalAmount(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discount) + "");
                } else if (productCode.equalsIgnoreCase("14")) {
                    String status = transactionItem.purchaseDetail.split("#")[1];
                    String description = transactionItem.purchaseDetail.split("#")[2];
                    String amount = "0";
                    String fee = "0";
                    if (!TextUtils.isEmpty(transactionItem.purchaseDetail.split("#")[8]) && TextUtils.isDigitsOnly(transactionItem.purchaseDetail.split("#")[8])) {
                        try {
                            Long feeLong = Long.valueOf(transactionItem.purchaseDetail.split("#")[8]);
                            fee = transactionItem.purchaseDetail.split("#")[8];
                        } catch (Exception e) {

                        }
                    }
                    String discount = transactionItem.purchaseDetail.split("#")[9];
                    amount = transactionItem.purchaseDetail.split("#")[10];
                    item = new TransactionHistory();
                    item.setCreateDate(WalletUtils.formatDateTimeFull(WalletUtils.parseIsoDateTime(transactionItem.time)));
                    item.setDescription("Thanh toán tiền nước");
                    item.setType("BANK_PAYMENT");
                    item.setTransactionStatus(status);
                    item.setSendMoney(true);
                    item.setFinalAmount(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discount) + "");
                } else if (productCode.equalsIgnoreCase("9")) {
                    // Code "9" reads status from field 11, and fee, discount and amount from
                    // fields 14 to 16. Like code "6", it also stores the raw discount on the item,
                    // which the other branches leave unset.
                    String status = transactionItem.purchaseDetail.split("#")[11];
                    String amount = "0";
                    String fee = "0";
                    if (!TextUtils.isEmpty(transactionItem.purchaseDetail.split("#")[14]) && TextUtils.isDigitsOnly(transactionItem.purchaseDetail.split("#")[14])) {
                        try {
                            Long feeLong = Long.valueOf(transactionItem.purchaseDetail.split("#")[14]);
                            fee = transactionItem.purchaseDetail.split("#")[14];
                        } catch (Exception e) {

                        }
                    }
                    String discount = transactionItem.purchaseDetail.split("#")[15];
                    amount = transactionItem.purchaseDetail.split("#")[16];
                    item = new TransactionHistory();
                    item.setCreateDate(WalletUtils.formatDateTimeFull(WalletUtils.parseIsoDateTime(transactionItem.time)));
                    item.setDescription("Thanh toán dịch vụ MyTVNet");
                    item.setType("BANK_PAYMENT");
                    item.setTransactionStatus(status);
                    item.setSendMoney(true);
                    item.setDiscountAmount(discount);
                    item.setFinalAmount(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discount) + "");
                } else if (productCode.equalsIgnoreCase("6")) {
                    // Code "6" reads status from field 3, and fee, discount and amount from fields
                    // 5 to 7.
                    String status = transactionItem.purchaseDetail.split("#")[3];
                    String amount = "0";
                    String fee = "0";
                    if (!TextUtils.isEmpty(transactionItem.purchaseDetail.split("#")[5]) && TextUtils.isDigitsOnly(transactionItem.purchaseDetail.split("#")[5])) {
                        try {
                            Long feeLong = Long.valueOf(transactionItem.purchaseDetail.split("#")[5]);
                            fee = transactionItem.purchaseDetail.split("#")[5];
                        } catch (Exception e) {

                        }
                    }
                    String discount = transactionItem.purchaseDetail.split("#")[6];
                    amount = transactionItem.purchaseDetail.split("#")[7];
                    item = new TransactionHistory();
                    item.setCreateDate(WalletUtils.formatDateTimeFull(WalletUtils.parseIsoDateTime(transactionItem.time)));
                    item.setDescription("Thanh toán bảo hiểm Shinhan Finance");
                    item.setType("BANK_PAYMENT");
                    item.setTransactionStatus(status);
                    item.setSendMoney(true);
                    item.setDiscountAmount(discount);
                    item.setFinalAmount(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discount) + "");
                } else {
                    // Any other code takes status from field 1, its own description from field 2,
                    // and fee, discount and amount from fields 6 to 8.
                    String status = transactionItem.purchaseDetail.split("#")[1];
                    String description = transactionItem.purchaseDetail.split("#")[2];
                    String amount = "0";
                    String fee = "0";
                    // This branch has no inner try around the fee. An all-digit fee too large for
                    // a long therefore throws in parseLong below, and the whole record is dropped
                    // instead of falling back to "0".
                    if (!TextUtils.isEmpty(transactionItem.purchaseDetail.split("#")[6]) && TextUtils.isDigitsOnly(transactionItem.purchaseDetail.split("#")[6])) {
                        fee = transactionItem.purchaseDetail.split("#")[6];
                    }
                    String discount = transactionItem.purchaseDetail.split("#")[7];
                    amount = transactionItem.purchaseDetail.split("#")[8];
                    item = new TransactionHistory();
                    item.setCreateDate(WalletUtils.formatDateTimeFull(WalletUtils.parseIsoDateTime(transactionItem.time)));
                    item.setDescription(description);
                    item.setType("BANK_PAYMENT");
                    item.setTransactionStatus(status);
                    item.setSendMoney(true);
                    item.setFinalAmount(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discount) + "");
                }
                // The full raw record is kept as the item's detail in every branch.
                item.setDetail(transactionItem.purchaseDetail);
                items.add(item);
            } catch (Exception e) {

            }
        }
        // When the server list has entries, local items are appended to it in place, so the
        // caller's list grows as well. Otherwise the result holds only the local items.
        try {
            if (serverHistory != null && serverHistory.size() > 0) {
                if (items.size() > 0) {
                    serverHistory.addAll(items);
                }
                resultHistory.addAll(serverHistory);
            } else if (items.size() > 0) {
                resultHistory.addAll(items);
            }
            // If the comparator throws, the exception is swallowed and the list is returned
            // without a guaranteed order.
            Collections.sort(resultHistory, TransactionHistory.COMPARE_BY_CREATEDATE_ASC);
        } catch (Exception e) {

        }

        return resultHistory;
    }

    /**
     * Fetches server history for a date range on a background thread, then merges it with local
     * records and renders on the main thread. An AsyncTask executes only once, so each load needs
     * a new instance.
     */
    public class LoadTransactionsTask extends AsyncTask<String, Void, ListTransactionHistory> {
        public String startDate;
        public String endDate;

        public LoadTransactionsTask(String startDate, String endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public ListTransactionHistory doInBackground(String... params) {

            ListTransactionHistory transactionHistory = new ListTransactionHistory();
            TransactionService transactionService = new TransactionService();
            // Requests history for the session wallet id and this task's range; a null result is
            // rendered as an empty history in onPostExecute.
            transactionHistory = transactionService.fetchTransactionHistory(SessionManager2.getInstance(UIV3WalletActivity.this).getWalletId() + "", startDate, endDate, UIV3WalletActivity.this);
            return transactionHistory;
        }


        @Override
        public void onPostExecute(ListTransactionHistory transactionHistory) {
            // Dismissing first closes the dialog on every outcome, including codes that render
            // nothing.
            loadingDialog.dismiss();
            if (transactionHistory != null) {
                // Codes "112", "111" and "900" open the session-expired dialog and skip rendering;
                // "00" merges server and local entries.
                if (transactionHistory.getErrorCode().equalsIgnoreCase("112") || transactionHistory.getErrorCode().equalsIgnoreCase("111") || transactionHistory.getErrorCode().equalsIgnoreCase("900")) {
                    WalletUtils.showSessionExpiredDialog(UIV3WalletActivity.this, transactionHistory.getErrorCode());
                } else if (transactionHistory.getErrorCode().equalsIgnoreCase("00")) {

                    List<TransactionHistory> items = new ArrayList<>();
                    // The local lookup reads the activity's startDateTime and endDateTime rather
                    // than this task's fields; onCreate passes those same values to the task, so
                    // the two ranges match.
                    List<TransactionItem> localItems = fetchRawTransactions(UIV3WalletActivity.this, startDateTime, endDateTime);
                    if (transactionHistory.getData() != null
                            && transactionHistory.getData().getListTransaction() != null) {
                        items = combineHistories(transactionHistory.getData().getListTransaction(), localItems);
                    } else {
                        items = combineHistories(null, localItems);
                    }
                    // combineHistories never returns null, so an empty merge reaches
                    // showWalletData(null) and shows the no-history state.
                    if (items != null && items.size() > 0) {
                        showWalletData(items);
                    } else {
                        showWalletData(null);
                    }
                } else if (transactionHistory.getErrorCode() != null && transactionHistory.getErrorCode().equalsIgnoreCase("49")) {
                    List<TransactionItem> localItems = fetchRawTransactions(UIV3WalletActivity.this, startDateTime, endDateTime);
                    if (localItems != null && localItems.size() > 0) {
                        List<TransactionHistory> items = new ArrayList<>();
                        items = combineHistories(null, localItems);
                        showWalletData(items);
                    } else {
                        showWalletData(null);
                    }
                }
            } else {
                showWalletData(null);
            }

        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onCancelled() {
            // onPostExecute does not run after cancellation, so the dialog must be closed here.
            loadingDialog.dismiss();

        }
    }

    /**
     * Returns at most ten entries; null before the first render or when nothing was found.
     */
    public List<TransactionHistory> getTransactionHistories() {
        return transactionHistories;
    }

    public boolean isMoreHistoryAvailable() {
        return moreHistoryAvailable;
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK refreshes the prepaid card page, taken from the third
        // entry of fragments. Any exception from the lookup, the cast or the callback is caught
        // and ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            try {
                PrepaidCardFragment prepaidCardFragment = (PrepaidCardFragment) fragments.get(2);
                // Only a fragment that is currently added is notified.
                if (prepaidCardFragment.isAdded()) {
                    prepaidCardFragment.onReturnFromUpdate();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reads locally stored transactions between two times. Both strings need at least 14
     * characters, or substring(12, 14) throws StringIndexOutOfBoundsException; the seconds are
     * appended last with no separator after them.
     */
    public static List<TransactionItem> fetchRawTransactions(Context context, String startTime, String endTime) {
        List<TransactionItem> items = new ArrayList<>();
        TransactionDbHelper dbHelper = new TransactionDbHelper(context);

        // "yyyyMMddHHmmss" -> "yyyy-MM-dd HH:mm:ss"
        StringBuilder startBuilder = new StringBuilder();
        AppHelper.appendSubstringRange(startTime, 0, 4, startBuilder, "-");
        AppHelper.appendSubstringRange(startTime, 4, 6, startBuilder, "-");
        AppHelper.appendSubstringRange(startTime, 6, 8, startBuilder, " ");
        AppHelper.appendSubstringRange(startTime, 8, 10, startBuilder, ":");
        AppHelper.appendSubstringRange(startTime, 10, 12, startBuilder, ":");
        String startFormatted = startBuilder.append(startTime.substring(12, 14)).toString();

        StringBuilder endBuilder = new StringBuilder();
        AppHelper.appendSubstringRange(endTime, 0, 4, endBuilder, "-");
        AppHelper.appendSubstringRange(endTime, 4, 6, endBuilder, "-");
        AppHelper.appendSubstringRange(endTime, 6, 8, endBuilder, " ");
        AppHelper.appendSubstringRange(endTime, 8, 10, endBuilder, ":");
        AppHelper.appendSubstringRange(endTime, 10, 12, endBuilder, ":");
        String endFormatted = endBuilder.append(endTime.substring(12, 14)).toString();

        items = dbHelper.getTransactionHistory(startFormatted, endFormatted);
        Log.e("devuser", "===========: " + items);
        return items;
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED unless a result
        // was set earlier.
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_wallet_user_uiv3);

        // Created before the layout branches, so it exists for every level when the task later
        // dismisses it.
        loadingDialog = new LoadingDialog(UIV3WalletActivity.this);

        userSession = SessionManager2.getInstance(UIV3WalletActivity.this);
        // Builds today's range. Day and month are zero-padded to two digits so each string has 14
        // characters; for example, day 7 becomes "07".
        int month = WalletUtils.getMonth(WalletUtils.currentTimestamp());
        int year = WalletUtils.getYear(WalletUtils.currentTimestamp());
        int day = Calendar.getInstance().get(Calendar.DATE);
        String dayStr = "";
        if (day < 10) {
            dayStr = "0" + day + "";
        } else {
            dayStr = day + "";
        }
        // The month decides which pair of strings is built. The year is appended as is, so only a
        // four-digit year gives the 14-character layout that fetchRawTransactions slices.
        if (month < 10) {
            endDateTime = "" + year + "0" + month + dayStr + "235959";
            startDateTime = "" + year + "0" + month + dayStr + "000000";
        } else {
            endDateTime = "" + year + month + dayStr + "235959";
            startDateTime = "" + year + month + dayStr + "000000";
        }

        normalLevelLayout = findViewById(ViewIds.llNormalLevel);
        maxLevelLayout = findViewById(ViewIds.llMaxLevel);

        // Level "5" shows the max-level layout and binds every view that showWalletData later
        // fills. Any other level shows the normal layout with the pager indicator.
        if (userSession.getWalletLevel2().equalsIgnoreCase("5")) {
            normalLevelLayout.setVisibility(View.GONE);
            maxLevelLayout.setVisibility(View.VISIBLE);

            noHistoryLayout = findViewById(ViewIds.llNoHistory);
            historyList = (RecyclerView) findViewById(ViewIds.rvHistory);
            phoneText = (UIV3TextView) findViewById(ViewIds.tvPhone);
            walletAmountText = (UIV3TextView) findViewById(ViewIds.tvWalletAmount);
            moneyPayText = (UIV3TextView) findViewById(ViewIds.tvMoneyPay);
            moneyCashinText = (UIV3TextView) findViewById(ViewIds.tvMoneyCashin);
            moneyTransferText = (UIV3TextView) findViewById(ViewIds.tvMoneyTransfer);
            moneyReceivedCashinText = (UIV3TextView) findViewById(ViewIds.tvMoneyReceivedCashin);
            moneyCashoutText = (UIV3TextView) findViewById(ViewIds.tvMoneyCashout);

            findViewById(ViewIds.ivMaxBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // MaxLevelMoreListener's onClick has an empty body, so this button has no effect.
            findViewById(ViewIds.ivMaxMore).setOnClickListener(new MaxLevelMoreListener());

            findViewById(ViewIds.ivCopy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the session's prepaid card number to the clipboard and confirms it in
                    // a short toast showing that number.
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("Copy", SessionManager2.getInstance(UIV3WalletActivity.this).getPrepaidCardNumber());
                    clipboardManager.setPrimaryClip(myClip);
                    Toast.makeText(UIV3WalletActivity.this, AppHelper.newBuilderFromString("Đã sao chép: ").append(SessionManager2.getInstance(UIV3WalletActivity.this).getPrepaidCardNumber()).toString(), Toast.LENGTH_SHORT).show();
                }
            });

            detailView = findViewById(ViewIds.tvDetail);
            detailView.setVisibility(View.GONE);
            // Returns to the caller with RESULT_OK and an "action" extra of 10, then finishes. The
            // link stays hidden until showWalletData receives more than ten entries.
            findViewById(ViewIds.tvDetail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("action", 10);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            guideWarning = (UIV3GuideWarningWithTextButton) findViewById(ViewIds.tvGuide);
            // Tapping the guide's button hides it; the guide is also hidden once its text is set
            // below.
            guideWarning.setClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideWarning.setVisibility(View.GONE);
                }
            });

            // The three phrases colored below must appear in this text. The span lengths 9, 7 and
            // 10 are their character counts, so changing a phrase means changing its constant. A
            // missing phrase makes indexOf return -1, and setSpan then throws.
            String stringContent = AppHelper.appendFourAndReturn(new StringBuilder().append("Thẻ ").append("Trả trước").append(" và "), "Ngăn Ví", " sẽ hợp làm một, trở thành thẻ ", "Demo Funds", " không giới hạn số dư.");


            SpannableString ss = new SpannableString(stringContent);
            ForegroundColorSpan underlineSpan = new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.color_pvi_main));
            ss.setSpan(underlineSpan, stringContent.indexOf("Trả trước"), stringContent.indexOf("Trả trước") + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan underlineSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.color_pvi_main));
            ss.setSpan(underlineSpan2, stringContent.indexOf("Ngăn Ví"), stringContent.indexOf("Ngăn Ví") + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan underlineSpan3 = new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.color_pvi_main));
            ss.setSpan(underlineSpan3, stringContent.indexOf("Demo Funds"), stringContent.indexOf("Demo Funds") + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            guideWarning.setTextContent(ss);
            guideWarning.setVisibility(View.GONE);

        } else {
            ((UIV3TextView) findViewById(ViewIds.text_tittle)).setText("Tài Khoản ví Demo Wallet");
            normalLevelLayout.setVisibility(View.VISIBLE);
            maxLevelLayout.setVisibility(View.GONE);

            // For other levels, back simply finishes, and the more button opens
            // UIV3WalletActivityGuide.
            findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            findViewById(ViewIds.ivMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UIV3WalletActivity.this, UIV3WalletActivityGuide.class);
                    startActivity(intent);
                }
            });
            // Only the indicator is bound here; the pager it follows is built in showWalletData
            // once data arrives.
            indicator = (CircleIndicator) findViewById(ViewIds.indicator);
        }

        // The dialog is shown before the task starts, so onPostExecute or onCancelled always has
        // one to dismiss.
        loadingDialog.show();
        new LoadTransactionsTask(startDateTime, endDateTime).execute();
        // Banks load only when AppConstants.banks is null or empty, so a list filled earlier is
        // reused.
        if (AppConstants.banks == null || AppConstants.banks.size() <= 0) {
            new LoadBanksTask().execute();
        }
    }


    /**
     * Loads the bank list in the background and stores it in the shared AppConstants.banks.
     */
    public class LoadBanksTask extends AsyncTask<String, Integer, List<Bank>> {

        @Override
        public List<Bank> doInBackground(String... urls) {
            List<Bank> items = null;
            // Only error code "00" yields a list. Any other code, or an exception such as a null
            // result, gives null.
            ListBank rs = AppHelper.loadBankList(-99L);
            try {
                if (rs.getErrorCode().equalsIgnoreCase("00")) {
                    items = rs.getListBank();
                }
            } catch (Exception e) {
            }

            return items;
        }

        @Override
        public void onPostExecute(List<Bank> result) {
            // The shared list is replaced with a fresh copy only when the result has entries; a
            // null or empty result leaves any existing list untouched.
            if (result != null && result.size() > 0) {
                AppConstants.banks = new ArrayList<>();
                for (Bank bank : result) {
                    AppConstants.banks.add(bank);
                }
            }
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onCancelled() {
        }
    }

    public final void showWalletData(List<TransactionHistory> transactions) {
        // More than ten entries keeps only the first ten, as a subList view of the input, and
        // marks more history available. For example, 14 entries keep indices 0 to 9. Null or empty
        // input stays as is.
        if (transactions != null && !transactions.isEmpty() && transactions.size() > 10) {
            transactionHistories = transactions.subList(0, 10);
            moreHistoryAvailable = true;
        } else {
            transactionHistories = transactions;
        }
        // Branches on the same level as onCreate, because the level-5 views are null for other
        // levels.
        if (userSession.getWalletLevel2().equalsIgnoreCase("5")) {

            // The balance must be a numeric string, or Long.valueOf throws; "1500000" shows as
            // "1,500,000 đ".
            walletAmountText.setText(moneyFormat.format(Long.valueOf(userSession.getAvailableBalance2())) + " đ");
            phoneText.setText(WalletUtils.formatNumberGrouped(userSession.getPhone()));

            // All five limits start at 15,000,000 and are overwritten below by any matching fee
            // table entries.
            moneyPayText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, 15000000L, new StringBuilder(), " đ"));
            moneyCashinText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, 15000000L, new StringBuilder(), " đ"));
            moneyTransferText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, 15000000L, new StringBuilder(), " đ"));
            moneyReceivedCashinText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, 15000000L, new StringBuilder(), " đ"));
            moneyCashoutText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, 15000000L, new StringBuilder(), " đ"));

            if (AppConstants.transactionFeesA != null && AppConstants.transactionFeesA.size() > 0) {
                for (TransactionFee transactionFee : AppConstants.transactionFeesA) {
                    // Only entries for bank id 165 at level "5" set the cash-in and cash-out
                    // limits; when several match, the last one wins.
                    if (transactionFee.getBankId() == 165 && transactionFee.getWalletLevel().equalsIgnoreCase("5")) {
                        moneyCashinText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, transactionFee.getMaxCashInPerDay(), new StringBuilder(), " đ"));
                        moneyCashoutText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, transactionFee.getMaxCashOutPerDay(), new StringBuilder(), " đ"));
                    }
                }
            }
            if (AppConstants.transactionFeesB != null && AppConstants.transactionFeesB.size() > 0) {
                for (TransactionFee transactionFee : AppConstants.transactionFeesB) {
                    // Any level-5 entry sets the payment and transfer limits, and the received
                    // figure also shows the transfer limit; the last match wins.
                    if (transactionFee.getWalletLevel().equalsIgnoreCase("5")) {
                        moneyPayText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, transactionFee.getMaxPaymentPerDay(), new StringBuilder(), " đ"));
                        moneyTransferText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, transactionFee.getMaxTransferPerDay(), new StringBuilder(), " đ"));
                        moneyReceivedCashinText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, transactionFee.getMaxTransferPerDay(), new StringBuilder(), " đ"));
                    }
                }
            }

            // A null or empty list shows the no-history layout and hides both the list and the
            // detail link.
            if (transactions == null || transactions.size() == 0) {
                detailView.setVisibility(View.GONE);
                noHistoryLayout.setVisibility(View.VISIBLE);
                historyList.setVisibility(View.GONE);
            } else {
                // The detail link appears only when entries were cut off, that is, when more than
                // ten came in.
                if (transactions.size() > 10) {
                    detailView.setVisibility(View.VISIBLE);
                }
                noHistoryLayout.setVisibility(View.GONE);
                historyList.setVisibility(View.VISIBLE);

                // The custom manager always reports auto-measure, and nested scrolling is off, so
                // the list is measured to fit all its rows.
                WalletHistoryLayoutManager layoutManager = new WalletHistoryLayoutManager(this);
                layoutManager.setAutoMeasureEnabled(true);
                historyList.setNestedScrollingEnabled(false);
                historyList.setLayoutManager(layoutManager);
                // The adapter gets the 10-item transactionHistories, not the full list.
                WalletHistoryAdapter adapter = new WalletHistoryAdapter(this, transactionHistories, new HistoryItemClickListener());
                historyList.setAdapter(adapter);
            }
        } else {
            // Other levels get a new two-page pager on each call, which replaces fragments. The
            // offscreen limit of 3 is above the page count, so both pages stay alive, and the
            // indicator bound in onCreate follows the pager.
            viewPager = (ViewPager) findViewById(ViewIds.viewPager);
            fragments = new ArrayList<>();
            fragments.add(new WalletFirstPageFragment());
            fragments.add(new WalletLevelFragment());
            WalletPagerAdapter walletPagerAdapter = new WalletPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(walletPagerAdapter);
            viewPager.setOffscreenPageLimit(3);
            WalletCardSlideListener walletCardSlideListener = new WalletCardSlideListener(UIV3WalletActivity.this, viewPager, walletPagerAdapter);
            viewPager.setPageTransformer(false, walletCardSlideListener);
            viewPager.setCurrentItem(0);

            indicator.setViewPager(viewPager);
        }
    }


}
