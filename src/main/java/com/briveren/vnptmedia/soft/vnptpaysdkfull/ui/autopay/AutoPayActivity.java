package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.autopay.ui.AutoPayListFragment;
import app.payment.TopupPaymentDetailFragment;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.util.AppHelper;

import j.n.d.FragmentManager;
import j.n.d.FragmentTransaction;

public class AutoPayActivity extends BaseActivity {
    public AutoPayListFragment contentFragment;


    /**
     * Acts only when m() returns 0 and a fragment is found under TopupPaymentDetailFragment.TAG.
     */
    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void a() {
            if (getSupportFragmentManager().m() == 0) {
                Fragment topupPaymentDetailFragment = getSupportFragmentManager().b(TopupPaymentDetailFragment.TAG);
                if (topupPaymentDetailFragment != null) {
                    FragmentTransaction ft1 = getSupportFragmentManager().a();
                    ft1.c(topupPaymentDetailFragment);
                    ft1.a();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.profile_activity_main);
        // contentFragment is created only when nothing is found at ViewIds.fragment, so it can
        // stay null.
        boolean fragmentAlreadyExist = fragmentManager.b(ViewIds.fragment) != null;
        if (!fragmentAlreadyExist) {
            contentFragment = new AutoPayListFragment();
            final FragmentTransaction ft = fragmentManager.a();
            ft.a(ViewIds.fragment, contentFragment, null);
            ft.b();
        }
        // The anonymous listener holds this activity. The same reference must be passed to b() in
        // onDestroy.
        getSupportFragmentManager().a(backStackListener);
    }

    @Override
    public void onBackPressed() {
        // Both branches end in the same m() check. The non-empty case only adds a log of
        // p().size().
        if (fragmentManager != null && fragmentManager.p() != null && fragmentManager.p().size() > 0) {
            Log.e("JDOE", AppHelper.newBuilderFromString("=====size Fragment: ").append(fragmentManager.p().size()).toString());
            for (Fragment fragment : fragmentManager.p()) {
                break;
            }
            if (fragmentManager.m() > 0) {
                fragmentManager.u();
            } else {
                super.onBackPressed();
            }
        } else {
            if (fragmentManager.m() > 0) {
                fragmentManager.u();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().b(backStackListener);
    }
}
