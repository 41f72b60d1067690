/*
 * Shows which identity checks failed and lets the user retry or continue sign-up anyway. onCreate
 * reads the phone number, the temporary user id and two boolean results from the launching intent.
 * loadView then shows an ERROR line for each false result and hides the line for each true one.
 * The start button closes this screen; the later button opens ActivitySignUpInputName with the
 * phone number and temporary id, then closes this screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class ActivityEkycFailed extends BaseActivity {

    public UIV3NavigationBar navigationBar;
    public UIV3Button startButton;
    public UIV3TextTransparentButton laterButton;
    /**
     * Both flags default to false, as do the intent extras when absent, so a launch without extras
     * shows both failure lines.
     */
    public boolean isCorrectImage = false, isCorrectInfo = false;
    public UIV3TextViewCheckPassWord faceFailText, imageFailText;
    public String phoneNumber = "", userTempId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_ekyc_failed);

        // A missing string extra becomes an empty string, so the later button never forwards null.
        phoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        isCorrectImage = getIntent().getBooleanExtra("isCorrectImage", false);
        isCorrectInfo = getIntent().getBooleanExtra("isCorrectInfo", false);
        userTempId = getIntent().getStringExtra("userTempId") == null ? "" : getIntent().getStringExtra("userTempId");

        loadView();
    }
    private void loadView(){
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        navigationBar = findViewById(ViewIds.navigation);
        UIV3TextView stepText = findViewById(ViewIds.text_step);
        UIV3TextView ttitleText = findViewById(ViewIds.text_tittle);

        startButton= findViewById(ViewIds.button_start_indentifi);
        laterButton =  findViewById(ViewIds.button_indentifi_later);
        laterButton.updateState( true,true);
        startButton.updateState( true,true);

        navigationBar.setTittle("Xác nhận thông tin");

        faceFailText = findViewById(ViewIds.text_face_fail);
        imageFailText =  findViewById(ViewIds.text_image_fail);

        imageFailText.setText("Ảnh chụp bị lóa");
        faceFailText.setText("Khuân mặt không khớp");

        // isCorrectInfo decides the image-fail line; when it is true the line is GONE and takes no
        // layout space.
        if(isCorrectInfo){
            imageFailText.setVisibility(View.GONE);
        }else{
            imageFailText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
            imageFailText.setVisibility(View.VISIBLE);
        }

        // isCorrectImage decides the face-fail line in the same way.
        if(isCorrectImage){
            faceFailText.setVisibility(View.GONE);
        }else{
            faceFailText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
            faceFailText.setVisibility(View.VISIBLE);
        }

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to whatever activity lies below in the back stack, without
                // starting a new one.
                finish();
            }
        });
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityEkycFailed.this, ActivitySignUpInputName.class);
                intent.putExtra("phoneNumber", phoneNumber);
                intent.putExtra("userTempId", userTempId);
                startActivity(intent);
                // Finishing after startActivity removes this screen from the back stack, so back
                // from the name screen does not return here.
                finish();
            }
        });
    }
}
