/*
 * Shows a user's top-up history in two swipeable tabs. On the first resume while logged in, it
 * loads the bank list if it is not cached yet, then fetches wallet transactions for a fixed date
 * window, then sends a second payment-history request. That second request's results are merged
 * with the first, turned into one transaction shape and sorted into per-service lists, which are
 * then handed to a pager of two child history pages. The window dates are built in onCreateView
 * and must exist before the loads in onResume run. The loading dialog is shared by both background
 * tasks and the final callback, which dismisses it.
 */
package app.history.topup.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistoryPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p.o.c.w.JsonUtils;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import api.callback.TransactionHistoryCallback;
import app.common.dialog.loading.LoadingDialog;
import app.electric.ui.FragmentListPagerAdapter;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.wallet.api.TransactionService;

/**
 * Fragment that owns the tab header, the pager and the grouped history lists the pages are built
 * from.
 */
public class TopupHistoryFragment extends Fragment {
    public View indicator1;
    public View indicator2;
    public UIV3TextView tabTitle1;
    public UIV3TextView tabTitle2;
    public View rootView;
    public ViewPager viewPager;
    /**
     * Holds the two child pages, in tab order. It stays non-empty after the first initPager call,
     * which makes later calls do nothing.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();

    public LoadingDialog loadingDialog = null;
    /**
     * Set before the first load starts and never cleared, so the bank and history loads run at
     * most once per fragment instance.
     */
    public boolean loadStarted = false;
    /**
     * Both dates stay empty until onCreateView fills them in the yyyyMMddHHmmss form.
     * loadPaymentHistory cuts them up by position, so they must be at least eight characters long
     * by then.
     */
    public String fromDate = "";
    public String toDate = "";

    /**
     * True only when the first load attempt found no network.
     */
    public boolean networkError = false;


