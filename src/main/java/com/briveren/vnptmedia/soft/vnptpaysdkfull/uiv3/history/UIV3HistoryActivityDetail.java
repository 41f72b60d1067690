/*
 * Opens one transaction-history entry by choosing a detail fragment for it and hosting that
 * fragment. The entry arrives as a serializable under "history" inside the intent's "bundle"
 * extra. onCreate forwards it as "transactionDetail" and reads the first "#"-separated field of
 * its detail string as a service id. It picks the fragment from that id or, failing that, from
 * substrings of the entry's type. The fragment is added once and put on the back stack, and
 * onBackPressed closes the activity instead of popping that first entry.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import androidx.fragment.app.FragmentTransaction;

import app.transaction.history.CashOutDetailFragment;
import app.transaction.history.HistoryDetailFragment;
import app.transaction.detail2.ServiceTransactionDetailFragment;
import app.transaction.history.TransactionDetailFragment;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3HistoryActivityDetail extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status-bar icons, suited to a light status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_history_detail_uiv3);
        // getBundleExtra("bundle") is dereferenced without a check, so callers must always send
        // that bundle. A missing "history" key only reaches the null check below and leaves the
        // screen empty.
        TransactionHistory history = (TransactionHistory) getIntent().getBundleExtra(
                "bundle").getSerializable("history");
        Bundle bundle = new Bundle();
        Fragment hf = null;
        if (history != null) {
            bundle.putSerializable("transactionDetail", history);
            // Limit -1 keeps trailing empty fields, so a detail of "3#abc#" splits into ["3",
            // "abc", ""] and still passes the three-field check below; without it the split would
            // give two parts.
            String[] array = history.getDetail().split("#", -1);
            // An entry whose detail mentions FenbeNoWeb reaches neither branch, so it never gets a
            // fragment.
            if (array.length >= 3 && !history.getDetail().contains("FenbeNoWeb")
                    && !history.getType().contains("ADDITIONAL_CREDIT")
                    && !history.getType().contains("VOID_REFUND")
                    && !history.getType().contains("REFUND_FULL")
                    && !history.getType().contains("REFUND_PARTIAL")) {
                // The service id is written into the fragment arguments only on this branch.
                String key = array[0];
                bundle.putSerializable("serviceId", key);
                // Service ids whose details are shown by the service detail screen
                switch (key) {
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                    case "7":
                    case "8":
                    case "9":
                    case "10":
                    case "12":
                    case "13":
                    case "14":
                    case "15":
                    case "16":
                    case "17":
                    case "19":
                    case "20":
                    case "21":
                    case "22":
                    case "32":
                    case "51":
                    case "53":
                    case "54":
                    case "55":
                    case "56":
                    case "100":
                    case "102":
                    case "103":
                    case "104":
                    case "110":
                    case "111":
                    case "112":
                    case "118":
                    case "220":
                    case "221":
                    case "222":
                    case "223":
                    case "224":
                    case "225":
                    case "230":
                    case "235":
                    case "288":
                        // Any id missing from this list falls out of the switch with hf still
                        // null, so no fragment is added and the screen stays empty.
                        hf = new ServiceTransactionDetailFragment();
                        break;
                }
            } else if (!history.getDetail().contains("FenbeNoWeb")) {
                if (array.length >= 3 && !history.getType().contains("ADDITIONAL_CREDIT")
                        && !history.getType().contains("VOID_REFUND")
                        && !history.getType().contains("REFUND_FULL")
                        && !history.getType().contains("REFUND_PARTIAL")) {
                    String key = array[0];
                    switch (key) {
                        case "3":
                            hf = new ServiceTransactionDetailFragment();
                            break;
                        default:
                            hf = null;
                    }
                } else if (history.getType().contains("ADDITIONAL_CREDIT")
                        || history.getType().contains("VOID_REFUND")
                        || history.getType().contains("REFUND_FULL")
                        || history.getType().contains("REFUND_PARTIAL")) {
                    // Refund and additional-credit types land here whatever the shape of the
                    // detail string, since the branch above turns them away.
                    hf = new TransactionDetailFragment();
                } else if (history.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                    hf = new HistoryDetailFragment();
                } else if (history.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                    hf = new HistoryDetailFragment();
                } else if (history.getType().contains("CASH_OUT_CASH")) {
                    // This test must stay ahead of the generic CASH_OUT test below, because
                    // CASH_OUT_CASH also contains CASH_OUT and would otherwise get
                    // HistoryDetailFragment.
                    hf = new CashOutDetailFragment();
                } else if (history.getType().indexOf("CASH-IN") >= 0
                        || history.getType().indexOf("CASH_IN") >= 0
                        || history.getType().indexOf("CASH-OUT") >= 0
                        || history.getType().indexOf("CASH_OUT") >= 0) {
                    hf = new HistoryDetailFragment();
                } else if (history.getType().indexOf("TRANSFER_IBFT") >= 0) {
                    hf = new HistoryDetailFragment();
                } else if (history.getType().indexOf("TRANSFER") >= 0) {
                    hf = new HistoryDetailFragment();
                } else if (history.getType().contains("CASH_IN_MOBILE_MONEY_FROM_SMCS")) {
                    hf = new HistoryDetailFragment();
                } else if (history.getType().contains("CASH_IN_AT_COUNTER")) {
                    hf = new HistoryDetailFragment();
                } else if (history.getType().contains("CASH_OUT_MOBILE_MONEY_FROM_SMCS")) {
                    hf = new HistoryDetailFragment();
                } else if (history.getType().contains("CASH_OUT_AT_COUNTER")) {
                    hf = new HistoryDetailFragment();
                }
            }

            // After a configuration change the fragment manager restores the fragment it already
            // holds. Adding only when savedInstanceState is null avoids a second copy on top of
            // it.
            if (hf != null && savedInstanceState == null) {
                hf.setArguments(bundle);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // onBackPressed relies on this entry: a back-stack count of 1 means only this
                // first screen remains.
                ft.addToBackStack((String) null);
                ft.add(ViewIds.fragment, hf, null);
                ft.commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With one entry or none, popping would leave the fragment container empty, so the
        // activity closes instead; deeper entries are popped normally.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
