/*
 * Hosts a WaterFragment that receives every intent extra as its arguments. It also keeps the
 * chosen water company and a notification reminder from the intent, which the getters expose. Back
 * presses pop the fragment back stack first. Once the stack is empty, a flow entered with
 * FROM_SUCCESS goes to the home screen rather than to the previous activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import app.payment.webview.WaterFragment;
import app.util2.WalletUtils;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class WaterActivity extends BaseActivity {
    public Fragment fragment;
    public boolean fromSuccess;
    public WaterCompany waterCompany;
    public NotificationRemind remindObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.home_activity);
        try {
            if (getIntent() != null) {
                // Each onCreate reads these again from the intent, so a recreated activity gets
                // back a reminder that clearRemindObject had set to null.
                fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                remindObject = (NotificationRemind) getIntent().getSerializableExtra("REMIND_OBJECT");
            }
        } catch (Exception ex) {
        }

        boolean hasFragment = (getSupportFragmentManager().findFragmentById(ViewIds.fragment) != null);

        if (!hasFragment) {
            fragment = new WaterFragment();

            if (getIntent() != null) {
                // The fragment gets the same extras read above, including "waterCompany" and
                // "REMIND_OBJECT", along with any others the caller added.
                fragment.setArguments(getIntent().getExtras());
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(ViewIds.fragment, fragment, null);
            fragmentTransaction.commit();
        }
    }

    public NotificationRemind getRemindObject() {
        return remindObject;
    }

    public WaterCompany getWaterCompany() {
        return waterCompany;
    }

    /**
     * Sets the reminder to null, so getRemindObject returns null from then on until onCreate runs
     * again.
     */
    public void clearRemindObject() {
        remindObject = null;
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0)
            fragmentManager.popBackStack();
        else {
            // With FROM_SUCCESS set, the home activity is started and this one finished; otherwise
            // the default back behaviour returns to the caller.
            if(fromSuccess) {
                WalletUtils.startHomeActivity(WaterActivity.this);
                finish();
            } else super.onBackPressed();
        }
    }


}
