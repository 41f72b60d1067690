/*
 * Hosts PromotionServiceFragment and passes it the listServiceId string from the launching intent
 * under the same key. The fragment is added to the container once in onCreate and pushed onto the
 * back stack. Back handling therefore treats that first entry as the screen itself.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.promotion.ui.PromotionServiceFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3ActivityPromotionService extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag switches the status bar icons to a dark colour for the light
        // layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_promotion_detail_uiv3);

        Bundle bundle = new Bundle();
        // The value is null when the extra is absent, and is forwarded unchanged either way.
        String servicePromotion = getIntent().getStringExtra("listServiceId");
        bundle.putString("listServiceId", servicePromotion);

        Fragment fragment = new PromotionServiceFragment();
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.add(ViewIds.fragment, fragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // With one entry or fewer, back finishes the activity instead of popping the only fragment
        // and leaving an empty container; deeper entries pop normally.
        if (this.getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