    /**
     * Builds the pager only once. The first page gets IS_TOPUP true and the second false, and both
     * pages are plain TransactionHistoryFragment instances.
     */
    public final void initPager() {
        if (fragments.isEmpty()) {
            Fragment f1 = new TransactionHistoryFragment();
            Bundle b1 = new Bundle();
            b1.putBoolean("IS_TOPUP", true);
            f1.setArguments(b1);
            fragments.add(f1);

            Fragment f2 = new TransactionHistoryFragment();
            Bundle b2 = new Bundle();
            b2.putBoolean("IS_TOPUP", false);
            f2.setArguments(b2);
            fragments.add(f2);

            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(),
                    1, fragments);
            viewPager.setAdapter(adapter);
            // An offscreen limit of 2 with two pages keeps both children alive, so switching tabs
            // does not recreate either one.
            viewPager.setOffscreenPageLimit(2);
        }

    }

    /**
     * Decides whether to start the one-time load chain or just build the pager. The pager is built
     * here only when the user is logged out or the load was already started. Otherwise it is built
     * at the end of the load, in distributeTransactions.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The dialog is created once and kept, while the map is recreated on every resume, so any
        // results grouped before this resume are discarded.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        transactionsByService = new HashMap<String, List<TransactionHistory>>();

        // A logged-out user gets the pager straight away, with the map just created and left
        // empty.
        if (SessionManager2.getInstance(getContext()).isLoggedIn()) {
            if (!loadStarted) {
                loadStarted = true;

                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    networkError = false;


                    // With no cached banks, BankLoadTask runs first and starts the history task
                    // itself when it finishes. With cached banks, the history task starts
                    // directly.
                    if (AppConstants.banks == null || AppConstants.banks.size() <= 0) {
                        new BankLoadTask().execute(new String[0]);
                    } else {
                        if (NetworkUtils.isNetworkAvailable(getContext())) {
                            new TransactionHistoryTask(fromDate, toDate).execute(new String[0]);
                        }
                    }
                } else {
                    // loadStarted is already true at this point, so a later resume will not retry
                    // the load. It goes to initPager instead and builds the pager from an empty
                    // map.
                    networkError = true;
                }


            } else {
                initPager();
            }
        } else {
            initPager();
        }

    }

    /**
     * Inflates and wires the layout only the first time. Later calls return the cached rootView
     * and keep the dates already computed, so the history window is fixed for the life of this
     * instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_history_uiv3_topup, container, false);
            UIV3NavigationBar uiv3NavigationBar = (UIV3NavigationBar) rootView.findViewById(AppResources.ViewIds.nbTitle);
            uiv3NavigationBar.setTittle("Lịch Sử Nạp Tiền");
            uiv3NavigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            tabTitle1 = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvTab1);
            tabTitle2 = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvTab2);
            indicator1 = rootView.findViewById(AppResources.ViewIds.vTab1);
            indicator2 = rootView.findViewById(AppResources.ViewIds.vTab2);

            viewPager = (ViewPager) rootView.findViewById(AppResources.ViewIds.viewPager);
            final View rlTab1 = rootView.findViewById(AppResources.ViewIds.rlTab1);
            // Tapping a tab restyles both titles, switches the indicators and moves the pager.
            // Moving the pager also fires onPageSelected below, which applies the same styling
            // again.
            rlTab1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabTitle1.applyStyle(5);
                    tabTitle1.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));
                    tabTitle2.applyStyle(24);
                    tabTitle2.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));
                    indicator1.setVisibility(View.VISIBLE);
                    indicator2.setVisibility(View.GONE);
                    viewPager.setCurrentItem(0);
                }
            });

            final View rlTab2 = rootView.findViewById(AppResources.ViewIds.rlTab2);
            rlTab2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabTitle1.applyStyle(24);
                    tabTitle1.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));
                    tabTitle2.applyStyle(5);
                    tabTitle2.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));
                    indicator2.setVisibility(View.VISIBLE);
                    indicator1.setVisibility(View.GONE);
                    viewPager.setCurrentItem(1);
                }
            });
            // Keeps the tab header in step with swipes. Position 0 highlights the first tab, and
            // any other position highlights the second.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        tabTitle1.applyStyle(5);
                        tabTitle1.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));
                        tabTitle2.applyStyle(24);
                        tabTitle2.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));
                        indicator1.setVisibility(View.VISIBLE);
                        indicator2.setVisibility(View.GONE);
                    } else {
                        tabTitle1.applyStyle(24);
                        tabTitle1.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));
                        tabTitle2.applyStyle(5);
                        tabTitle2.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));
                        indicator2.setVisibility(View.VISIBLE);
                        indicator1.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Dates as yyyyMMddHHmmss: end of today, and the first day of the month two months back
            Calendar calendar = Calendar.getInstance();
            int date = calendar.get(Calendar.DATE);
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            StringBuilder toDateBuilder = new StringBuilder();
            toDateBuilder.append(year);
            // When the day is below 10, the extra "0" after the month becomes the day's leading
            // zero, because the day itself is only appended by appendIntAndString. For example, 5
            // March 2024 gives "2024", "0", "3", "0", then 5, which reads "20240305" before the
            // time part.
            if (month < 10) {
                toDateBuilder.append("0");

                if (date >= 10) {
                    toDateBuilder.append(month);
                } else {
                    toDateBuilder.append(month).append("0");
                }
            } else {
                toDateBuilder.append("");
                if (date >= 10) {
                    toDateBuilder.append(month);
                } else {
                    toDateBuilder.append(month).append("0");
                }
            }
            this.toDate = AppHelper.appendIntAndString(toDateBuilder, date, "235959");
            // Calendar.add rolls the year back too. For example, mid-January 2024 becomes November
            // 2023, so month is 11, year is 2023 and fromDate is "20231101000000".
            calendar.add(Calendar.MONTH, -2);
            month = calendar.get(Calendar.MONTH) + 1;
            year = calendar.get(Calendar.YEAR);
            StringBuilder fromDateBuilder = new StringBuilder();
            fromDateBuilder.append(year);
            if (month < 10) {
                fromDateBuilder.append("0");
            } else {
                fromDateBuilder.append("");
            }
            this.fromDate = AppHelper.appendIntAndString(fromDateBuilder, month, "01000000");


        }

        return rootView;
    }

    /**
     * Refreshes the shared bank cache and then always tries to continue into the history load, so
     * the dialog it shows is closed by the later tasks.
     */
    public class BankLoadTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        /**
         * Even when cancelled, it still moves on to the history load if the network is up.
         * Otherwise it closes the dialog it opened.
         */
        @Override
        public void onCancelled() {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                new TransactionHistoryTask(fromDate, toDate).execute(new String[0]);
            } else {
                loadingDialog.dismiss();
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Any exception here, such as a missing result or error code, is swallowed and
            // produces null, just like a non-"00" code does.
            ListBank temp = AppHelper.loadBankList(-99L);

            try {
                if (temp.getErrorCode().equalsIgnoreCase("00")) {
                    return temp.getListBank();
                }
            } catch (Exception ex) {

            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            List<Bank> banks = (List<Bank>) result;
            // The cache is replaced only by a non-empty list, so a failed or empty fetch leaves
            // the previous AppConstants.banks as it was.
            if (banks != null && banks.size() > 0) {
                AppConstants.banks = new ArrayList<Bank>();
                for (Bank b : banks) {
                    AppConstants.banks.add(b);
                }
            }

            // The static getters return this fragment's own fromDate and toDate, the same values
            // onResume passes.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                new TransactionHistoryTask(getFromDate(TopupHistoryFragment.this), getToDate(TopupHistoryFragment.this)).execute(new String[0]);
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Fetches wallet transactions for one date window. It then either signs the user out or passes
     * the list, or null, on to loadPaymentHistory.
     */
    public class TransactionHistoryTask extends AsyncTask {
        public String fromDate;
        /**
         * These copies shadow the fragment's fields, so the window is fixed when the task is
         * created.
         */
        public String toDate;

        public TransactionHistoryTask(String fromDate, String toDate) {
            this.fromDate = fromDate;
            this.toDate = toDate;
        }

        @Override
        public void onPreExecute() {
            // BankLoadTask may already have shown the dialog, so it is shown here only when it is
            // not on screen.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                Log.e("KI", "show dialog");
            }
            super.onPreExecute();
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Concatenating with "" turns the phone number into a String, so a null number becomes
            // "null".
            String msisdn = "" + SessionManager2.getInstance(getContext()).getPhoneNumber();
            ListTransactionHistory temp = new ListTransactionHistory();
            TransactionService service = new TransactionService();
            return service.fetchTransactionHistoryDetailed(SessionManager2.getInstance(getContext()).getWalletId() + "", fromDate, toDate, getContext(), SessionManager2.getInstance(getContext()).getUserId(), msisdn);
        }

        @Override
        public void onPostExecute(Object result) {
            ListTransactionHistory temp = (ListTransactionHistory) result;
            if (temp != null && temp.getErrorCode() != null) {
                // Codes 112, 111 and 900 mark the session as logged out and ask ActivityHome for a
                // default login, then show the error. This path returns early, so neither the
                // second request nor initPager runs.
                if (temp.getErrorCode().equalsIgnoreCase("112") || temp.getErrorCode().equalsIgnoreCase("111") || temp.getErrorCode().equalsIgnoreCase("900")) {
                    loadingDialog.dismiss();
                    try {
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);

                        if (getActivity() != null && getActivity() instanceof ActivityHome) {
                            ((ActivityHome) getActivity()).requestDefaultLogin();
                        }
                    } catch (Exception ex) {

                    }
                    WalletUtils.showError(getActivity(), temp.getErrorCode());


                    return;

                } else if (temp.getErrorCode().equalsIgnoreCase("00")) {


                    // Only a "00" result with a non-null transaction list is forwarded as data.
                    if (temp.getData() != null && temp.getData().getListTransaction() != null) {
                        loadPaymentHistory(temp.getData().getListTransaction());

                        return;

                    }
                } else if (temp.getErrorCode() != null && temp.getErrorCode().equalsIgnoreCase("49")) {

                }

            }

            // Every other case reaches this call, including a null result, a null code, "49",
            // other codes and "00" without data. The second request still runs, with an empty
            // first list.
            loadPaymentHistory(null);

        }
    }

    /**
     * The list the first request returned, which may be null. The final callback reads it to
     * decide what gets distributed.
     */
    public List<TransactionHistory> currentHistory;

    /**
     * Reports the network flag set by onResume; it is never reset after the first load attempt.
     */
    public boolean hasNetworkError() {
        return networkError;
    }

    /**
     * Collects the first request's items plus every converted payment item added in onFailure.
     */
    public List<TransactionHistory> allTransactions;

    /**
     * Maps a group key, the first "#" field of a transaction detail, to its list. Only "3" and
     * "10" are filled, and onResume replaces the whole map.
     */
    public Map<String, List<TransactionHistory>> transactionsByService;

    /**
     * Returns null for any key other than "3" or "10", and for those keys too until
     * distributeTransactions has run after the latest resume.
     */
    public List<TransactionHistory> getTransactionsByService(String serviceId) {
        return transactionsByService.get(serviceId);
    }

    /**
     * Sends the second request for the same window, converting the dates to dd-MM-yyyy. The
     * callback branch it gets then decides which list is grouped, or whether any is.
     */
    public void loadPaymentHistory(List<TransactionHistory> histories) {
        this.allTransactions = new ArrayList<TransactionHistory>();

        if (histories != null) {
            this.allTransactions.addAll(histories);
        }
        currentHistory = histories;


        // Rebuilds the date as day, month, then year. For example, "20231101000000" becomes
        // "01-11-2023", on the assumption that each range helper call appends its slice and then
        // "-".
        StringBuilder fromDateBuilder = new StringBuilder();
        AppHelper.appendSubstringRange(this.fromDate, 6, 8, fromDateBuilder, "-");
        AppHelper.appendSubstringRange(this.fromDate, 4, 6, fromDateBuilder, "-");

        fromDateBuilder.append(this.fromDate.substring(0, 4));

        StringBuilder toDateBuilder = new StringBuilder();
        AppHelper.appendSubstringRange(this.toDate, 6, 8, toDateBuilder, "-");
        AppHelper.appendSubstringRange(this.toDate, 4, 6, toDateBuilder, "-");


        toDateBuilder.append(this.toDate.substring(0, 4));


        JsonUtils.sendRequest(getContext(), fromDateBuilder.toString(), toDateBuilder.toString(), new TransactionHistoryCallback() {
            // On success only the first request's list is grouped, and the payment data passed in
            // is not used.
            @Override
            public void onSuccess(ListTransactionHistoryPayment listTransactionHistoryPayment) {
                distributeTransactions(currentHistory);
                loadingDialog.dismiss();
            }

            // An error code closes the dialog without grouping or building the pager, so on a
            // first load the pages do not appear on this resume.
            @Override
            public void onErrorCode(String errorCode) {

                loadingDialog.dismiss();
            }

            // This branch merges data. It starts from a copy of the first list, then adds each
            // payment item converted to a TransactionHistory that is marked as sent money, so
            // distributeTransactions will consider it.
            @Override
            public void onFailure(ListTransactionHistoryPayment listTransactionHistoryPayment) {
                List<TransactionHistory> transactionHistories = new ArrayList<TransactionHistory>();
                if (currentHistory != null) {
                    transactionHistories.addAll(currentHistory);
                }

                if (listTransactionHistoryPayment != null
                        && listTransactionHistoryPayment.getData() != null) {

                    for (TransactionHistoryPayment vt : listTransactionHistoryPayment.getData()) {
                        TransactionHistory th = new TransactionHistory();
                        th.setCreateDate(vt.getCreateDate());
                        th.setDescription(vt.getTransactionDetail());
                        th.setType("BANK_PAYMENT");
                        th.setTransactionStatus(vt.getStatus());
                        th.setSendMoney(true);
                        th.setTransactionId(vt.getTransactionId());
                        th.setBankCode(vt.getBankCode());
                        th.setFinalAmount(vt.getAmount());
                        th.setAmount(vt.getBillAmount());
                        th.setChannelId(vt.getChannelId());
                        th.setFee(vt.getFee());
                        th.setDiscountAmount(vt.getDiscount());
                        String detail = null;
                        if (TextUtils.isEmpty(vt.getHistoryDetail())) {
                            StringBuilder sb;
                            // With no history detail given, service "33" builds a detail under
                            // group "3" and service "37" builds one under group "10". Any other
                            // service leaves the detail unset, and distributeTransactions then
                            // skips that item.
                            if (vt.getServiceId().equalsIgnoreCase("33")) {
                                sb = AppHelper.newBuilderFromString("3");


                                // Service 33 needs at least three comma fields. For example,
                                // "a,b,c" becomes "3#c#" followed by the carrier name for b, or b
                                // itself when no name is found. Without a comma the detail is just
                                // "3", which has too few fields to be grouped.
                                if (vt.getTransactionDetail().contains(",")) {
                                    String[] texts = vt.getTransactionDetail().split(",");
                                    sb.append("#").append(texts[2]).append("#");
                                    if (TextUtils.isEmpty(WalletUtils.getCarrierName(texts[1]))) {
                                        sb.append(texts[1]);
                                    } else {
                                        sb.append(WalletUtils.getCarrierName(texts[1]));
                                    }
                                }
                                detail = sb.toString();
                                th.setDetail(detail);
                            } else if (vt.getServiceId().equalsIgnoreCase("37")) {
                                // Same scheme shifted by one field, so it needs at least four
                                // comma fields. For example, "a,b,c,d" becomes "10#d#" followed by
                                // the carrier name for c, or c itself.
                                sb = AppHelper.newBuilderFromString("10");
                                if (vt.getTransactionDetail().contains(",")) {
                                    String[] texts = vt.getTransactionDetail().split(",");
                                    sb.append("#").append(texts[3]).append("#");
                                    if (TextUtils.isEmpty(WalletUtils.getCarrierName(texts[2]))) {
                                        sb.append(texts[2]);
                                    } else {
                                        sb.append(WalletUtils.getCarrierName(texts[2]));
                                    }
                                }
                                detail = sb.toString();
                                th.setDetail(detail);
                            }


                        } else {
                            detail = vt.getHistoryDetail();
                            th.setDetail(detail);
                        }
                        // Added to both the merged list that gets grouped and allTransactions.
                        transactionHistories.add(th);
                        allTransactions.add(th);


                    }
                }
                distributeTransactions(transactionHistories);
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * Rebuilds both group lists from scratch and then builds the pager. Only items marked as sent
     * money, whose detail has a first field of "3" or "10", are kept.
     */
    public final void distributeTransactions(List<TransactionHistory> result) {
        ArrayList<TransactionHistory> topupHistories = new ArrayList<TransactionHistory>();
        ArrayList<TransactionHistory> wallletHistories = new ArrayList<TransactionHistory>();
        // The fresh lists replace any earlier ones, so both keys exist, possibly empty, after
        // every call, even one with null input.
        transactionsByService.put("3", topupHistories);
        transactionsByService.put("10", wallletHistories);
        if (result != null && !result.isEmpty()) {
            for (TransactionHistory transactionHistory : result) {
                if (transactionHistory.getSendMoney()) {
                    try {
                        // The -1 limit keeps trailing empty fields. "10#x#" splits into "10", "x"
                        // and "", which is three fields, so it is kept, whereas a plain split
                        // would give two and drop it.
                        String[] arrTmp = transactionHistory.getDetail().split("#", -1);
                        // Fewer than three fields, or a null detail that throws and is caught,
                        // means the item is silently left out of both groups.
                        if (arrTmp.length >= 3) {
                            String traistionType = arrTmp[0];
                            if (traistionType.equalsIgnoreCase("3")
                                    || traistionType.equalsIgnoreCase("10")) {
                                List<TransactionHistory> tempList = transactionsByService.get(traistionType);
                                tempList.add(transactionHistory);
                            }

                        }
                    } catch (Exception exx) {

                    }
                }
            }
        }
        // On the first completed load this creates the pages. After that it does nothing, because
        // the fragments list is no longer empty.
        initPager();
    }

    /**
     * These static accessors return the given fragment's current window fields. BankLoadTask uses
     * them to start the history task.
     */
    public static String getToDate(TopupHistoryFragment transactionHistoryFragment) {
        return transactionHistoryFragment.toDate;
    }

    public static String getFromDate(TopupHistoryFragment transactionHistoryFragment) {
        return transactionHistoryFragment.fromDate;
    }

}
