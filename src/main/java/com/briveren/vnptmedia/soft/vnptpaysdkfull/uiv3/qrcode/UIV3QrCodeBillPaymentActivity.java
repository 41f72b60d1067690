package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrcode;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.billpayment.fragment.BillDetailFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Shows the bill found from a scanned bill QR code; the scanner's extras (inquireResponse,
 * customerId, provinceId, serviceType, sumAmount ...) become the detail fragment's arguments.
 */
public class UIV3QrCodeBillPaymentActivity extends BaseActivity {
    public BillDetailFragment detailFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.profile_activity_main);

        if (fragmentManager.findFragmentById(ViewIds.fragment) == null) {
            detailFragment = new BillDetailFragment();
            detailFragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(ViewIds.fragment, detailFragment, null);
            transaction.commit();
        }
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
