/*
 * Hosts one QR detail fragment chosen from intent extras. onCreate reads two boolean flags and
 * picks QrDetailFragment2, 4, 3 or the base QrDetailFragment. It passes the "qrContent"
 * serializable on as the fragment's argument and adds the fragment to the back stack under a tag
 * chosen by the same flags. Activity results are forwarded to that fragment, and back closes the
 * activity once only the first entry remains.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.qr.fragments.QrContent2;
import app.payment.mytv.qr.QrDetailFragment;
import app.payment.mytv.qr.QrDetailFragment2;
import app.payment.mytv.qr.QrDetailFragment3;
import app.payment.mytv.qr.QrDetailFragment4;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3QrDetailActivity extends BaseActivity {

    /**
     * The fragment created in onCreate; it stays null when the container already held a fragment,
     * and then result forwarding does nothing.
     */
    public Fragment currentFragment;
    public boolean showPaymentFragment;
    public boolean showQrDetailFragment;

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);
        Intent i = getIntent();
        if (i != null) {
            showQrDetailFragment = getIntent().getBooleanExtra("", false);
            showPaymentFragment = getIntent().getBooleanExtra("", false);
        }

        // A non-null fragment here means the fragment manager restored it after the activity was
        // recreated, so nothing new is added.
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        if (fragment == null) {
            Bundle bundle = new Bundle();
            QrContent2 qrContent = null;
            if (getIntent() != null) {
                qrContent = (QrContent2) getIntent().getSerializableExtra("qrContent");
                bundle.putSerializable("qrContent", qrContent);
            }
            // showQrDetailFragment is checked before showPaymentFragment when choosing the class;
            // with no qrContent, the detail branch falls back to QrDetailFragment4.
            if (showQrDetailFragment) {
                if (qrContent != null) {
                    if (qrContent.rawContent.contains("")) {
                        currentFragment = new QrDetailFragment2();

                    } else {
                        currentFragment = new QrDetailFragment4();
                    }
                } else {
                    currentFragment = new QrDetailFragment4();
                }
            } else if (showPaymentFragment) {
                currentFragment = new QrDetailFragment3();
            } else {
                currentFragment = new QrDetailFragment();
            }
            currentFragment.setArguments(bundle);
            FragmentTransaction transaction = null;
            // The tag and the back-stack name both follow the flags: QrDetailFragment3's class
            // name for payment, QrDetailFragment4's for detail, otherwise QrDetailFragment's.
            if (showPaymentFragment) {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(ViewIds.fragment, currentFragment, QrDetailFragment3.class.getName());
            } else if (showQrDetailFragment) {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(ViewIds.fragment, currentFragment, QrDetailFragment4.class.getName());
            } else {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(ViewIds.fragment, currentFragment, QrDetailFragment.class.getName());
            }
            if (showPaymentFragment) {
                transaction.addToBackStack(QrDetailFragment3.class.getName());
            } else if (showQrDetailFragment) {
                transaction.addToBackStack(QrDetailFragment4.class.getName());
            } else {
                transaction.addToBackStack(QrDetailFragment.class.getName());
            }

            // Because the first fragment is itself put on the back stack, the stack holds one
            // entry right after this commit, which onBackPressed relies on.
            transaction.commit();
        }

    }


    @Override
    public void restartRefreshTimer(int requestCode) {
        if (currentFragment != null && currentFragment.isAdded()) {
            currentFragment.onActivityResult(requestCode, RESULT_OK, new Intent());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null && currentFragment.isAdded()) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed() {
        // With one entry (the initial fragment) or none, popping would leave the container empty,
        // so the activity finishes instead; deeper entries are popped normally.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
