/*
 * Hosts the HTVC bill flow in one fragment container. It opens the first step, or, when the intent
 * carries a "data" bundle, goes straight to the second step with that bundle as its arguments.
 * Back presses pop the fragment back stack first; once it is empty they either return home (when
 * FROM_SUCCESS was set) or take the default action. The overridden restartRefreshTimer reloads the
 * step-one bill list only while that fragment is in the container.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import androidx.fragment.app.FragmentTransaction;

import app.electric.inquire.HtvcStepOneFragment;
import app.electric.inquire.HtvcStepTwoFragment;
import app.util2.WalletUtils;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3HTVCActivity extends BaseActivity {
    public HtvcStepOneFragment htvcFragment;
    public boolean fromSuccess;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_htvc);
        // Any failure while reading these extras, such as a missing extras bundle, is swallowed;
        // if it happens before the FROM_SUCCESS read, fromSuccess stays false.
        try {
            if (getIntent() != null) {
                HomeItem homeItem = (HomeItem) getIntent().getExtras().getSerializable("DATA");
                fromSuccess=getIntent().getBooleanExtra("FROM_SUCCESS",false);
                WaterCompany waterCompany=(WaterCompany)getIntent().getSerializableExtra("waterCompany");
                NotificationRemind notificationRemind=(NotificationRemind)getIntent().getSerializableExtra("REMIND_OBJECT");
            }
        }catch (Exception e){}
        // Skipped on recreation because the restored fragment already fills the container.
        if (fragmentManager.findFragmentById(ViewIds.fragment) == null) {
            Bundle bundle=null;
            try{
                bundle=getIntent().getBundleExtra("data");
            }catch (Exception e){
            }
            FragmentTransaction transaction;
            // A "data" bundle selects step two directly; without one, step one receives the whole
            // extras bundle as its arguments.
            if(bundle!=null){
                Fragment fragment=new HtvcStepTwoFragment();
                fragment.setArguments(bundle);
                transaction= fragmentManager.beginTransaction();
                transaction.add(ViewIds.fragment, fragment, null);
            }else{
                htvcFragment = new HtvcStepOneFragment();
                htvcFragment.setArguments(getIntent().getExtras());
                transaction = fragmentManager.beginTransaction();
                transaction.add(ViewIds.fragment, htvcFragment, null);
            }

            transaction.commit();
        }
    }

    @Override
    public boolean shouldHideStatusBar() { return true; }

    @Override
    public void restartRefreshTimer(int requestCode) {
        Object fragment = fragmentManager.findFragmentById(ViewIds.fragment);
        // The instanceof check makes this do nothing while step two, or no fragment, is in the
        // container.
        if (fragment instanceof HtvcStepOneFragment) {
                ((HtvcStepOneFragment) fragment).refreshBillList();
        }
    }


    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0)
            fragmentManager.popBackStack();
        else {
            if(fromSuccess){
                WalletUtils.startHomeActivity(this);
                finish();
            }else {
                super.onBackPressed();
            }

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
