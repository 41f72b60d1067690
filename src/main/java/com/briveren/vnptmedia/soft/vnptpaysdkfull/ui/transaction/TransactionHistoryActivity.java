/*
 * Hosts the transaction history fragment in one container and keeps the history lists it works
 * with. onCreate adds a new TransactionHistoryFragment4 only when the container is empty. After
 * recreation it picks up the instance the fragment manager restored instead. setItemLists replaces
 * the three lists together, and the getters return the same list objects that were passed in. On
 * every resume the session's phone value is compared with the one recorded at the previous resume,
 * and a change makes a visible history fragment reload.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import java.util.ArrayList;
import java.util.List;

import app.session.SessionManager2;
import app.transaction.detail.TransactionHistoryFragment4;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class TransactionHistoryActivity extends BaseActivity {

    public List<TransactionHistory> items = new ArrayList<>();

    public List<TransactionHistory> filteredItems = new ArrayList<>();

    public List<TransactionHistory> recentItems = new ArrayList<>();

    public TransactionHistoryFragment4 historyFragment;

    public SessionManager2 session;

    /**
     * Phone value recorded at the last resume; it stays null until getPhone returns a non-null
     * value.
     */
    public String cachedKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);

        // After recreation the manager has already restored a fragment into the container, so
        // adding a new one here would put a second copy in it.
        boolean hasFragment = (getSupportFragmentManager().findFragmentById(ViewIds.fragment) != null);

        if (!hasFragment) {
            historyFragment = new TransactionHistoryFragment4();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(ViewIds.fragment, historyFragment, null);
            ft.commit();
        } else {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TransactionHistoryFragment4) historyFragment = (TransactionHistoryFragment4) fragment;
            }
        }

        session = SessionManager2.getInstance(this);
    }


    public void setItemLists(List<TransactionHistory> recentItems, List<TransactionHistory> items, List<TransactionHistory> filteredItems) {
        this.recentItems = recentItems;
        this.items = items;
        this.filteredItems = filteredItems;
    }

    public List<TransactionHistory> getRecentItems() {
        return recentItems;
    }

    public List<TransactionHistory> getItems() {
        return items;
    }

    public List<TransactionHistory> getFilteredItems() {
        return filteredItems;
    }

    @Override
    public void onResume() {
        super.onResume();
        String key = cachedKey;
        // The first resume only records the phone. Later, any differing phone, including null,
        // counts as a change: for example, recorded A and current B reloads the history.
        if (key == null) {
            session.getPhone();
            cachedKey = session.getPhone();
        } else if (!key.equals(session.getPhone())) {

            cachedKey = session.getPhone();

            // Reload the history when the session has changed
            if (historyFragment != null && historyFragment.isVisible())
            {
                historyFragment.loadHistory();
            }

        }

    }

}
