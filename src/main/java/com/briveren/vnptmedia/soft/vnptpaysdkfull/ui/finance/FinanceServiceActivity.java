/*
 * Shows a service inquiry screen by placing a ServiceInquiryFragment into the layout's fragment
 * container, and hands it the HomeItem from the launch intent when one is present.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;

import app.finance.service.ui.ServiceInquiryFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class FinanceServiceActivity extends BaseActivity {
    public Fragment serviceFragment;
    public HomeItem serviceItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.tv_service_activity);

        // The container is empty only on first creation. After recreation the fragment manager
        // restores the earlier fragment with its arguments, so no second one is added.
        boolean isFragmentNull = getSupportFragmentManager().findFragmentById(ViewIds.fragment) == null;
        if (isFragmentNull) {
            serviceFragment = new ServiceInquiryFragment();
            if (getIntent() != null)
            {
                serviceItem = (HomeItem) getIntent().getSerializableExtra("serviceItem");
                Bundle bundle = new Bundle();
                // Without a "serviceItem" extra the fragment gets no arguments at all, not an
                // empty bundle.
                if (serviceItem != null)
                {
                    bundle.putSerializable("serviceItem", serviceItem);
                    serviceFragment.setArguments(bundle);
                }
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.fragment, serviceFragment, null);
            transaction.commit();
        }
    }
}
