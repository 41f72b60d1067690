/*
 * Screen for entering a new password, which checks the typed text live against three rules shown
 * as check rows. Every text change calls validatePassword, which sets each row's state and the
 * input colour and enables the continue button only when all three rules pass. On continue, the
 * input is compared with the password stored in the session: a match shows a one-button dialog,
 * and anything else is passed on to UIV3SettingPasswordConfirm.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.util2.WalletUtils;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;

import app.res2.ColorResources;
import app.res2.ViewIds;
import app.res2.LayoutRes;
import app.session.SessionManager2;
import app.text.StringUtils;

public class UIV3SettingNewPasswordActivity extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3PasswordInputView passwordInput;
    public UIV3Button continueButton;
    public UIV3TextViewCheckPassWord check1;
    public UIV3TextViewCheckPassWord check2;
    public UIV3TextViewCheckPassWord check3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_setting_new_password);
        navigationBar = findViewById(ViewIds.navigation);
        passwordInput = findViewById(ViewIds.input_password);
        check1 = findViewById(ViewIds.text_check1);
        check2 = findViewById(ViewIds.text_check2);
        check3 = findViewById(ViewIds.text_check3);
        continueButton = findViewById(ViewIds.button_continue);

        navigationBar.setTittle("");
        check1.setText("");
        // The rows start as DEACTIVE rather than ERROR, which is the same state validatePassword
        // shows for empty input.
        check1.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
        check2.setText("");
        check2.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
        check3.setText("");
        check3.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        passwordInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String password = s.toString();
                validatePassword(password);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The button stays disabled until validatePassword finds all three rules passing.
        continueButton.updateState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new password must differ from the stored one
                if(SessionManager2.getInstance(UIV3SettingNewPasswordActivity.this).getPassword().equals(passwordInput.getText().toString())){
                    OneButtonDialog dialog = new OneButtonDialog(UIV3SettingNewPasswordActivity.this);
                    dialog.setButtonText("");
                    dialog.okButton.setText(StringUtils.getText(""));
                    // The dialog button is given an empty action, so pressing it does nothing
                    // beyond what DialogButtonListener itself does, and the user stays on this
                    // screen.
                    dialog.okButton.setOnClickListener(new DialogButtonListener(dialog,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }));
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("");
                    }
                    dialog.show();
                }else {
                    Intent intent = new Intent(UIV3SettingNewPasswordActivity.this,UIV3SettingPasswordConfirm.class);
                    // The extra carries the getText() result itself, not the String built for the
                    // comparison above.
                    intent.putExtra("",passwordInput.getText());
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Null or empty input resets every row to DEACTIVE and disables the button. Otherwise each
     * rule is checked in turn, and each check sets the input colour, so the last rule alone
     * decides the final colour. For example, a 5-character alphanumeric password that passes the
     * third rule ends in black, even though the length row shows ERROR.
     */
    public void validatePassword(String password){
        if(password==null||password.isEmpty()){
            check1.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
            check2.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
            check3.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
            continueButton.updateState(false,false);

        }else {

            // Length rule: at least 8 characters, so a 7-character password fails and an
            // 8-character one passes.
            if(password.length()>=8){
                check1.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                passwordInput.setTextColor(ColorResources.uiv3_text_main_black);
            } else {
                check1.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
                passwordInput.setTextColor(ColorResources.uiv3_text_warning);
            }

            if( WalletUtils.isAlphanumeric(password)){
                check2.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                passwordInput.setTextColor(ColorResources.uiv3_text_main_black);
            } else {
                check2.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
                passwordInput.setTextColor(ColorResources.uiv3_text_warning);
            }
            if(password.matches("")){
                check3.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                passwordInput.setTextColor(ColorResources.uiv3_text_main_black);
            }else {
                check3.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
                passwordInput.setTextColor(ColorResources.uiv3_text_warning);
            }

            // The button needs all three rules at once, and they are computed again here rather
            // than read back from the rows.
            if ((password.length()>=8)&&(WalletUtils.isAlphanumeric(password))&&(password.matches(""))){
                continueButton.updateState(true,true);
            }else {
                continueButton.updateState(false,false);
            }
        }
    }
}
