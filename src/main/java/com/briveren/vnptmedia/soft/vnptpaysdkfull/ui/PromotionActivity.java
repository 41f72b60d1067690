/*
 * Shows the promotions screen by placing one of two promotion fragments in the layout's fragment
 * container, chosen by whether the shared session reports a logged-in user. The "FROM_PROMOTIONS"
 * intent flag is read once in onCreate and passed on, as a fragment argument, only to the
 * logged-in fragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.promotion.ui.PromotionFragment;
import app.promotion.ui.PromotionFragment2;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.session.SessionManager2;

import androidx.fragment.app.FragmentTransaction;

public class PromotionActivity extends BaseActivity {
    public SessionManager2 appSession;
    public Fragment contentFragment;
    public boolean fromPromotions = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);
        appSession = SessionManager2.getInstance(this);

        // A missing extra yields false, and any exception while reading the intent is swallowed,
        // so fromPromotions keeps its default of false.
        try {
            if (getIntent() != null) {
                this.fromPromotions = getIntent().getBooleanExtra("FROM_PROMOTIONS", false);
            }
        } catch (Exception ignore) {

        }

        // After recreation the fragment manager restores the earlier fragment into this container,
        // so a new fragment is committed only on first creation; otherwise two would be stacked
        // there.
        boolean fragmentAlreadyExist = getSupportFragmentManager().findFragmentById(ViewIds.fragment) != null;
        if (!fragmentAlreadyExist) {
            // A null session is treated the same as a logged-out one and gets the fragment without
            // arguments.
            if (appSession == null || !appSession.isLoggedIn()) {
                contentFragment = new PromotionFragment();
            } else {
                contentFragment = new PromotionFragment2();
                Bundle bundle = new Bundle();
                bundle.putBoolean("FROM_PROMOTIONS", this.fromPromotions);
                contentFragment.setArguments(bundle);
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(ViewIds.fragment, contentFragment, null);
            ft.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
