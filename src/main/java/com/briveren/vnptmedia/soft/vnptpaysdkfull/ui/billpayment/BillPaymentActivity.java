/*
 * Shows the bill payment screen as two tabs, BillPaymentFragment at index 0 and BillInputFragment
 * at index 1, and both receive the same argument bundle carrying the AUTOPAY flag. The starting
 * tab comes from an optional reminder notification passed in the intent, and fragments or other
 * callers can read that reminder through getRemind and drop it with clearRemind. Back first pops
 * the fragment back stack. When that is empty and the screen was opened from a success screen,
 * back returns to home instead of the previous activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.billpayment.fragment.BillPaymentFragment;
import app.billpayment.fragment.BillInputFragment;
import app.util2.WalletUtils;

import app.res2.ViewIds;
import app.res2.LayoutRes;
import app.res2.StringIds;

@SuppressWarnings("ALL")
public class BillPaymentActivity extends BaseActivity {
    /**
     * The header title, replaced by the automatic-payment text when AUTOPAY is set.
     */
    public TextView titleView;
    /**
     * Set from the "FROM_SUCCESS" extra and decides where back goes once the fragment back stack
     * is empty.
     */
    public boolean fromSuccess;
    public boolean fromRemind;
    /**
     * Set from the "REMIND_OBJECT" extra; null when absent or of another type, and it selects the
     * starting tab.
     */
    public NotificationRemind remind;

    public BillPaymentActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.bill_payment_activity_main);


        Typeface font = Typeface.createFromAsset(this.getAssets(), "OpenSans-Regular.ttf");
        Typeface boldFont = Typeface.createFromAsset(this.getAssets(), "OpenSans-Bold.ttf");

        ImageView ivBack = findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        titleView = (TextView) findViewById(ViewIds.tvTitleEvn);
        boolean autoPay = false;
        Intent intent = getIntent();
        // This single Bundle is shared by both tabs, so AUTOPAY must be put into it before the
        // pager items are created below.
        Bundle args = new Bundle();
        try {
            if (getIntent() != null) {
                fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
            }
        } catch (Exception ignored) {
        }
        boolean isMobileService = true;
        try {
            // A missing AUTOPAY extra makes the unboxing throw, which skips to the catch: autoPay
            // stays false, the AUTOPAY key is never put into args, and isMobileService stays true.
            autoPay = (boolean) intent.getExtras().getSerializable("AUTOPAY");

            try {
                if (autoPay)
                    titleView.setText("Thanh Toán Tự Động");
            } catch (Exception ignored) {

            }

            args.putBoolean("AUTOPAY", autoPay);
            // Read after the args write, so a missing "isMobileService" extra cannot prevent
            // AUTOPAY from reaching the fragments.
            isMobileService = (boolean) intent.getExtras().getSerializable("isMobileService");


        } catch (Exception e) {
            Log.e("exxx", "====" + e.getMessage());
        }

        try {
            if (getIntent() != null) {
                fromRemind = getIntent().getBooleanExtra("FROM_REMIND", false);
            }
        } catch (Exception ignored) {
        }


        try {
            // The extras null check plus the catch leave remind null for a missing extra or one of
            // another type.
            if (getIntent() != null && getIntent().getExtras() != null) {
                remind = (NotificationRemind) getIntent().getExtras().getSerializable("REMIND_OBJECT");
            }
        } catch (Exception ignored) {

        }


        SharedPreferences preferences = getApplicationContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Map<String, String> mapUserData = new HashMap<>();

        mapUserData.put("username", preferences.getString("username", null));
        mapUserData.put("userid", preferences.getString("userid", null));
        mapUserData.put("email", preferences.getString("email", null));
        mapUserData.put("password", preferences.getString("password", null));
        mapUserData.put("walletid", preferences.getString("walletid", null));
        mapUserData.put("availableBalance", preferences.getString("availableBalance", null));
        mapUserData.put("token", preferences.getString("token", null));
        mapUserData.put("phone", preferences.getString("phone", null));

        String username = "";
        String userid = "";
        String email = "";
        String password = "";
        String walletid = "";
        String availableBalance = "";
        String token = "";
        String phone = "";
        if (mapUserData != null && mapUserData.size() > 0) {
            username = mapUserData.get("username");
            userid = mapUserData.get("userid");
            email = mapUserData.get("email");
            phone = mapUserData.get("phone");
        }

        Fragment fragment;

        fragment = fragmentManager.findFragmentById(ViewIds.fragment);


        final ViewPager viewPager = (ViewPager) findViewById(ViewIds.tag_top_viewpager);
        final SmartTabLayout viewPagerTabTop = (SmartTabLayout) findViewById(ViewIds.tag_top_viewpagertab);
        final FragmentPagerItems pagerItems = new FragmentPagerItems(BillPaymentActivity.this);
        // The tab order fixed here gives the indexes that getTabAt and setCurrentItem use below.
        pagerItems.add(FragmentPagerItem.of(getString(StringIds.text_bill), BillPaymentFragment.class, args));
        pagerItems.add(FragmentPagerItem.of(getString(StringIds.tab_mobile_bill), BillInputFragment.class, args));

        FragmentPagerItemAdapter adapterViewPager = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        viewPager.setAdapter(adapterViewPager);
        // The tab views exist only after this call, so the getTabAt lookups must come after it;
        // the TextView casts rely on the default tab views.
        viewPagerTabTop.setViewPager(viewPager);
        ((TextView) viewPagerTabTop.getTabAt(0)).setTypeface(boldFont);
        ((TextView) viewPagerTabTop.getTabAt(1)).setTypeface(boldFont);

        // remind.serviceId must be non-null when a reminder is present, because this check is not
        // guarded. With no reminder or serviceId "1" the bills tab opens; with "2", for example,
        // the input tab opens. The false argument jumps to the tab without animation.
        if (remind == null || remind.serviceId.equalsIgnoreCase("1")) {
            viewPager.setCurrentItem(0, false);
        } else {
            viewPager.setCurrentItem(1, false);
        }
    }


    /**
     * Returns the reminder passed at launch, or null if none was passed or clearRemind has run.
     */
    public NotificationRemind getRemind() {
        return remind;
    }

    /**
     * Only forgets the reminder; the tab already selected stays as it is.
     */
    public void clearRemind() {
        this.remind = null;
    }

    /**
     * For example, with one back stack entry the fragment is popped and the activity stays open.
     * With none and fromSuccess true, home is started and this activity finishes; otherwise the
     * default back behaviour applies.
     */
    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            if (fromSuccess) {
                // finish follows so that this screen is removed instead of staying under the home
                // screen.
                WalletUtils.startHomeActivity(this);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }
}
