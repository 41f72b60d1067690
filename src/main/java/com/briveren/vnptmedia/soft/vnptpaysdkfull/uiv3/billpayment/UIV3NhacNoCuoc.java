/*
 * Shows two tabs inside one frame, with a RemindFragment in the first and a HomeFragment2 in the
 * second, and currentTab (1 or 2) records which is selected. A tab click acts only when the other
 * tab is selected: it swaps the text colors and underline visibility and changes the fragment in
 * the frame. The "from_payment" intent extra opens the screen straight on the second tab.
 * restartRefreshTimer passes a bill index on to the second fragment while it is attached.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import androidx.fragment.app.FragmentTransaction;

import app.billing.inquire.HomeFragment2;
import app.billing.inquire.RemindFragment;
import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3NhacNoCuoc extends BaseActivity {
    public RelativeLayout tab1Layout, tab2Layout;
    public UIV3TextView tab1Text, tab2Text;
    public View tab1Line, tab2Line;
    public RemindFragment firstFragment;
    public HomeFragment2 secondFragment;
    public UIV3NavigationBar navigationBar;
    /**
     * Starts at 1 because onCreate always puts the first fragment in the frame. The click handlers
     * read it to ignore a tap on the tab that is already selected.
     */
    public int currentTab = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Asks for dark status bar icons to suit a light background behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(LayoutRes.activity_uiv3_nhac_no_cuoc);
        tab1Layout = (RelativeLayout) findViewById(ViewIds.rela_tab1);
        tab1Text = (UIV3TextView) findViewById(ViewIds.text_tab1);
        tab1Line = findViewById(ViewIds.tabline_1);

        tab2Layout = (RelativeLayout) findViewById(ViewIds.rela_tab2);
        tab2Text = (UIV3TextView) findViewById(ViewIds.text_tab2);
        tab2Line = findViewById(ViewIds.tabline_2);

        // Both fragments are created once and reused on every switch, so each one keeps its
        // instance across tab changes.
        firstFragment = new RemindFragment();
        secondFragment = new HomeFragment2();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(ViewIds.frame, firstFragment, null);
        fragmentTransaction.commit();

        tab1Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (currentTab == 2) {
                    tab1Text.setTextColor(getResources().getColor(ColorResources.primary_500));
                    tab1Line.setVisibility(View.VISIBLE);

                    tab2Text.setTextColor(getResources().getColor(ColorResources.neural_500));
                    tab2Line.setVisibility(View.GONE);

                    currentTab = 1;
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    // Replace removes everything in the frame, including a second fragment added
                    // earlier, which lets the next tab 2 click add it again.
                    fragmentTransaction.replace(ViewIds.frame, firstFragment, null);
                    fragmentTransaction.commit();
                }
            }
        });
        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setTittle("Cài Đặt Hóa Đơn");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tab2Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (currentTab == 1) {
                    tab2Text.setTextColor(getResources().getColor(ColorResources.primary_500));
                    tab2Line.setVisibility(View.VISIBLE);

                    tab1Text.setTextColor(getResources().getColor(ColorResources.neural_500));
                    tab1Line.setVisibility(View.GONE);

                    currentTab = 2;
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    // Add puts the second fragment over the first instead of replacing it, so the
                    // first stays in the frame underneath.
                    fragmentTransaction.add(ViewIds.frame, secondFragment, null);
                    fragmentTransaction.commit();
                }
            }
        });

        // Coming from a payment, open the second tab directly
        boolean mSharedFromPayment = getIntent().getBooleanExtra("from_payment", false);
        if (mSharedFromPayment) {
            tab2Text.setTextColor(getResources().getColor(ColorResources.primary_500));
            tab2Line.setVisibility(View.VISIBLE);

            tab1Text.setTextColor(getResources().getColor(ColorResources.neural_500));
            tab1Line.setVisibility(View.GONE);

            currentTab = 2;
            // This runs after the first fragment's replace has already been committed, so the
            // second fragment is added over it, just as on a tab 2 click.
            FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
            fragmentTransaction2.add(ViewIds.frame, secondFragment, null);
            fragmentTransaction2.commit();
        }

    }

    @Override
    public void restartRefreshTimer(int billIndex) {
        if (secondFragment != null) {
            // isAdded is false before the second tab has been opened and after tab 1 has replaced
            // it, so in those cases the call is dropped.
            if (secondFragment.isAdded()) {
                secondFragment.onActivityResult(billIndex, RESULT_OK, new Intent());
            }
        }
    }
}
