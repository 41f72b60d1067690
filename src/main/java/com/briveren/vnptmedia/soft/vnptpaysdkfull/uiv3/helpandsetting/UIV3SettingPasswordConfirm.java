/*
 * Confirmation screen where the user retypes the new password received in the launching intent.
 * Each edit is compared with that password, and only an exact match activates the check label and
 * the continue button. Continue checks the network, shows a progress dialog and asks
 * WalletUserController to change the password using the session's phone, user id and stored
 * password. Because the activity is the controller's listener, the outcome arrives in onSuccess or
 * onFailure, which both hide the progress dialog. A "00" success code logs the session out, saves
 * the new password and offers a dialog that restarts at ActivityHome.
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.common.log.NetworkUtils;
import app.core.otp.WalletUserController;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.session.SessionManager2;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.ui.dialog4.MessageDialog;

import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import app.text.StringUtils;

public class UIV3SettingPasswordConfirm extends BaseActivity implements ResponseListener {

    public UIV3NavigationBar navigationBar;
    public UIV3PasswordInputView passwordInput;
    public UIV3Button continueButton;
    public UIV3TextViewCheckPassWord checkText;
    /**
     * Replaced in onCreate by the launching intent's extra; every keystroke is compared against
     * it, and it is the value sent and saved as the new password.
     */
    public String newPassword = "";
    /**
     * Created in onCreate with this activity as listener, so change-password results reach
     * onSuccess and onFailure.
     */
    public WalletUserController walletUserController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar flag makes the status bar icons dark for a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_setting_password_confirm);

        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        passwordInput = (UIV3PasswordInputView) findViewById(ViewIds.input_password);
        checkText = (UIV3TextViewCheckPassWord) findViewById(ViewIds.text_check1);
        continueButton = (UIV3Button) findViewById(ViewIds.button_continue);
        navigationBar.setTittle("");
        checkText.setText("");
        walletUserController = new WalletUserController(this);
        // Set before any click can trigger changePassword, so no response is delivered without a
        // listener.
        walletUserController.listener = this;
        // Starts unmatched, consistent with the continue button being disabled below.
        checkText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
        newPassword = getIntent().getStringExtra("");

        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // onTextChanged receives the whole current text, so the match is re-evaluated after every
        // edit, including deletions.
        passwordInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkPasswordMatch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // setFilters replaces any filters already on the EditText with this single password
        // filter.
        passwordInput.getEditText().setFilters(new InputFilter[]{new PasswordInputFilter()});

        // Disabled until checkPasswordMatch sees an exact match.
        continueButton.updateState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network no request is sent; a message dialog reports it and its OK
                // button runs a no-op callback.
                if (NetworkUtils.isNetworkAvailable(UIV3SettingPasswordConfirm.this)) {
                    showProgressDialog(true);
                    // The progress dialog stays visible until onSuccess or onFailure hides it.
                    walletUserController.changePassword(SessionManager2.getInstance(UIV3SettingPasswordConfirm.this).getPhone(), SessionManager2.getInstance(UIV3SettingPasswordConfirm.this).getUserId(), SessionManager2.getInstance(UIV3SettingPasswordConfirm.this).getPassword(), newPassword, ApiEndpoint.CHANGE_PASSWORD);
                } else {
                    MessageDialog messageDialog = new MessageDialog(UIV3SettingPasswordConfirm.this);
                    messageDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    messageDialog.setMessage(getString(StringIds.str_network));
                    messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new NoOpDialogCallback()));
                    messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
                    messageDialog.show();
                }
            }
        });
    }

    /**
     * Case-sensitive exact comparison: with newPassword "abc123", typing "abc12" keeps the button
     * disabled, "abc123" enables it and activates the label, and one more character disables it
     * again.
     */
    public void checkPasswordMatch(String textCompare) {
        if (newPassword.equals(textCompare)) {
            checkText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
            continueButton.updateState(true, true);
        } else {
            continueButton.updateState(false, false);
            checkText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
        }
    }

    @Override
    public void onSuccess(int requestId, ApiRequest request, Response2 response) {
        showProgressDialog(false);
        if (response == null) {
            // A null response leaves the screen unchanged with the progress dialog already hidden.
            return;
        }
        if (response.errorCode != null && response.errorCode.equals("00")) {
            // The session is marked logged out and the stored "password" value is overwritten, so
            // later reads of the session password return the new one.
            SessionManager2.getInstance(this).setLoggedIn(false);
            SessionManager2.getInstance(this).preferences.putString("password", newPassword);
            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setMessageText("");
            TextView descriptionView = dialog.messageView;
            if (descriptionView != null) {
                descriptionView.setText("");
            }
            dialog.confirmButton.setText(StringUtils.orEmpty(""));
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(UIV3SettingPasswordConfirm.this, ActivityHome.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back from ActivityHome
                    // cannot return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }));
            dialog.show();
        }
    }

    @Override
    public void onFailure(int requestId, ErrorCode errorCode, Response2 message) {
        showProgressDialog(false);
        if (message == null) {
            return;
        }
        OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setMessageText("");
        // The description is looked up in AppConstants.mainResponseMessages; a description with no
        // entry, or a null mapping, falls back to the fixed "system busy, try again" text.
        String msg = AppConstants.mainResponseMessages.get(message.errorDescription) == null ? "Hệ thống đang bận, vui lòng thử lại!" : AppConstants.mainResponseMessages.get(message.errorDescription);
        dialog.setButtonText(msg);
        dialog.confirmButton.setText(StringUtils.orEmpty(""));
        // The button is wrapped with a no-op listener, so pressing it adds no action beyond what
        // DialogButtonListener does itself.
        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListener()));
        dialog.show();
    }
}
