/*
 * Shows the name and ID number returned by identity verification and forwards them to password
 * creation. onCreate copies four string extras, turning null into an empty string, then loadView
 * fills two text boxes and wires the continue button. The continue button starts
 * ActivityEkycCreatePassword with the phone number, trimmed name, temporary id, trimmed ID number
 * and a fromEkyc flag set to true.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3TextBox;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class ActivityEkycSuccess  extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3Button continueButton;
    public UIV3TextBox nameBox, infoBox;
    /**
     * These default to empty strings, so the trim calls in the click handler cannot hit null.
     */
    public String fullName = "", phoneNumber = "", idNumber = "", userTempId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_eyc_success);


        phoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        fullName = getIntent().getStringExtra("fullName") == null ? "" : getIntent().getStringExtra("fullName");
        idNumber = getIntent().getStringExtra("idNumber") == null ? "" : getIntent().getStringExtra("idNumber");
        userTempId = getIntent().getStringExtra("userTempId") == null ? "" : getIntent().getStringExtra("userTempId");

        loadView();
    }

    private void loadView(){
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = findViewById(ViewIds.navigation);
        UIV3TextView stepText = findViewById(ViewIds.text_step);
        UIV3TextView ttitleText = findViewById(ViewIds.text_tittle);
        nameBox = findViewById(ViewIds.text_box_name);
        infoBox = findViewById(ViewIds.text_box_info);
        // Each box first gets fixed default content, which is replaced below only when the
        // matching extra is non-empty.
        nameBox.setTextTittle("Tên chủ thẻ");
        nameBox.setContent("Nguyễn Văn A");
        infoBox.setTextTittle("Số CMND");
        infoBox.setContent("000 000 000");

        continueButton = findViewById(ViewIds.button_continue);
        navigationBar.setTittle("Xác nhận thông tin");
        continueButton.updateState( true, true);

        // Displayed values are upper-cased and trimmed, so " abc def " shows as "ABC DEF", while
        // the forwarded values are only trimmed.
        if(fullName != null && !fullName.equalsIgnoreCase("")){
            nameBox.setContent(fullName.toUpperCase().trim());
        }

        if(idNumber != null && !idNumber.equalsIgnoreCase("")){
            infoBox.setContent(idNumber.toUpperCase().trim());
        }


        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityEkycSuccess.this, ActivityEkycCreatePassword.class);
                intent.putExtra("phoneNumber", phoneNumber);
                intent.putExtra("fullName", fullName.trim());
                intent.putExtra("userTempId", userTempId);
                intent.putExtra("idNumber", idNumber.trim());
                intent.putExtra("fromEkyc", true);
                // This screen is not finished, so back from password creation returns here with
                // the same extras.
                startActivity(intent);
            }
        });

    }

}
