/*
 * Hosts the transaction history by placing a HistoryFragment into the frame container on first
 * creation only; after recreation the fragment manager restores it, which prevents a duplicate.
 * Back closes the activity directly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.transaction.history.HistoryFragment;

import androidx.fragment.app.FragmentTransaction;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3HistoryActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.layout_activity_uiv3_history);

        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(ViewIds.frame, new HistoryFragment(), null);
            ft.addToBackStack((String) null);
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing here skips the default back handling, which would first pop the back-stacked
        // fragment transaction and leave the frame empty.
        this.finish();
    }
}
