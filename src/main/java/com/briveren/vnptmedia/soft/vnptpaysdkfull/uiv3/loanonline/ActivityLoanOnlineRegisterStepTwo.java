/*
 * Shows the second loan registration screen. It inflates the layout, sets a light status bar,
 * sends the navigation bar's back tap to the normal back handling, and reads the extras the
 * previous step passed in.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.UpdateEkycResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ActivityLoanOnlineRegisterStepTwo extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_loan_online_register_step_two);


        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLoanOnlineRegisterStepTwo.this.onBackPressed();
            }
        });
        // Reads the four extras from the intent. The button id falls back to 0 when absent. The
        // two casts expect the serializable extras to hold exactly those types; a missing extra
        // simply yields null.
        String strInfo = getIntent().getStringExtra("strDataInfo");
        int selectedButton = getIntent().getIntExtra("chooseButtonId",0);
        UpdateEkycResponse updateEkycResponse =(UpdateEkycResponse)getIntent().getSerializableExtra("registerEkycResponse");
        LoanDataInfo loanDataInfo=(LoanDataInfo)getIntent().getSerializableExtra("loanDataInfo");

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
