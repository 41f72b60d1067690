/*
 * Shows a screen that lists three benefits of identification and offers two ways forward: start,
 * which opens a method-choice dialog and copies the chosen method into this activity when its
 * continue button is pressed, or later, which opens the sign-up name screen. The phone number read
 * from the launching intent is the only data passed on. The text button in the guide box has a
 * listener that does nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideInfoWithTextButton;

import app.ui.dialog4.IdentifierMethodDialog;

import sdk.wallet.full.ui.res.R;

public class ActivityIndentifierChoseMethod extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3GuideInfoWithTextButton guideInfo;
    public UIV3TextViewCheckPassWord checkPassword1;
    public UIV3TextViewCheckPassWord checkPassword2;
    public UIV3TextViewCheckPassWord checkPassword3;
    public UIV3Button startButton;
    public UIV3TextTransparentButton laterButton;

    /**
     * Kept non-null: it is empty when the launching intent has no such extra, and it is forwarded
     * unchanged to the name screen.
     */
    public String phoneNumber = "";
    /**
     * Stays 0, the int default, until the dialog's continue button is pressed.
     */
    public int selectedMethod;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indentifier_chose_method);
        // A missing extra maps to an empty string, so later code never puts a null phone number
        // into an intent.
        phoneNumber = getIntent().getStringExtra("phoneNumber") != null ? getIntent().getStringExtra("phoneNumber") : "";
        if(getIntent().getStringExtra("userTempId") != null) {
            getIntent().getStringExtra("userTempId");
        }

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // setSystemUiVisibility replaces the whole flag set, so only the light status bar flag is
        // left in effect.
        decorView.setSystemUiVisibility(uiOptions);

        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        guideInfo = (UIV3GuideInfoWithTextButton) findViewById(R.id.guide_info);
        checkPassword1 = (UIV3TextViewCheckPassWord) findViewById(R.id.text_check_1);
        checkPassword2 = (UIV3TextViewCheckPassWord) findViewById(R.id.text_check_2);
        checkPassword3 = (UIV3TextViewCheckPassWord) findViewById(R.id.text_check_3);
        startButton = (UIV3Button) findViewById(R.id.button_start_indentifi);
        laterButton = (UIV3TextTransparentButton) findViewById(R.id.button_indentifi_later);

        navigationBar.setTittle("Mở tài khoản ví");
        guideInfo.setTextContent("Xin chào, để bảo vệ tài khoản, bạn vui lòng định danh");
        guideInfo.setTextButton("Định danh là gì ?");
        guideInfo.setClick(new NoOpClickListener());

        // All three benefit rows get the same ACTIVE state, so none of them is shown differently
        // from the others.
        checkPassword1.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
        checkPassword1.setText("Tài khoản của bạn được công nhận và bảo vệ theo pháp luật");

        checkPassword2.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
        checkPassword2.setText("Tất cả hạn mức giao dịch thanh toán của bạn đều ở mức cao");

        checkPassword3.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
        checkPassword3.setText("Tận hưởng trọn vẹn các dịch vụ và ưu đãi");

        // Both buttons get the same true, true state that the password screen gives its button
        // once enough text is typed; there is no input here to wait for.
        startButton.updateState(true, true);
        laterButton.updateState(true, true);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press builds a new dialog, so the listener below is bound to that instance
                // only.
                final IdentifierMethodDialog dialog = new IdentifierMethodDialog(ActivityIndentifierChoseMethod.this);
                dialog.show();

                dialog.continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The choice is read before dismiss, so the stored value is what the
                            // dialog held when continue was pressed.
                            selectedMethod = dialog.selectedMethod;

                            dialog.dismiss();
                        } catch (Exception ex) {

                        }
                    }
                });

            }
        });

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished, so pressing back on the name screen returns here.
                Intent intent = new Intent(ActivityIndentifierChoseMethod.this, ActivitySignUpInputName.class);
                intent.putExtra("phoneNumber", phoneNumber);
                startActivity(intent);
            }
        });

    }
}
