/*
 * Opens one transaction-history entry and hosts a detail fragment chosen for it. Besides the
 * entry, it forwards a fromBackUp flag from the intent bundle, false when absent. A null or empty
 * detail string yields no fields instead of being split. Refund and additional-credit types get no
 * handling of their own, so they follow the same service-id and type-substring rules as any other
 * entry. The fragment is added once on a fresh start and put on the back stack, which
 * onBackPressed uses to decide when to close the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import androidx.fragment.app.FragmentTransaction;

import app.transaction.history.CashOutDetailFragment;
import app.transaction.history.HistoryDetailFragment;
import app.transaction.detail2.ServiceTransactionDetailFragment;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3HistoryActivityDetailForBackup extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_history_detail_uiv3);
        TransactionHistory history = (TransactionHistory) getIntent().getBundleExtra(
                "bundle").getSerializable("history");
        // The same "bundle" extra is read a second time here, so it must be present. The flag
        // reaches the fragment unchanged as "fromBackUp".
        boolean fromBackUp = getIntent().getBundleExtra(
                "bundle").getBoolean("fromBackUp", false);
        Bundle bundle = new Bundle();
        Fragment hf = null;
        if (history != null) {
            bundle.putSerializable("transactionDetail", history);
            bundle.putBoolean("fromBackUp", fromBackUp);
            // TextUtils.isEmpty is true for null or "", so either gives an empty array and the
            // contains calls below are skipped by short-circuiting. For other text, limit -1 keeps
            // trailing empty fields, e.g. "5#x#" gives three parts.
            String[] array = TextUtils.isEmpty(history.getDetail()) ? new String[]{} : history.getDetail().split("#", -1);
            // An entry whose detail mentions FenbeNoWeb gets no fragment.
            if (array.length >= 3 && !history.getDetail().contains("FenbeNoWeb")) {
                String key = array[0];
                // The service id goes into the arguments only when the detail has at least three
                // fields.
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
                    case "225":
                    case "230":
                        // Ids outside this list leave hf null, so the activity shows no fragment.
                        hf = new ServiceTransactionDetailFragment();
                        break;
                }
            } else if (history.getDetail() == null || !history.getDetail().contains("FenbeNoWeb")) {
                if (array.length >= 3) {
                    String key = array[0];
                    switch (key) {
                        case "3":
                            hf = new ServiceTransactionDetailFragment();
                            break;
                        default:
                            hf = null;
                    }
                } else if (history.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                    hf = new HistoryDetailFragment();
                } else if (history.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                    hf = new HistoryDetailFragment();
                } else if (history.getType().contains("CASH_OUT_CASH")) {
                    // This test sits before the generic CASH_OUT test because CASH_OUT_CASH also
                    // contains CASH_OUT and would otherwise get HistoryDetailFragment.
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

            // On recreation the fragment manager restores its fragment, so adding it again only on
            // a fresh start avoids a duplicate.
            if (hf != null && savedInstanceState == null) {
                hf.setArguments(bundle);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.addToBackStack((String) null);
                ft.add(ViewIds.fragment, hf, null);
                ft.commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // One back-stack entry means only the first fragment is left, and popping it would show an
        // empty container, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
