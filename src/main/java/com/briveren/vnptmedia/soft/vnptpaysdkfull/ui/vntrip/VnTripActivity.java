/*
 * Shows a VnTripRedirectFragment in the tv_service_activity layout, adding it without arguments
 * and only when the fragment container is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.payment.detail.VnTripRedirectFragment;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class VnTripActivity extends BaseActivity {

    /**
     * Stays null after recreation, because the restored fragment is detected by the container
     * check and never assigned here.
     */
    public VnTripRedirectFragment fragment=null;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(app.res2.LayoutRes.tv_service_activity);

        boolean hasFragment=(fragmentManager.findFragmentById(ViewIds.fragment)!=null);

        if(!hasFragment){
            fragment=new VnTripRedirectFragment();

            FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
            fragmentTransaction.add(ViewIds.fragment,fragment,null);
            fragmentTransaction.commit();
        }
    }
}
