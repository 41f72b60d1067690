/*
 * Asks for the current password before allowing a change. A filter strips space-separator
 * characters as they are typed. Each text change updates the hint view and enables the continue
 * button once the field is non-empty. Pressing continue compares the input with the password held
 * by SessionManager2: a match opens UIV3SettingNewPasswordActivity, and a mismatch shows a
 * one-button dialog whose confirm action is an EmptyClickListener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.session.SessionManager2;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;


public class UIV3ChangePassCurrentPass extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3PasswordInputView passwordInput;
    public UIV3TextViewCheckPassWord checkText;
    public UIV3Button continueButton;

    /**
     * This InputFilter on the password field drops every character that isCharAllowed rejects from
     * each insertion.
     */
    public final InputFilter noSpaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   android.text.Spanned dest, int dstart, int dend) {
            StringBuilder filteredString = new StringBuilder(end - start);
            boolean allInputCharAreAllowed = true;
            for (int i = start; i < end; i++) {
                char charObj = source.charAt(i);
                if (isCharAllowed(UIV3ChangePassCurrentPass.this, charObj)) {
                    filteredString.append(charObj);
                } else {
                    allInputCharAreAllowed = false;
                }
            }
            // Returning null tells the framework to accept the inserted text unchanged. For
            // example, typing "ab" returns null, while pasting "a b" returns "ab".
            if (allInputCharAreAllowed) {
                return null;
            } else {
                // Spanned input gets a SpannableString so its spans are copied onto the shortened
                // text instead of being lost.
                if (source instanceof android.text.Spanned) {
                    android.text.SpannableString spannableString = new android.text.SpannableString(filteredString);
                    android.text.TextUtils.copySpansFrom((android.text.Spanned) source, start, filteredString.length(),
                            null, spannableString, 0);
                    return spannableString;
                } else {
                    return filteredString;
                }
            }
        }
    };

    public static boolean isCharAllowed(UIV3ChangePassCurrentPass UIV3ChangePassCurrentPass, char charObj) {
        return UIV3ChangePassCurrentPass.isNotSpaceChar(charObj);
    }

    /**
     * Character.isSpaceChar is true only for Unicode space, line and paragraph separators, so tabs
     * and newlines pass this check.
     */
    public final boolean isNotSpaceChar(char charObj) {
        return !Character.isSpaceChar(charObj);
    }

    public void onPasswordChanged(String pass){
        // An empty field, as after deleting everything, resets the hint to inactive and disables
        // the continue button. It then returns before the length checks run.
        if(pass == null || pass.isEmpty()){
            checkText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
            continueButton.updateState(false,false);
            return;
        }

        if(pass.length() >= 1){
            checkText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
            passwordInput.setTextColor(ColorResources.uiv3_text_main_black);
        }else{
            checkText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
            passwordInput.setTextColor(ColorResources.uiv3_text_warning);
        }

        // Any non-empty input enables the continue button, and both flags passed to updateState
        // are equal in every call here.
        if (pass.length() >= 1){
            continueButton.updateState(true,true);
        }else {
            continueButton.updateState(false,false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_change_pass_current_pass);
        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        passwordInput = (UIV3PasswordInputView) findViewById(ViewIds.input_password);
        checkText = (UIV3TextViewCheckPassWord) findViewById(ViewIds.text_check1);
        continueButton = (UIV3Button) findViewById(ViewIds.button_continue);

        navigationBar.setTittle("");
        checkText.setText("");
        checkText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
        // The hint view starts hidden, so the state changes made in onPasswordChanged are not
        // shown unless something else makes it visible.
        checkText.setVisibility(View.GONE);

        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setFilters replaces any filters the edit text already had, so the no-space filter is the
        // only one on this field.
        passwordInput.getEditText().setFilters(new InputFilter[]{noSpaceFilter});
        passwordInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onPasswordChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // The button starts disabled because the field is empty until the first text change calls
        // onPasswordChanged.
        continueButton.updateState(false,false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text must equal the stored password exactly, case included. This
                // screen stays on the back stack beneath the next one.
                if(SessionManager2.getInstance(UIV3ChangePassCurrentPass.this).getPassword().equals(passwordInput.getText().toString())){
                    Intent intent = new Intent(UIV3ChangePassCurrentPass.this, UIV3SettingNewPasswordActivity.class);
                    startActivity(intent);
                }else{
                    BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(UIV3ChangePassCurrentPass.this);
                    baseDialog.setTitle("");
                    OneButtonDialog dialog = (OneButtonDialog) baseDialog;
                    dialog.confirmButton.setText(app.text.StringUtils.format(""));
                    EmptyClickListener listener = new EmptyClickListener();
                    // ConfirmClickListener is given the dialog and the no-op EmptyClickListener as
                    // its action.
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.ConfirmClickListener(dialog, listener));
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("");
                    }
                    dialog.show();
                }
            }
        });
    }
}
