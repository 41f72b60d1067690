/*
 * Shows the details of an inquired K+ bill passed in by the home screen and starts its payment.
 * onCreate reads the intent extras and fills the id, supplier and bill-cycle fields. It splits the
 * response options into package, deadline and cycle, and formats the amount for both the amount
 * text and the confirm button. The confirm button calls startPayment, which goes to the payment
 * detail screen with the wallet preselected when the wallet channel is enabled, or to the payment
 * method selection screen otherwise.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.util.AppHelper;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.text.DecimalFormat;

public class UIV3KplusPaymentConfirm extends BaseActivity {

    public UIV3NavigationBar navigationBar;
    public UIV3PaymentConfirmButton paymentConfirmButton;
    public UIV3TextView tvId, tvSupplier, tvPackage, tvDeadline, tvBillCycle, tvMoney;
    /**
     * Groups digits in threes with the default locale's separator and shows no decimals: 1500000
     * formats as 1,500,000 in an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public InquirePartnerResponse inquirePartnerResponse;
    public String paymentType, provinceId, serviceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(8192);
        setContentView(LayoutRes.activity_uiv3_kplus_payment_confirm);
        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("Truyền Hình K+");

        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvId = findViewById(ViewIds.tvID);
        tvSupplier = findViewById(ViewIds.text_ncc);
        tvPackage = findViewById(ViewIds.tvGoiCuoc);
        tvDeadline = findViewById(ViewIds.tvDeadline);
        tvBillCycle = findViewById(ViewIds.tvChuKyCuoc);
        tvMoney = findViewById(ViewIds.tvMoney);

        Intent intent = getIntent();

        paymentConfirmButton = findViewById(ViewIds.btnNext);
        paymentType = intent.getStringExtra("paymentType");
        // This extra must be present, because getOptions and getBillAmount are called on it below
        // without a null check.
        inquirePartnerResponse = (InquirePartnerResponse) intent.getSerializableExtra("inquirePartnerResponse");

        String provinceName = intent.getStringExtra("provinceName");
        provinceId = intent.getStringExtra("provinceId");
        String billMonth = intent.getStringExtra("billMonth");
        serviceType = intent.getStringExtra("serviceType");
        String customerId = intent.getStringExtra("customerId");

        tvId.setText(customerId);
        tvSupplier.setText(provinceName);
        // The billMonth extra is shown first and is replaced at the bill-cycle step below when the
        // options string has a third entry.
        tvBillCycle.setText(billMonth);

        // Options come as "key:value" pairs separated by ';' (package, deadline, bill cycle)
        String options = inquirePartnerResponse.getOptions();
        if (options != null)
        {
            // Example: options "a:Basic;b:X;c:Y" gives package Basic, deadline X and cycle Y.
            // Fewer than three entries leave all three fields untouched, and an entry with no
            // colon leaves only its own field unchanged.
            String optionsArray[] = options.split(";");
            if (optionsArray.length >= 3)
            {
                String optionsDetail[] = optionsArray[0].split(":");
                if (optionsDetail.length >= 2)
                {
                    tvPackage.setText(optionsDetail[1]);
                }
                String deadlineOptions[] = optionsArray[1].split(":");
                if (deadlineOptions.length >= 2)
                {
                    tvDeadline.setText(deadlineOptions[1]);
                }
                String billMonthOptions[] = optionsArray[2].split(":");
                if (billMonthOptions.length >= 2)
                {
                    tvBillCycle.setText(billMonthOptions[1]);
                }
            }
        }

        // The bill amount must be a plain integer string; parseInt is applied to it again for the
        // button and in startPayment.
        tvMoney.setText(AppHelper.appendFormattedNumberToString(amountFormat,Integer.parseInt(inquirePartnerResponse.getBillAmount()),new StringBuilder(),""));
        paymentConfirmButton.setMoneyAndButton("",AppHelper.appendFormattedNumberToString(amountFormat,Integer.parseInt(inquirePartnerResponse.getBillAmount()),new StringBuilder(),""), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPayment();
            }
        });

    }

    public void startPayment() {
        Intent paymentIntent;
        // When the wallet channel is enabled, the method-selection step is skipped and the detail
        // screen receives the wallet as the chosen method through isWallet, paymentSelected and
        // channelId.
        if (WalletUtils.isWalletChannelEnabled(this)) {
            paymentIntent = new Intent(this, ActivityPaymentDetail.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
            bundle.putSerializable("paymentType", paymentType);
            // The amount goes in as an int; the other bill fields travel inside the serialized
            // response.
            bundle.putInt("sumAmount", Integer.parseInt(inquirePartnerResponse.getBillAmount()));
            bundle.putSerializable("serviceType", serviceType);
            bundle.putString("provinceId", provinceId);
            bundle.putString("bankName", "");
            bundle.putBoolean("isWallet", true);
            bundle.putString("paymentSelected", "WALLET");
            bundle.putInt("channelId", 1);
            paymentIntent.putExtras(bundle);
        } else {
            // Sends the same core extras as the wallet branch, without bankName, isWallet,
            // paymentSelected or channelId.
            paymentIntent = new Intent(this, ActivityPaymentMethodSelection.class);
            paymentIntent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
            paymentIntent.putExtra("sumAmount", Integer.parseInt(inquirePartnerResponse.getBillAmount()));
            paymentIntent.putExtra("paymentType", paymentType);
            paymentIntent.putExtra("provinceId", provinceId);
            paymentIntent.putExtra("serviceType", serviceType);
        }
        startActivity(paymentIntent);
    }
}
