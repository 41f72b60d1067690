/*
 * Confirmation screen for a VTVcab bill. onCreate reads the inquiry response and display values
 * from the extras sent by UIV3VTVCabHomePage, then shows the customer code, the provider name and
 * the formatted amount. The pay button opens ActivityPaymentDetail with the wallet preselected
 * when the wallet channel is enabled. Otherwise it opens ActivityPaymentMethodSelection. Both
 * routes forward the inquiry response, amount, provinceId and serviceType.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import app.util2.WalletUtils;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

import java.text.DecimalFormat;

public class UIV3VTVCabTransactionDetail extends BaseActivity {
  public UIV3NavigationBar navigationBar;
  public UIV3TextView customerIdView;
  public UIV3TextView providerView;
  public UIV3TextView amountView;
  public UIV3PaymentConfirmButton confirmButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().getDecorView()
      .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    setContentView(LayoutRes.activity_uiv3_vtvcab_transaction_detail);

    navigationBar = findViewById(ViewIds.navigation);
    navigationBar.setTittle("Truyền Hình VTV Cab");

    customerIdView = findViewById(ViewIds.tvID);
    providerView = findViewById(ViewIds.text_ncc);
    amountView = findViewById(ViewIds.tvMoney);
    confirmButton = findViewById(ViewIds.btnNext);

    Intent intent = getIntent();
    // Falls back to 0 when the extra is absent; this value is used only for display.
    int sumAmount = intent.getIntExtra("sumAmount", 0);
    String paymentType = intent.getStringExtra("paymentType");
    // inquireResponse, provinceId and serviceType go into fields because the pay-button handler
    // reads them when it is pressed.
    inquireResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
    String provinceName = intent.getStringExtra("provinceName");
    provinceId = intent.getStringExtra("provinceId");
    String billMonth = intent.getStringExtra("billMonth");
    serviceType = intent.getStringExtra("serviceType");
    String customerId = intent.getStringExtra("customerId");

    navigationBar.setBackClickListener(view -> finish());

    customerIdView.setText(customerId);
    providerView.setText(provinceName);
    // amountFormat is ready here because field initializers run before onCreate is called.
    amountView.setText(
      AppHelper.appendFormattedNumberToString(amountFormat, sumAmount, new StringBuilder(), ""));
    confirmButton.setMoneyAndButtonEnabled("Thanh Toán",
      AppHelper.appendFormattedNumberToString(amountFormat, sumAmount, new StringBuilder(), ""), true,
      view -> {
        Intent nextIntent;
        // The wallet path presets the method with isWallet true, channel 1 and WALLET as the
        // selection, instead of opening the method picker.
        if (WalletUtils.isWalletChannelEnabled(UIV3VTVCabTransactionDetail.this)) {
          nextIntent = new Intent(UIV3VTVCabTransactionDetail.this, ActivityPaymentDetail.class);
          nextIntent.putExtra("inquirePartnerResponse", inquireResponse);
          nextIntent.putExtra("paymentType", "");
          // Both branches take the amount from the bill amount of inquireResponse, not from the
          // sumAmount extra shown on screen.
          nextIntent.putExtra("sumAmount", Integer.parseInt(inquireResponse.getBillAmount()));
          nextIntent.putExtra("serviceType", serviceType);
          nextIntent.putExtra("provinceId", provinceId);
          nextIntent.putExtra("bankName", "");
          nextIntent.putExtra("isWallet", true);
          nextIntent.putExtra("channelId", 1);
          nextIntent.putExtra("paymentSelected", "WALLET");
        } else {
          nextIntent = new Intent(UIV3VTVCabTransactionDetail.this, ActivityPaymentMethodSelection.class);
          nextIntent.putExtra("inquirePartnerResponse", inquireResponse);
          nextIntent.putExtra("sumAmount", Integer.parseInt(inquireResponse.getBillAmount()));
          nextIntent.putExtra("provinceId", provinceId);
          nextIntent.putExtra("serviceType", serviceType);
          nextIntent.putExtra("paymentType", "");
        }

        startActivity(nextIntent);
      });

    // Set after setMoneyAndButtonEnabled, so it is the last background this method applies;
    // refreshDrawableState then redraws it for the button's current state.
    confirmButton.getButton().setBackground(getDrawable(DrawableResources.bkg_uiv3_one_button_blue));
    confirmButton.getButton().refreshDrawableState();
  }

  /**
   * Groups digits by three with the default locale's separator and no decimals, for example 150000
   * becomes "150,000" in an English locale.
   */
  public DecimalFormat amountFormat = new DecimalFormat("###,###");

  public String serviceType;

  public String provinceId;

  public InquirePartnerResponse inquireResponse;
}
