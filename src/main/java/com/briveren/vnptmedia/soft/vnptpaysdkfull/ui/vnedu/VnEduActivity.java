/*
 * Shows a BillInquiryFragment in the home_activity layout's fragment container, adding a new one
 * only when the container is empty so a fragment restored after recreation is kept.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.transaction.detail3.BillInquiryFragment;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class VnEduActivity extends BaseActivity {

    /**
     * Refers only to a fragment created in this instance; it stays null when the container already
     * held a restored fragment.
     */
    public Fragment fragment=null;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.home_activity);

        boolean hasFragment=(getSupportFragmentManager().findFragmentById(ViewIds.fragment)!=null);

        if(!hasFragment){

            fragment=new BillInquiryFragment();

            FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(ViewIds.fragment,fragment,null);
            fragmentTransaction.commit();
        }
    }
}
