/*
 * Confirms an e-mail address by OTP. onCreate shows a masked form of the session's e-mail, then
 * waits for the six-character PIN field to report an entry. The entered PIN and the otpId from the
 * launching Intent go to WalletUserController.verifyOtp. Its result comes back through onSuccess
 * or onFailure because the activity registers itself as the controller's listener. On a "00"
 * success the session's e-mail status becomes 1 and the activity finishes with RESULT_OK; failures
 * show the error inline and keep the screen open for another try.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;

import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.MessageDialog;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.OtpActionType;
import app.util2.WalletUtils;
import app.common.log.Logger;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.util.AppHelper;

import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class ConfirmOtpEmailActivity extends BaseActivity implements BaseController.ResponseListener {

    public static final String className = ConfirmOtpEmailActivity.class.getName();
    public WalletUserController presenter;
    public String otpId = "";
    public PinEntryEditText pinEntry;
    public com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText.OnPinEnteredListener pinEnteredListener;
    public CustomTextView errorText;
    public String enteredPin;

    @Override
    public void onSuccess(int requestType, ApiRequest request, Response2 mResponse) {
        // Hides the progress indicator started when the PIN was submitted; keyboard hiding is best
        // effort, and any exception from it is ignored.
        showProgressDialog(false);
        try {
            WalletUtils.hideKeyboard(this, getCurrentFocus());
        } catch (Exception e) {

        }
        // Only error code "00" counts as verified; any other code leaves the screen unchanged and
        // shows no message.
        if (mResponse != null && mResponse.errorCode.equalsIgnoreCase("00")) {
            SessionManager2.getInstance(ConfirmOtpEmailActivity.this).setEmailStatus(1);
            // RESULT_OK tells the calling screen that the e-mail is now verified.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onFailure(int requestType, BaseController.ErrorCode mErrorCode, Response2 mResponse) {
        showProgressDialog(false);

        try {
            WalletUtils.hideKeyboard(this, getCurrentFocus());
        } catch (Exception e) {

        }
        // A null response means no server answer, so a fixed message is shown; otherwise the
        // server's errorDescription is displayed.
        errorText.setText(mResponse == null ? "Hệ thống đang bận, vui lòng thử lại!" : mResponse.errorDescription);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.signup_fragment_input_otp);
        otpId = getIntent().getStringExtra("otpId");
        presenter = new WalletUserController(this);
        // Registering this activity as the listener routes verifyOtp results to onSuccess and
        // onFailure.
        presenter.listener = this;
        ((ImageView) findViewById(ViewIds.backImg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        String userEmail = SessionManager2.getInstance(ConfirmOtpEmailActivity.this).getEmail();
        StringBuilder maskSuffix = AppHelper.newBuilderFromString("***");
        String username;
        // Start index passed to appendSubstringFrom: the e-mail length minus 13 when the address
        // has at least 13 characters, otherwise the length minus 3. A 20-character address gives
        // 7, and a 10-character one also gives 7.
        int lencountLetter = 13;
        if (userEmail.length() - lencountLetter >= 0) {
            lencountLetter = userEmail.length() - lencountLetter;
        } else {
            lencountLetter = userEmail.length() - 3;
        }
        // Only a prefix of the e-mail address is shown, the rest is masked
        username = AppHelper.appendSubstringFrom(userEmail, lencountLetter, maskSuffix);
        CustomTextView tvOtpDes = findViewById(ViewIds.tvOtpDes);
        // The string resource is a format pattern that receives the masked address.
        tvOtpDes.setText(String.format(getResources().getString(StringIds.input_otp_email_des), username));

        errorText = (CustomTextView) findViewById(ViewIds.invalid_phone_error);
        pinEntry = (PinEntryEditText) findViewById(ViewIds.txt_pin_entry1);
        pinEntry.setMaxLength(6);
        pinEnteredListener = new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence pin) {
                Logger.debug(className, Logger.LogCategory.UI, " onPinEntered");
                enteredPin = pin.toString();
                // An empty PIN is never sent; a message dialog is shown instead, and its OK
                // callback does nothing.
                if (enteredPin == null || enteredPin.equals("")) {
                    Logger.logWarning(className, Logger.LogCategory.UI, "Network is not available");
                    MessageDialog networkDialog = new MessageDialog(ConfirmOtpEmailActivity.this);
                    networkDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    networkDialog.setMessage(getString(StringIds.str_network));
                    networkDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(networkDialog, new ConfirmOtpNoOpCallbackB()));
                    networkDialog.setButtonText(getString(StringIds.dialog_ok_button));
                    networkDialog.show();
                    return;
                }
                enteredPin = pin.toString();
                // Stops when the activity is already destroyed, so no progress dialog or request
                // starts for a dead window.
                if (isDestroyed() || !WalletUtils.isActivityAlive(ConfirmOtpEmailActivity.this)) {
                    return;
                }
                showProgressDialog(true);
                if (WalletUtils.isActivityAlive(ConfirmOtpEmailActivity.this)) {
                    Otp otp = new Otp();
                    otp.setId(otpId);
                    // The PIN travels in the Otp's additionalInfo field, paired with the otpId
                    // received from the launching Intent.
                    otp.setAdditionalInfo(enteredPin);

                    showProgressDialog(true);
                    // VERIFY_EMAIL selects the endpoint, and the session's user id identifies the
                    // account.
                    presenter.verifyOtp(otp, SessionManager2.getInstance(ConfirmOtpEmailActivity.this).getUserId(), OtpActionType.ApiEndpoint.VERIFY_EMAIL);
                    return;
                }
                app.ui.dialog4.MessageDialog mDialog = new app.ui.dialog4.MessageDialog(ConfirmOtpEmailActivity.this);
                mDialog.setTitle(getString(StringIds.app_name));
                mDialog.setMessage(getString(StringIds.str_network));
                mDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(mDialog, new ConfirmOtpNoOpCallbackA()));
                mDialog.setButtonText(getString(StringIds.dialog_ok_button));
                mDialog.show();
            }
        };
        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            // The field is cleared before the listener is attached.
            pinEntry.reset();
            pinEntry.setOnPinEnteredListener(pinEnteredListener);
        }

    }
}
