/*
 * Hosts RemindListFragment in the ViewIds.fragment container of the activity_evn layout and asks
 * BaseActivity to hide the status bar. The fragment is added only when the container is empty, so
 * after recreation, when the fragment manager restores the earlier fragment, a second copy is not
 * stacked on top of it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.remind;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.remind.ui.RemindListFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3ReminderActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);
        boolean isFragment = getSupportFragmentManager().findFragmentById(ViewIds.fragment) != null;
        if (!isFragment) {
            RemindListFragment remindListFragment = new RemindListFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(ViewIds.fragment, remindListFragment, null);
            ft.commit();
        }
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

}
