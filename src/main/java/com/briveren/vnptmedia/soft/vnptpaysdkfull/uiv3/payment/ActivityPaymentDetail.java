/*
 * Hosts one payment fragment in the fragment container, picks its class from the paymentType extra
 * and passes it all launch extras as arguments. It adds the fragment only when the container is
 * empty; otherwise it reuses the one the fragment manager restored. New intents and refresh
 * requests reach the fragment only when it is an added PaymentFragment, and errors from them are
 * swallowed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.payment.result2.PaymentFragment;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class ActivityPaymentDetail extends BaseActivity {
    public Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);
        // After a configuration change the restored fragment already sits in the container, so
        // adding again would stack a second one.
        ensureFragment();
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onNewIntent(final Intent intent) {

        try {
            if (fragment instanceof PaymentFragment && fragment.isAdded()) {
                ((PaymentFragment) fragment).readArguments(intent.getExtras());
            }
        } catch (Exception e) {
        }
        // super.onNewIntent does not replace getIntent(), so a later addFragment still reads the
        // first launch extras.
        super.onNewIntent(intent);
    }

    @Override
    public void restartRefreshTimer(final int time) {
        try {
            if (fragment instanceof PaymentFragment && fragment.isAdded()) {
                ((PaymentFragment) fragment).refreshView();
            }
        } catch (Exception e) {
        }
    }

    public boolean hasFragment() {
        return getSupportFragmentManager().findFragmentById(ViewIds.fragment) != null;
    }

    public void ensureFragment() {
        if (!hasFragment()) {
            addFragment();
        } else {
            fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        }
    }

    public void addFragment() {

        // This method and ensureFragment set the fragment field, so the forwarding methods above run
        // only after one of them has been called.
        // K+, Prudential and FE Credit are paid by the checkouts that the payment sheet opens for
        // them (PaymentFragment's confirm has no debit for these codes).
        String paymentType = getIntent().getStringExtra("paymentType");
        // The constants come first, so a null paymentType matches nothing and falls through to
        // PaymentFragment.
        if ("KPLUS".equalsIgnoreCase(paymentType) || "PRUDENTIAL".equalsIgnoreCase(paymentType)) {
            fragment = new app.mytv.payment.PaymentDetailFragment();
        } else if ("FECREDIT".equalsIgnoreCase(paymentType)) {
            fragment = new app.finance.service.ui.PaymentDetailFragment();
        } else {
            fragment = new PaymentFragment();
        }
        fragment.setArguments(getIntent().getExtras());

        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.add(ViewIds.fragment, fragment, null);
        // commit runs later, so hasFragment sees the new fragment only after the transaction
        // executes, although the field is set at once.
        tx.commit();
    }

}
