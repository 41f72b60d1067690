/*
 * Hosts the electricity flow, whose screens are fragments that start with EvnStepOneFragment.
 * onCreate reads a FROM_SUCCESS flag and a NotificationRemind from the intent, then adds the first
 * fragment only when none is present. The remind object stays on the activity for fragments to
 * read or clear. Back presses pop the fragment stack first, and the flag then decides between
 * going home and a normal back.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.electric.detail.EvnStepOneFragment;
import app.util2.WalletUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class EVNActivity extends BaseActivity {
    public EvnStepOneFragment fragment;
    public boolean fromSuccess;

    public NotificationRemind remindObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);
        //Đọc cờ FROM_SUCCESS và đối tượng nhắc nhở truyền sang từ màn hình trước
        try {
            if (getIntent() != null) {
                fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
                remindObject = (NotificationRemind) getIntent().getSerializableExtra("REMIND_OBJECT");

            }
        } catch (Exception ex) {
        }

        // After recreation the restored fragment is kept, so no duplicate is added; in that case
        // the fragment field stays null.
        boolean fragmentPopped = fragmentManager.findFragmentById(ViewIds.fragment) != null;
        if (!fragmentPopped) {
            fragment = new EvnStepOneFragment();
            // The whole intent extras bundle becomes the fragment's arguments.
            fragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(ViewIds.fragment, fragment, null);
            transaction.commit();
        }
    }

    public NotificationRemind getRemindObject() {
        return remindObject;
    }


    @Override
    public void onNewIntent(Intent intent) {
        // The new intent is not read here, so fromSuccess and remindObject keep the values from
        // the creating intent.
        super.onNewIntent(intent);
    }

    public void clearRemindObject() {
        // After this, getRemindObject returns null until onCreate reads a new intent.
        this.remindObject = null;
    }

    @Override
    public void onBackPressed() {
        int count = fragmentManager.getBackStackEntryCount();

        if (count > 0) {
            fragmentManager.popBackStack();
        } else if (fromSuccess) {
            WalletUtils.goHome(this);
            finish();

        } else {
            super.onBackPressed();
        }
    }
}
