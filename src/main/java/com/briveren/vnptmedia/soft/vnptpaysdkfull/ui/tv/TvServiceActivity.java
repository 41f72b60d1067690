/*
 * Shows TvServiceListFragment in the fragment container of tv_service_activity, using the
 * fragmentManager inherited from BaseActivity. The fragment is created only when the container is
 * empty, so after recreation the restored fragment is reused and tvServiceFragment stays null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.mytv.payment.TvServiceListFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class TvServiceActivity extends BaseActivity {
    public TvServiceListFragment tvServiceFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.tv_service_activity);

        boolean fragmentPopped = false;
        if(fragmentManager.findFragmentById(ViewIds.fragment)== null){
            fragmentPopped = true;
        }
        if(fragmentPopped){
            tvServiceFragment = new TvServiceListFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(ViewIds.fragment, tvServiceFragment, null);
            transaction.commit();
        }
    }
}
