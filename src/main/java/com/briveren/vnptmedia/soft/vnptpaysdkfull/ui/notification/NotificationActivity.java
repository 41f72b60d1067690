/*
 * Hosts NotificationListFragment in the home_activity layout and adds it only when the container
 * is empty, so a restored fragment is reused after recreation. Activity results go straight to the
 * superclass.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.notification;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.notification.list.NotificationListFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class NotificationActivity extends BaseActivity {

    public NotificationListFragment notificationFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        if (fragment == null) {
            notificationFragment= new NotificationListFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.fragment, notificationFragment, null);
            transaction.commit();
        }
    }


    @Override
    public void restartRefreshTimer(int i) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
