/*
 * Collects a phone number and sends it to a WalletUserController check request, choosing the
 * register or login endpoint from the Action field. Replies come back through the ResponseListener
 * methods on this activity. A "00" reply opens the OTP screen after a register check or the
 * password screen after a login check, while other codes except "02" show the banned-number
 * dialog. On failure, a "03" reply offers to switch Action to REGISTER and resubmit, and a "02"
 * reply shows a dialog whose button actions do nothing themselves. onCreate must bind the views
 * before init and setupPolicyText use them, and the MessageDialog built in init is shared by the
 * success path and the offline path.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.core.otp.WalletUserController;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.OtpActionType;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.res2.StringIds;

import app.ui.dialog4.MessageDialog;
import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.dialog.ConfirmDialog2;
import app.dialog.ConfirmDialog2.ActionClickListener;
import app.dialog.ConfirmDialog2.ConfirmCancelListener;
import app.callback.ActionCallback;

public class SignInSignUpInputPhone extends BaseActivity implements ResponseListener {

    public UIV3NavigationBar navigationBar;
    public MessageDialog dialog;
    public UIV3TextView policyText;
    public WalletUserController presenter;
    public UIV3Button continueButton;
    public UIV3InputNormalView phoneInput;
    /**
     * Holds "LOGIN" or "REGISTER" and is compared ignoring case in submitPhone. It is set from the
     * intent extra in onCreate and onResume, and set to REGISTER by the "03" dialog.
     */
    public String Action = "LOGIN";


    @Override
    public void onSuccess(int statusCode, ApiRequest endpoint, Response2 response) {
        // Hides the spinner first, so every outcome below, including a thrown exception, leaves it
        // dismissed.
        showProgressDialog(false);
        try {
            if (response != null) {
                // Conversion and logging happen before any code check. If either throws, for
                // example when toOtpItem returns null and getOtpId is then called on it, control
                // jumps to the catch block.
                OtpItem otpItem = presenter.toOtpItem(response);
                Log.d("DEMOSDK-DEV", "otpId = " + otpItem.getOtpId());
                // A "02" code does nothing in this method.
                if (response.errorCode.equals("02") == false) {
                    if (response.errorCode.equals("00")) {
                        Intent i;
                        // Chooses the next screen by which endpoint answered. A register check
                        // goes to ActivityFillOtp with the phone, otpId and action REGISTER, and a
                        // login check goes to ActivityInputPassword with only the phone.
                        if (endpoint.equals(OtpActionType.ApiEndpoint.CHECK_PHONE_NUMBER_REGISTER)) {
                            i = new Intent(this, ActivityFillOtp.class);
                            // Spaces are stripped, so "091 234 5678" is passed on as "0912345678".
                            i.putExtra("phoneNumber", phoneInput.getText().replace(" ", ""));
                            i.putExtra("otpId", otpItem.getOtpId());
                            i.putExtra("action", "REGISTER");

                        } else {
                            i = new Intent(this, ActivityInputPassword.class);
                            i.putExtra("phoneNumber", phoneInput.getText().replace(" ", ""));
                        }
                        startActivity(i);
                    } else {
                        // Any code other than "00" and "02", such as "01", reuses the dialog from
                        // init to show a locked-number message.
                        dialog.setMessage("Số điện thoại của bạn đã bị khóa.\nVui lòng liên hệ tổng đài 18000000 (nhánh 3) để được hỗ trợ.");
                        dialog.show();
                    }


                }
            } else {
                Logger.log("DEMOSDK-DEV", Logger.LogCategory.UI, "response = null");
            }


        } catch (Exception e) {
            // Passes a null response, so onFailure only hides the spinner and shows nothing.
            onFailure(statusCode, ErrorCode.INVALID_RESPONSE, null);
        }

    }

    /**
     * Must run after onCreate binds navigationBar, phoneInput and continueButton, since every line
     * here dereferences them.
     */
    public void init() {
        navigationBar.setTittle("Nhập số điện thoại");
        phoneInput.setHintText("Số điện thoại của bạn");
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.setFilters(10);
        // The button starts disabled, and the watcher below is the only place that enables it.
        continueButton.updateState(false, false);
        phoneInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the field's raw characters: 9 characters keep the button disabled and 10
                // enable it.
                if (s.length() < 10) {
                    continueButton.updateState(false, false);
                } else {
                    continueButton.updateState(true, true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The dialog is kept in a field because onSuccess and submitPhone later change only its
        // message before showing it. Its positive button runs BannedDialogAction through
        // DialogButtonListener.
        dialog = new MessageDialog(this);
        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
        dialog.positiveButton.setOnClickListener(new DialogButtonListener(dialog, new BannedDialogAction()));
        dialog.setPositiveText(getString(StringIds.dialog_ok_button));

    }

    public void submitPhone() {

        WalletUtils.detectCarrier(phoneInput.getText().toString().replace(" ", ""));
        // The number counts as valid only when detectCarrier returns a non-empty string. Otherwise
        // the spinner is hidden and nothing else is shown.
        boolean validPhone = !WalletUtils.detectCarrier(phoneInput.getText().toString().replace(" ", "")).equals("");

        if (validPhone) {
            // Creates a new controller on each submission and points its listener at this
            // activity, so onSuccess and onFailure above receive the reply.
            presenter = new WalletUserController(this);
            presenter.responseListener = this;
            if (NetworkUtils.isNetworkAvailable(this)) {
                // REGISTER, in any letter case, selects the register check, and every other value
                // selects the login check.
                if (Action.equalsIgnoreCase("REGISTER")) {
                    presenter.requestSecureCode(phoneInput.getText().replace(" ", ""), OtpActionType.ApiEndpoint.CHECK_PHONE_NUMBER_REGISTER);
                } else {
                    presenter.requestSecureCode(phoneInput.getText().replace(" ", ""), OtpActionType.ApiEndpoint.CHECK_PHONE_NUMBER_LOGIN);
                }
            } else {
                Logger.logError("DEMOSDK-DEV", Logger.LogCategory.UI, "Network is not available");
                showProgressDialog(false);
                // Shows the offline message only while the activity is still alive, and otherwise
                // only logs.
                if (app.common.log.WalletUtils.isActivityAlive(this)) {
                    dialog.setMessage(getResources().getString(StringIds.str_network));
                    dialog.show();
                } else {
                    Logger.logError("DEMOSDK-DEV", Logger.LogCategory.UI, "Activity is not valid.");
                }
            }
        } else {
            showProgressDialog(false);
        }
    }

    @Override
    public void onFailure(int statusCode, ErrorCode errorType, Response2 response) {
        // With a null response, hiding the spinner is all this method does.
        showProgressDialog(false);
        if (response != null) {
            Log.d("DEMOSDK-DEV", "errorCode = " + response.errorCode);
            // In the "03" case, Continue sets Action to REGISTER and calls submitPhone again, so
            // the same number is resent to the register endpoint. Skip runs
            // PhoneNotExistCancelAction.
            if (response.errorCode.equals("03")) {
                ConfirmDialog2 dialog = new ConfirmDialog2(this);
                if (dialog.titleText != null) {
                    dialog.titleText.setText("Thông Báo");
                }
                if (dialog.negativeButton != null) {
                    dialog.negativeButton.setText("Bỏ qua");
                }
                if (dialog.positiveButton != null) {
                    dialog.positiveButton.setText("Tiếp tục");
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                }
                dialog.negativeButton.setOnClickListener(new ConfirmCancelListener(dialog, new PhoneNotExistCancelAction()));
                dialog.positiveButton.setOnClickListener(new ActionClickListener(dialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        Action = "REGISTER";
                        submitPhone();
                    }
                }));
                // Uses the flagged Html.fromHtml on API 24 and above and the one-argument form on
                // older versions. The message is the string resource followed by a coloured
                // trailing label.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    dialog.setMessage(Html.fromHtml(getString(StringIds.phone_not_exist) + "<font color=#057aff> Tiếp tục", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    dialog.setMessage(Html.fromHtml(getString(StringIds.phone_not_exist) + "<font color=#057aff> Tiếp tục"));
                }
                dialog.show();
            }

            // The two code checks are independent ifs, and one code matches at most one of them.
            if (response.errorCode.equals("02")) {
                ConfirmDialog2 dialog = new ConfirmDialog2(this);
                if (dialog.titleText != null) {
                    dialog.titleText.setText("Thông Báo");
                }
                if (dialog.negativeButton != null) {
                    dialog.negativeButton.setText("Bỏ qua");
                }
                if (dialog.positiveButton != null) {
                    dialog.positiveButton.setText("Tiếp tục");
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                }
                dialog.negativeButton.setOnClickListener(new ConfirmCancelListener(dialog, new PhoneExistCancelAction()));
                // Both buttons get callbacks whose onAction does nothing, so only the listener
                // wrappers act on a tap.
                dialog.positiveButton.setOnClickListener(new ActionClickListener(dialog, new PhoneExistContinueAction()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    dialog.setMessage(Html.fromHtml(getString(StringIds.phone_exist) + "<font color=#057aff> Tiếp tục", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    dialog.setMessage(Html.fromHtml(getString(StringIds.phone_exist) + "<font color=#057aff> Tiếp tục"));
                }
                dialog.show();

            }

        }

    }

    public void setupPolicyText() {
        SpannableString spannableString = new SpannableString("Chọn tiếp tục và đồng ý với Điều khoản & Điều kiện của SamplePay");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Tapping the span opens ActivityPolicyView on top of this screen.
                startActivity(new Intent(SignInSignUpInputPhone.this, ActivityPolicyView.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The superclass applies link styling first, then the underline is removed, so the
                // span keeps the link colour without an underline.
                ds.setUnderlineText(false);
            }
        };
        // the clickable range covers the terms and conditions part of the text
        spannableString.setSpan(clickableSpan, 27, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyText.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the span from flashing a background colour when pressed.
        policyText.setHighlightColor(Color.TRANSPARENT);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById below, or the lookups have no layout to search.
        setContentView(LayoutRes.activity_sig_in_sig_up_input_phone);
        // A missing "action" extra defaults to LOGIN.
        Action = getIntent().getStringExtra("action") == null ? "LOGIN" : getIntent().getStringExtra("action");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setTouchClearsFocus(false);
        // policyText is bound before setupPolicyText runs, and the other views before init,
        // because both methods use them at once.
        policyText = (UIV3TextView) findViewById(ViewIds.text_policy);
        setupPolicyText();
        continueButton = (UIV3Button) findViewById(ViewIds.button_continue);
        phoneInput = (UIV3InputNormalView) findViewById(ViewIds.input_phone);
        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        init();
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the spinner before submitting. Each path in submitPhone that sends no
                // request hides it, and the request path hides it in onSuccess or onFailure.
                showProgressDialog(true);
                submitPhone();
                // Hides the keyboard after submitPhone returns, including when the request path
                // was taken.
                app.common.log.WalletUtils.hideKeyboard(SignInSignUpInputPhone.this, v);

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // This runs after onCreate and on every return to the screen. Any earlier REGISTER
            // from the "03" dialog reverts to the intent's action, or LOGIN when none is given.
            Action = getIntent().getStringExtra("action") == null ? "LOGIN" : getIntent().getStringExtra("action");
        } catch (Exception e) {

        }

    }
}
