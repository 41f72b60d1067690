/*
 * Shows an auto-pay settings screen with two tabs over one frame: tab 0 holds
 * AutoPayRegisterFragment and tab 1 holds AutoPayListFragment. onCreate forwards the optional
 * "amount" and "phoneNumber" extras to the register fragment and adds it at once. selectedTab
 * records the active tab. Each tab's click handler acts only when switching away from the other
 * tab: it swaps the underline visibility and text colors and adds that tab's fragment to the
 * frame.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import androidx.fragment.app.FragmentTransaction;

import app.recharge.buycard.AutoPayListFragment;
import app.recharge.buycard.AutoPayRegisterFragment;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3AutoPaySettingActivity extends BaseActivity {
    public RelativeLayout tab1Layout;
    public RelativeLayout tab2Layout;
    public UIV3TextView tab1Text;
    public UIV3TextView tab2Text;
    /**
     * 0 means the register tab and 1 the list tab; it starts at 0 to match the fragment added in
     * onCreate.
     */
    public int selectedTab = 0;
    public View tabline1;
    public View tabline2;
    public UIV3NavigationBar navigationBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_uiv3_auto_pay_setting);
        tab1Layout = findViewById(ViewIds.rela_tab1);
        tab2Layout = findViewById(ViewIds.rela_tab2);
        tab1Text = findViewById(ViewIds.text_tab1);
        tab2Text = findViewById(ViewIds.text_tab2);
        navigationBar = findViewById(ViewIds.navigation);

        String amount = null;
        String phoneNumber = null;
        Intent intent = getIntent();
        if (intent != null) {
            amount = intent.getStringExtra("amount");
            phoneNumber = intent.getStringExtra("phoneNumber");
        }

        navigationBar.setTittle("");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tabline1 = findViewById(ViewIds.tabline_1);
        tabline2 = findViewById(ViewIds.tabline_2);

        // Both fragments are created once here and reused by the tab handlers; they are final so
        // the anonymous listeners can capture them.
        final AutoPayRegisterFragment autoPayRegisterFragment = new AutoPayRegisterFragment();
        Bundle args = new Bundle();
        // A missing or empty extra is left out of the arguments, so the fragment then finds no key
        // at all rather than an empty value.
        if (amount != null && !amount.isEmpty()) {
            args.putString("amount", amount);
        }
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            args.putString("phoneNumber", phoneNumber);
        }
        autoPayRegisterFragment.setArguments(args);
        final AutoPayListFragment autoPayListFragment = new AutoPayListFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Added with no tag and without checking whether the frame already holds a restored
        // fragment.
        fragmentTransaction.add(ViewIds.frame, autoPayRegisterFragment, null);

        fragmentTransaction.commit();


        tab1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while tab 1 is active, so repeated taps on tab 0 change nothing;
                // primary_500 marks the active tab's text and neural_700 the inactive one.
                if (selectedTab == 1) {
                    selectedTab = 0;
                    tabline1.setVisibility(View.VISIBLE);
                    tabline2.setVisibility(View.INVISIBLE);
                    tab1Text.setTextColor(getResources().getColor(ColorResources.primary_500));
                    tab2Text.setTextColor(getResources().getColor(ColorResources.neural_700));

                    // Uses add rather than replace, so the register fragment is placed in the
                    // frame on top of whatever was added there before.
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(ViewIds.frame, autoPayRegisterFragment, null);

                    fragmentTransaction.commit();
                }
            }
        });

        tab2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the tab 0 handler: acts only while tab 0 is active, then marks tab 1
                // active and adds the list fragment on top in the same frame.
                if (selectedTab == 0) {
                    selectedTab = 1;
                    tabline2.setVisibility(View.VISIBLE);
                    tabline1.setVisibility(View.INVISIBLE);
                    tab2Text.setTextColor(getResources().getColor(ColorResources.primary_500));
                    tab1Text.setTextColor(getResources().getColor(ColorResources.neural_700));

                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(ViewIds.frame, autoPayListFragment, null);
                    fragmentTransaction.commit();
                }
            }
        });
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }
}
