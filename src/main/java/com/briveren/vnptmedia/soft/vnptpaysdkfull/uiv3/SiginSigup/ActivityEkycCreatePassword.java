/*
 * Shows the create-password screen and checks the typed password live. onCreate inflates the
 * layout, titles the navigation bar, sets the continue button to updateState(false, false) and
 * both rule hints to DEACTIVE, then registers a text watcher. On each change the watcher resets
 * the field colour to black and calls validatePassword. That method sets each hint to ACTIVE or
 * ERROR, picks the field colour and calls updateState(true, true) only when both rules pass.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;


import app.res2.ColorResources;
import app.res2.ViewIds;
import app.res2.LayoutRes;

public class ActivityEkycCreatePassword extends BaseActivity {

    /**
     * These are kept as fields because validatePassword updates them long after onCreate, whenever
     * the watcher fires.
     */
    public UIV3Button continueButton;
    public UIV3TextViewCheckPassWord checkEightChars, checkDigitAndLetter;
    public UIV3PasswordInputView passwordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.activity_ekyc_create_password);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        UIV3NavigationBar navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("Tạo mật khẩu mới");

        continueButton = findViewById(ViewIds.button_continue);
        continueButton.updateState( false, false);

        passwordInput = findViewById(ViewIds.input_password);
        checkEightChars = findViewById(ViewIds.text_check_password_8_character);
        checkDigitAndLetter = findViewById(ViewIds.text_check_password_ditgit_and_character);

        checkEightChars.setText("Tối thiểu 8 ký tự");
        checkEightChars.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
        checkDigitAndLetter.setText("Bao gồm cả chữ và số");
        checkDigitAndLetter.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);

        passwordInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordInput.setTextColor(ColorResources.uiv3_text_main_black);
                // validatePassword runs after the reset to black, so its colour choice wins; for
                // empty text it sets no colour and the field stays black.
                validatePassword(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Each setTextColor call overwrites the last one, so the alphanumeric branch decides the final
     * colour and repeats the length result for that reason. Example: "abc123" has length 6, so the
     * eight-character hint goes ERROR and the colour goes to warning. If
     * WalletUtils.isAlphanumeric accepts it, that hint goes ACTIVE, but the colour stays warning
     * and the button gets updateState(false, false).
     */
    public void validatePassword(String passwordFromEditText) {
        if (passwordFromEditText != null && !passwordFromEditText.isEmpty()) {

            // Kiểm tra chuỗi là chữ và số
            boolean isAlphanumericPass =app.common.log.WalletUtils.isAlphanumeric(passwordFromEditText);

            // Kiểm tra độ dài chuỗi
            boolean isLongEnoughPass = passwordFromEditText.length() >= 8;

            if(isLongEnoughPass){
                checkEightChars.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                passwordInput.setTextColor(ColorResources.uiv3_text_main_black);
            }else{
                checkEightChars.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
                passwordInput.setTextColor(ColorResources.uiv3_text_warning);
            }

            if(isAlphanumericPass){
                checkDigitAndLetter.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                passwordInput.setTextColor(isLongEnoughPass ? ColorResources.uiv3_text_main_black : ColorResources.uiv3_text_warning);
            }else{
                checkDigitAndLetter.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
                passwordInput.setTextColor(ColorResources.uiv3_text_warning);
            }

            if(isLongEnoughPass && isAlphanumericPass){
                continueButton.updateState( true, true);
            }else{
                continueButton.updateState( false, false);
            }
        } else {
            checkEightChars.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
            checkDigitAndLetter.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
            continueButton.updateState( false, false);
        }
    }


}
