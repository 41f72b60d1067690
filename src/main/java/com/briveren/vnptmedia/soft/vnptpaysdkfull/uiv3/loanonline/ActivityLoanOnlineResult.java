/*
 * Shows the outcome of a loan application. loadResultExtras reads the loanResult flag and a
 * message from the intent. onCreate then builds either a success panel or a failure panel, where
 * the reason label carries a fixed prefix and the panel's result line carries the message. The
 * continue button and the navigation bar's back listener restart the home screen in a cleared
 * task. The device back key only sets RESULT_OK and finishes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3IconButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;

import app.res2.ColorResources;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ActivityLoanOnlineResult extends BaseActivity
{
    public UIV3PaymentConfirmOk confirmPanel;

    public UIV3NavigationBar navigationBar;
    public UIV3TextView reasonFail;
    public UIV3Button continueButton;
    public UIV3IconButton resetButton;
    public boolean loanSuccess = false;
    public String message="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_loan_online_result);


        continueButton = findViewById(ViewIds.button_continue);
        continueButton.updateState(true, true);

        resetButton = findViewById(ViewIds.button_reset);
        resetButton.setVisibility(View.GONE);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TASK combined with NEW_TASK empties the current task first, so no activity
                // below this one can be reached again with back from the home screen.
                Intent intent =new Intent(ActivityLoanOnlineResult.this,ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(ActivityLoanOnlineResult.this,ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        navigationBar.setBackInvisible();
        navigationBar.setTittle("");


        confirmPanel = findViewById(ViewIds.confirm_panel);
        reasonFail =findViewById(ViewIds.resonFail);

        confirmPanel = findViewById(ViewIds.confirm_panel);

        // Must run before the branch. With loanSuccess still at its false default, every launch
        // would show the rejection layout.
        loadResultExtras();
        if (loanSuccess) {
            confirmPanel.setStatus(DrawableResources.ic_success_payment, "", DrawableResources.uiv3_panel_confirm_ok_top);
            continueButton.setVisibility(View.VISIBLE);
            resetButton.setVisibility(View.GONE);
            View lineE = new View(this);

            int padding = getResources().getDimensionPixelOffset(DimenResources.margin_2_dp);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding);
            layoutParams.setMargins(0, 10, 0, 10);
            lineE.setLayoutParams(layoutParams);
            lineE.setBackgroundColor(getResources().getColor(ColorResources.gray_border));

            LinearLayout container = new LinearLayout(this);
            // The weight of 3 only has effect inside a horizontal LinearLayout, which is the
            // orientation this new container has by default.
            LinearLayout.LayoutParams temp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3);

            UIV3TextView TextViewE = new UIV3TextView(this);
            TextViewE.setText("");
            TextViewE.setLayoutParams(temp);
            TextViewE.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, ColorResources.neural_600);
            container.addView(TextViewE);

            confirmPanel.addContentView(container);
        } else {
            confirmPanel.setStatus(DrawableResources.ic_uiv3_confirm_failed, "", DrawableResources.uiv3_payment_faile_top_background);
            // The reason label gets a fixed prefix ending in a colon. The message itself goes into
            // the panel's result line below, not into this label.
            reasonFail.setText("H\u1ed3 s\u01a1 \u0111\u0103ng k\u00fd vay b\u1ecb t\u1eeb ch\u1ed1i do: ");
            confirmPanel.setStatus(DrawableResources.ic_uiv3_confirm_failed, "", DrawableResources.uiv3_payment_faile_top_background);
            String messageF="";
            // With no message extra the result line stays empty: message is null, isEmpty(null) is
            // true, so messageF keeps its empty default instead of a fallback text.
            if(!TextUtils.isEmpty(message))
            {
                messageF=message;
            }
            confirmPanel.setPaymentResult(false, messageF);
        }

    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    /**
     * loanResult defaults to false when absent. message is overwritten with whatever string extra
     * was passed, including null, so its empty initial value does not survive a missing extra.
     */
    public void loadResultExtras() {
        if(getIntent() != null) {
            loanSuccess = getIntent().getBooleanExtra("loanResult", false);
        }
       message = getIntent().getStringExtra("message");
    }

    /**
     * Returns RESULT_OK to the caller without opening the home screen, unlike the two buttons.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
