package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.personinfo.pvi.PersonInfo;
import res.wallet.sdk.core.app.R;
import app.res2.ViewIds;
import pvi.ui.person.PersonTransactionItemView;

/**
 * Review step of the PVI purchase: lists the insured people ("data", JSON) and the fee, then opens
 * payment method selection with the PVI extras, as PVIHospitalActivity does.
 */
public class UIV3PVITransactionInfo extends BaseActivity {

    public int numberOfUsers, realFee, totalFee;
    public long timeStart;
    public String moneyValue;
    public ArrayList<PersonInfo> personInfos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_pvi_transaction_info);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        numberOfUsers = getIntent().getIntExtra("numberUser", 1);
        realFee = getIntent().getIntExtra("realFee", 0);
        totalFee = getIntent().getIntExtra("totalFee", 0);
        timeStart = getIntent().getLongExtra("timeStart", 0);
        moneyValue = getIntent().getStringExtra("moneyValue");
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            ArrayList<PersonInfo> list = new Gson().fromJson(data, new TypeToken<ArrayList<PersonInfo>>() {}.getType());
            if (list != null) {
                personInfos = list;
            }
        }

        UIV3NavigationBar navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("Thông tin giao dịch");

        LinearLayout container = findViewById(ViewIds.container_content);
        for (PersonInfo person : personInfos) {
            PersonTransactionItemView item = new PersonTransactionItemView(this);
            item.nameText.setText(person.name);
            item.birthdayText.setText(person.birthday);
            item.genderText.setText(person.gender == 1 ? "Nam" : person.gender == 2 ? "Nữ" : "");
            item.idText.setText(person.idNumber);
            item.addressText.setText(person.address);
            item.emailText.setText(person.email);
            item.phoneText.setText(person.phone);
            // Rows without a value are hidden.
            item.llId.setVisibility(TextUtils.isEmpty(person.idNumber) ? View.GONE : View.VISIBLE);
            item.llAddress.setVisibility(TextUtils.isEmpty(person.address) ? View.GONE : View.VISIBLE);
            item.llEmail.setVisibility(TextUtils.isEmpty(person.email) ? View.GONE : View.VISIBLE);
            item.llPhone.setVisibility(TextUtils.isEmpty(person.phone) ? View.GONE : View.VISIBLE);
            container.addView(item);
        }

        UIV3TextView totalText = findViewById(ViewIds.tvTotal);
        totalText.setText(new DecimalFormat("###,###").format(realFee) + "đ");

        UIV3Button continueButton = findViewById(ViewIds.button_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIV3PVITransactionInfo.this, ActivityPaymentMethodSelection.class);
                intent.putExtra("paymentType", "PVI");
                intent.putExtra("sumAmount", realFee);
                intent.putExtra("serviceType", "51");
                intent.putExtra("supplierValue", "PVI");
                intent.putExtra("supplierName", "PVI");
                intent.putExtra("feeType", 2);
                intent.putExtra("personInfor", personInfos);
                intent.putExtra("moneyValue", moneyValue);
                intent.putExtra("timeStart", timeStart);
                startActivity(intent);
            }
        });
    }
}
