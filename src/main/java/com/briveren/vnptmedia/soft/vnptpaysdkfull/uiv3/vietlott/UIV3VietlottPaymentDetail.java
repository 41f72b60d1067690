/*
 * Shows a confirmation screen for a payment described by intent extras, then passes the same
 * values on to ActivityPaymentDetail. onCreate reads serviceType, paymentType, sumAmount,
 * historyDetail and a serialized VietlottDataPayment, and fills the text views from them. It loads
 * the service icon from a JSON service config cached in SharedPreferences. The confirm button
 * bundles these values with a fixed wallet payment choice and channel 1 and starts the next
 * activity, while this screen stays on the back stack.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietlott;

import com.google.gson.Gson;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietlott.VietlottDataPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.text.DecimalFormat;
import java.util.List;

import com.bumptech.glide.Glide;

import app.util.AppHelper;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3VietlottPaymentDetail extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3TextView idText, contentText, moneyText;
    public UIV3PaymentConfirmButton confirmButton;
    public UIV3TextView supplierText;
    /**
     * Groups thousands with no decimals, so a sumAmount of 150000 shows as 150,000, using the
     * default locale's grouping character.
     */
    public DecimalFormat df = new DecimalFormat("###,###");
    public String serviceType;
    public String paymentType;
    public int sumAmount = 0;
    public VietlottDataPayment paymentData;
    public String historyDetail;
    public ImageView iconImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_vietlott_payment_detail);
        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("Thanh Toán Vietlott");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Any exception while reading extras is swallowed, leaving null strings and sumAmount 0; a
        // null paymentData then makes the text-filling block below throw and skip its remaining
        // lines.
        try {
            serviceType = getIntent().getStringExtra("serviceType");
            paymentType = getIntent().getStringExtra("paymentType");
            sumAmount = getIntent().getIntExtra("sumAmount", 0);
            historyDetail = getIntent().getStringExtra("historyDetail");
            paymentData = (VietlottDataPayment) getIntent().getSerializableExtra("vietlottDataPayment");

        } catch (Exception e) {

        }
        confirmButton = findViewById(ViewIds.btnNext);
        idText = findViewById(ViewIds.tvID);
        supplierText = findViewById(ViewIds.text_ncc);
        moneyText = findViewById(ViewIds.tvMoney);
        contentText = findViewById(ViewIds.tvContent);
        iconImage = findViewById(ViewIds.image_icon);

        SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A missing or empty configService string skips the icon lookup entirely.
        if (sharedPreferences.getString("configService", null) != null && !sharedPreferences.getString("configService", null).equalsIgnoreCase("")) {
            try {
                ConfigServiceResponse config = new ConfigServiceResponse();
                // Gson replaces the placeholder instance; malformed JSON, or a null code or list
                // inside it, throws and the empty catch leaves the icon unset.
                config = new Gson().fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);
                List<ServiceGroup> configs = config.getListServiceGroup();
                if (configs != null && !configs.isEmpty()) {
                    for (ServiceGroup serviceGroup : configs) {
                        List<ServiceConfig> list = serviceGroup.getListService();
                        // The code is matched ignoring case, and break exits only this group's
                        // list, so later groups are still scanned.
                        for (ServiceConfig configServ : list) {
                            if (configServ.getServiceCode().equalsIgnoreCase("VIETLOTT")) {
                                String imgUrl = configServ.getImgUrl();
                                Glide.with(this).load(imgUrl).into(iconImage);
                                break;
                            }
                        }
                    }

                }
            } catch (Exception e) {
            }

        }
        // Wrapped in a try so a null paymentData leaves the views unfilled instead of crashing;
        // the content line joins transId and info with a space.
        try {
            supplierText.setText("Vietlott");
            idText.setText(paymentData.getAccount());
            moneyText.setText(df.format(sumAmount) + " đ");
            contentText.setText(paymentData.getTransId() + " " + paymentData.getInfo());
        } catch (Exception e) {

        }
        // The button shows a label and the same amount string, built by AppHelper from df and the
        // đ suffix; its click copies the screen's fields into a Bundle for ActivityPaymentDetail.
        confirmButton.setMoneyAndButton("Xác Nhận Và Tiếp Tục", AppHelper.appendFormattedNumberToString(df, sumAmount, new StringBuilder(), " đ"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                // paymentSelected is always WALLET and channelId always 1, whatever extras
                // arrived.
                bundle.putString("paymentSelected", "WALLET");
                bundle.putInt("sumAmount", sumAmount);
                bundle.putInt("channelId", 1);
                // historyDetail is a String, which is Serializable, so it is stored under the same
                // key the webview activity used with putExtra.
                bundle.putSerializable("historyDetail", historyDetail);
                bundle.putSerializable("vietlottDataPayment", paymentData);

                Intent intent = new Intent(UIV3VietlottPaymentDetail.this, ActivityPaymentDetail.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

    }


}
