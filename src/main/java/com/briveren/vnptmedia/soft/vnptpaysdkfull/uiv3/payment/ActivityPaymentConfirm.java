/*
 * Shows a payment confirmation screen with fixed content: a light status bar, a pay button with a
 * set amount, a titled navigation bar and a hidden bottom guide. The pay button and back arrow use
 * listeners whose onClick methods are empty, so neither tap changes anything here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWith2Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class ActivityPaymentConfirm extends BaseActivity {

    public UIV3NavigationBar navigationBar;

    public interface ConfirmCallback {
        void onClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_payment_confirm);
        // Setting only this flag clears any other system UI visibility flags on the decor view and
        // asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        UIV3PaymentConfirmButton continueButton = (UIV3PaymentConfirmButton) findViewById(ViewIds.button_continue);
        // The amount is a literal string, not read from the intent.
        continueButton.setMoneyAndButtonEnabled("Thanh toán", "120.000đ", true, new ConfirmPayClickListener());

        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setTittle("Xác nhận thanh toán");

        UIV3GuideWarningWith2Button guide = (UIV3GuideWarningWith2Button) findViewById(ViewIds.guide_bottom);
        guide.setVisibility(View.GONE);
        navigationBar.setBackClickListener(new ConfirmBackClickListener());

        LinearLayout promoteBound = findViewById(ViewIds.promote_bound);

    }
}
