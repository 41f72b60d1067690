/*
 * Shows one tab of top-up or card-purchase history in month sections. onCreateView inflates the
 * layout once and keeps it; onResume, on its first run only, takes transactions from the parent
 * TopupHistoryFragment, marks cards saved in preferences as used, sorts them newest first and
 * groups them by month for TransactionHistoryAdapter. HistoryCallback turns row actions into the
 * detail screen or into a card-info or cash-now bottom sheet built from the '#'-separated detail
 * string. onDestroyView detaches the kept root so it can be reattached.
 */
package app.history.topup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.notify.store.AppPreferences;
import app.promotion.home.BottomSpacingDecoration;
import app.recharge.buycard.CardInfoSheet;
import app.recharge.buycard.CashNowSheet;
import app.res2.DimenResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.WalletUtils;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3HistoryActivityDetail;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class TransactionHistoryFragment extends Fragment {

    /**
     * Inflated once and kept across view recreation, so each onCreateView after the first returns
     * the same view with its list and visibility state.
     */
    public View rootView;

    /**
     * Read from the IS_TOPUP argument, defaulting to true; true loads service "3" transactions,
     * while false loads service "10" ones whose status is "0".
     */
    public boolean isTopUp;

    public RecyclerView historyList;

    public List<TransactionHistory> transactions;

    /**
     * Maps each month label to that month's list and is used only to find an existing group while
     * grouping.
     */
    public Map<String, List<TransactionHistory>> groupedTransactions;
    public AppPreferences preferenceHelper;

    /**
     * Makes onResume load at most once per instance; later resumes leave the views as they are.
     */
    public boolean loaded = false;
    public View emptyView;
    public View noInternetView;
    public View internetView;
    public LinearLayoutManager layoutManager;

    public TransactionHistoryFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (preferenceHelper == null)
            preferenceHelper = new AppPreferences(getContext());
        // Loading happens only under a TopupHistoryFragment parent, which supplies both the
        // network flag and the transactions.
        if (getParentFragment() != null && getParentFragment() instanceof TopupHistoryFragment) {
            if (!loaded) {
                loaded = true;
                if (((TopupHistoryFragment) getParentFragment()).hasNetworkError()) {
                    noInternetView.setVisibility(View.VISIBLE);
                    internetView.setVisibility(View.GONE);
                } else {
                    noInternetView.setVisibility(View.GONE);
                    internetView.setVisibility(View.VISIBLE);
                    List<TransactionHistory> trans = new ArrayList<TransactionHistory>();
                    if (isTopUp) {
                        trans = ((TopupHistoryFragment) getParentFragment()).getTransactionsByService("3");
                    } else {
                        List<TransactionHistory> allBuyCardTrans = ((TopupHistoryFragment) getParentFragment()).getTransactionsByService("10");
                        // A null or empty parent result leaves trans as the empty list created
                        // above, so the card tab then shows emptyView.
                        if (allBuyCardTrans != null && allBuyCardTrans.size() > 0) {
                            List<TransactionHistory> buyCardTrans = new ArrayList<TransactionHistory>();
                            for (TransactionHistory transactionHistory : allBuyCardTrans) {
                                if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
                                    buyCardTrans.add(transactionHistory);
                                }
                            }
                            trans = buyCardTrans;

                            // JSON list of cards marked as used, written by
                            // UseCardToggleClickListener; an empty value means there is nothing to
                            // match.
                            String strLatestCard = preferenceHelper.getKeyRecentBuyCard();

                            if (!TextUtils.isEmpty(strLatestCard)) {


                                Type cardListType = new CardListTypeToken().getType();
                                ArrayList<CardDetail> cards = new Gson().fromJson(strLatestCard, cardListType);

                                if (cards != null && !cards.isEmpty()) {
                                    if (!trans.isEmpty()) {

                                        // A transaction is marked used when its detail contains a
                                        // saved card's PIN and either also contains that card's
                                        // transaction id or its own transaction id equals it
                                        // ignoring case; e.g. saved PIN 1111 with id T5 matches a
                                        // detail holding both 1111 and T5. This loop only ever
                                        // sets the flag to true.
                                        for (TransactionHistory transactionHistory : trans) {
                                            for (CardDetail card : cards) {
                                                if (transactionHistory.getDetail().contains(card.getPinCode())
                                                        && (transactionHistory.getDetail().contains(card.getTransactionId()) || (!TextUtils.isEmpty(transactionHistory.getTransactionId()) && transactionHistory.getTransactionId().equalsIgnoreCase(card.getTransactionId())))) {
                                                    transactionHistory.setUse(true);
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                    // Top-up results pass through unfiltered; the null check below guards a null
                    // result as well as an empty one.
                    transactions = trans;
                    groupedTransactions = new HashMap();
                    if (transactions != null && !transactions.isEmpty()) {
                        emptyView.setVisibility(View.GONE);
                        historyList.setVisibility(View.VISIBLE);

                        // Sections in first-seen order; after the newest-first sort this puts the
                        // newest month at the top, which the HashMap alone could not guarantee.
                        List<Pair<String, List<TransactionHistory>>> monthPairs = new ArrayList<Pair<String, List<TransactionHistory>>>();

                        // Sorting before grouping makes both the section order and the rows inside
                        // each section run newest first.
                        Collections.sort(transactions, new TransactionDateComparator());

                        for (TransactionHistory transaction : transactions) {
                            String monthKey = "";
                            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                            try {
                                // Builds "Tháng MM/yyyy" from WalletUtils.getMonth and getYear: a
                                // month value of 3 is padded to "03", while 11 stays "11". If
                                // parsing throws, the key stays empty and all such rows share one
                                // section with an empty label.
                                monthKey = "Tháng " + (WalletUtils.getMonth(WalletUtils.toTimestamp(dateFormat.parse(transaction.getCreateDate()))) < 10 ? ("0" + WalletUtils.getMonth(WalletUtils.toTimestamp(dateFormat.parse(transaction.getCreateDate())))) : (WalletUtils.getMonth(WalletUtils.toTimestamp(dateFormat.parse(transaction.getCreateDate())))))
                                        + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(dateFormat.parse(transaction.getCreateDate())));
                            } catch (Exception e) {
                            }
                            List<TransactionHistory> monthGroup;
                            // The first row of a month creates its list, stores it in the map and
                            // appends a section; later rows reuse the map's list, which is the
                            // same object the section holds, so appending updates the section too.
                            if (groupedTransactions.get(monthKey) == null) {
                                monthGroup = new ArrayList<>();
                                groupedTransactions.put(monthKey, monthGroup);
                                monthPairs.add(new Pair<String, List<TransactionHistory>>(monthKey, monthGroup));
                            } else {
                                monthGroup = groupedTransactions.get(monthKey);
                            }
                            monthGroup.add(transaction);
                            // remove empty list month, incorrect data
                            ListIterator<Pair<String, List<TransactionHistory>>> iter = monthPairs.listIterator();
                            while (iter.hasNext()) {
                                if (iter.next().second.isEmpty()) {
                                    iter.remove();
                                }
                            }
                            // Runs once per transaction with the growing section list; the adapter
                            // set by the last pass covers every grouped row.
                            setupAdapter(monthPairs);
                        }
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        historyList.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Builds a new TransactionHistoryAdapter over the month sections with a fresh HistoryCallback,
     * so row actions reach this fragment, and replaces any adapter already on the list.
     */
    public void setupAdapter(List<Pair<String, List<TransactionHistory>>> data) {
        TransactionHistoryAdapter adapter = new TransactionHistoryAdapter(data, getContext(), new HistoryCallback(), true, isTopUp);

        historyList.setAdapter(adapter);
    }

    // Adapter callback; the card-use toggle reaches this fragment's preferences through it
    public class HistoryCallback implements TransactionHistoryAdapter.AdapterCallback {
        public final TransactionHistoryFragment fragment = TransactionHistoryFragment.this;

        @Override
        public void openDetail(TransactionHistory history) {
            // navigate
            Intent intent = new Intent(TransactionHistoryFragment.this.getContext(), UIV3HistoryActivityDetail.class);
            // The transaction sits in a Bundle under "history", and that Bundle travels as the
            // extra "bundle", so the detail screen must unwrap both levels.
            Bundle bundle = new Bundle();
            bundle.putSerializable("history", history);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }

        @Override
        public void sendInfo(TransactionHistory history) {
            // Splitting with limit -1 keeps trailing empty fields, so positions stay fixed even
            // when the last values are blank; at least three fields are needed, or the indexes
            // below throw.
            String[] array = history.getDetail().split("#", -1);
            String sendNumber = array[1] == null ? "" : array[1];
            String supplier = array[2];
            String seri = "";
            String pin = "";
            String serviceId = "";
            // The field count picks the layout: seven or more fields put serial, PIN and service
            // id at 4, 5 and 6, while exactly six put them at 3, 4 and 5. E.g. "a#b#VNP#S1#P1#X"
            // gives serial S1, PIN P1 and service id X; fewer fields leave all three empty.
            if (array.length > 6) {
                seri = array[4];
                pin = array[5];
                serviceId = array[6];
            } else if (array.length > 5) {
                seri = array[3];
                pin = array[4];
                serviceId = array[5];
            }
            Bundle bundle = new Bundle();
            List<CardDetail> listCards = new ArrayList<>();
            CardDetail cardDetail = new CardDetail();
            cardDetail.setPinCode(pin);
            cardDetail.setSerial(seri);
            cardDetail.setExpiredDate(serviceId);
            listCards.add(cardDetail);

            // The sheet receives a one-card list under "listCards"; the cast relies on ArrayList
            // being Serializable.
            bundle.putSerializable("listCards", (Serializable) listCards);
            bundle.putString("sendPhone", sendNumber);
            String supplierName = "";
            // Supplier codes match ignoring case in the pairs VP/VNP, MB/MBP and VT/VTL; any other
            // code sends an empty supplier name.
            if (supplier.equalsIgnoreCase("VP") || supplier.equalsIgnoreCase("VNP")) {
                supplierName = "Vinaphone";
            } else if (supplier.equalsIgnoreCase("MB") || supplier.equalsIgnoreCase("MBP")) {
                supplierName = "Mobifone";
            } else if (supplier.equalsIgnoreCase("VT") || supplier.equalsIgnoreCase("VTL")) {
                supplierName = "Viettel";
            }
            bundle.putString("supplier", supplierName);
            CardInfoSheet cardInfoSheet = new CardInfoSheet();
            cardInfoSheet.setArguments(bundle);
            cardInfoSheet.show(getActivity().getSupportFragmentManager(), "buyCardBottomSheetSendInfoFragment");
        }

        @Override
        public void cashNow(TransactionHistory history) {
            String[] array = history.getDetail().split("#", -1);
            String sendNumber = array[1] == null ? "" : array[1];
            String supplier = array[2];
            String seri = "";
            String pin = "";
            String serviceId = "";
            // Unlike sendInfo, the transaction type picks the layout here, not the field count.
            // E.g. a six-field detail gives serial 3, PIN 4 and service id 5 for BANK_PAYMENT, but
            // serial 4, PIN 5 and no service id for other types, which need at least six fields.
            if (history.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                if (array.length >= 5) {
                    seri = array[3];
                    pin = array[4];
                    if (array.length > 5) {
                        serviceId = array[5];
                    }
                }
            } else {
                if (array.length >= 6) {
                    seri = array[4];
                    pin = array[5];
                    if (array.length > 6) {
                        serviceId = array[6];
                    }
                }
            }

            Bundle bundle = new Bundle();
            List<CardDetail> listCards = new ArrayList<>();
            CardDetail cardDetail = new CardDetail();
            cardDetail.setPinCode(pin);
            cardDetail.setSerial(seri);
            cardDetail.setExpiredDate(serviceId);
            listCards.add(cardDetail);

            bundle.putSerializable("listCards", (Serializable) listCards);
            bundle.putString("sendPhone", sendNumber);
            String supplierName = "";
            if (supplier.equalsIgnoreCase("VP") || supplier.equalsIgnoreCase("VNP")) {
                supplierName = "Vinaphone";
            } else if (supplier.equalsIgnoreCase("MB") || supplier.equalsIgnoreCase("MBP")) {
                supplierName = "Mobifone";
            } else if (supplier.equalsIgnoreCase("VT") || supplier.equalsIgnoreCase("VTL")) {
                supplierName = "Viettel";
            }
            bundle.putString("supplier", supplierName);
            CashNowSheet cashNowSheet = new CashNowSheet();
            cashNowSheet.setArguments(bundle);
            cashNowSheet.show(getActivity().getSupportFragmentManager(), "buyCardBottomSheetCashNowFragment");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and wires the views only on the first call; later calls return the kept root
        // with its adapter and visibility, so onResume's one-time load stays on screen.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_history_uiv3_topup_t, container, false);
            isTopUp = getArguments().getBoolean("IS_TOPUP", true);
            historyList = (RecyclerView) rootView.findViewById(ViewIds.rvHistory);
            layoutManager = new AutoMeasureLayoutManager(getContext());
            layoutManager.setAutoMeasureEnabled(true);
            historyList.setLayoutManager(layoutManager);
            BottomSpacingDecoration bottomSpacingDecoration = new BottomSpacingDecoration(getContext(), DimenResources.dimen_10dp, DimenResources.dimen_8dp);
            historyList.addItemDecoration(bottomSpacingDecoration);

            emptyView = rootView.findViewById(ViewIds.llNoHistory);
            noInternetView = rootView.findViewById(ViewIds.llNoInternet);
            internetView = rootView.findViewById(ViewIds.llInternet);
            noInternetView.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // Detaching lets onCreateView hand the same rootView to a new container; a view still
            // attached to its old parent cannot be added elsewhere.
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(rootView);
            }
        }
    }

}
