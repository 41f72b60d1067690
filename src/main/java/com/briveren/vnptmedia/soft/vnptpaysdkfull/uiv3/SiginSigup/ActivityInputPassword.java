/*
 * Logs a user in with a phone number and password, and can instead request an OTP to reset the
 * password. A password of at least 8 characters enables continue, which calls
 * WalletUserController.login with this activity as listener; replies come back through onSuccess
 * and onFailure. On success the wallet data is parsed with Gson and saved, the push token is
 * registered in the background if needed, and the home screen opens. The shared flag
 * resetPasswordFlow tells onFailure which request a reply belongs to: requestOtp sets it and each
 * login attempt clears it. Both flows replace authRequest with a new controller before sending.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import com.google.gson.Gson;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.ui.dialog4.MessageDialog;
import app.ui.dialog4.MessageDialog.DialogButtonListener;

import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.OtpActionType;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.util.AppHelper;
import app.core.notify.store.AppPreferences;
import app.session.SessionManager2;
import app.wallet.api.NotificationApi;
import app.signup.dialog.ErrorDialog;
import app.ui.dialog4.AlertDialogUiv3;
import app.ui.dialog4.DismissDialogClickListener;
import app.ui.dialog4.DismissDialogOnClickListener;
import app.ui.dialog5.BaseDialogFragment;

import sdk.wallet.full.ui.res.R;

public class ActivityInputPassword extends BaseActivity implements BaseController.ResponseListener {

    public UIV3NavigationBar navigationBar;
    public UIV3PasswordInputView passwordInput;
    public UIV3Button continueButton;
    public UIV3TextView wrongPassText;

    /**
     * Holds the push token and the phone number it was last registered for, read in onSuccess and
     * written by NotifyAsyncTask.
     */
    public AppPreferences userSession;
    public SessionManager2 walletManager;
    public String phoneNumber = "";
    public MessageDialog alertDialog;
    /**
     * A new controller is made for every login and OTP request; onFailure uses the latest one to
     * turn a reply into an OtpItem.
     */
    public WalletUserController authRequest;
    public int maxAttempts;
    /**
     * Set once an OTP reset request is made; until the next login attempt onFailure treats replies
     * as part of the reset flow, not the login.
     */
    public boolean resetPasswordFlow = false;
    /**
     * Holds the last network error dialog shown by onFailure.
     */
    public ErrorDialog errorDialog;
    /**
     * Increased each time a reset reply with code 138 opens the OTP screen.
     */
    public int otpAttemptCount = 0;

    @Override
    public void onSuccess(final int requestId, final ApiRequest request, final Response2 response) {
        // The progress dialog is hidden first so it goes away on every path, including a null
        // response.
        showProgressDialog(false);
        try {
            if (response != null) {
                // Moves on only when errorCode is "00" and the request is not the reset-password
                // phone check; any other reply reaching here leaves the screen as it is.
                if (!request.equals(OtpActionType.ApiEndpoint.CHECK_PHONE_NUMBER_RESET_PASSWORD) && response.errorCode.equals("00")) {
                    Gson jsonParser = new Gson();
                    if (response.data != null) {
                        Logger.log("WALLETSDK-DEV", Logger.LogCategory.COMMON, " - token = ***");
                        // The data is turned into a string and parsed as WalletInfor; a parse
                        // failure drops to the catch below.
                        WalletInfor walletInfor = jsonParser.fromJson(response.data.toString(), WalletInfor.class);
                        WalletUser walletUser = walletInfor.getWalletUser();
                        walletInfor.getWallet();
                        walletInfor.getWalletAccount();
                        if (walletUser != null) {
                            walletManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                            // Saves the user, the wallet info, the refresh token and the password
                            // as typed, and only when the reply has a wallet user.
                            walletManager.saveLoginInfo(walletUser, walletInfor, response.tokenRefresh, passwordInput.getText());
                        }
                    }
                    // Register the push token when it was not yet sent for this phone number
                    if (phoneNumber != null) {
                        if (userSession.getFirebaseMsisdn() != null) {
                            // The token is sent again when the stored number differs from
                            // phoneNumber (ignoring case) or the update flag is not set; a
                            // matching number with the flag set skips the call.
                            if (!(userSession.getFirebaseMsisdn().equalsIgnoreCase(phoneNumber) && userSession.isKeyUpdateFirebase())) {
                                if (!TextUtils.isEmpty(userSession.getFirebaseToken())) {
                                    // An empty or null token is never sent.
                                    new NotifyAsyncTask(phoneNumber, userSession.getFirebaseToken()).execute(new String[0]);
                                }
                            }
                        } else if (!TextUtils.isEmpty(userSession.getFirebaseToken())) {
                            new NotifyAsyncTask(phoneNumber, userSession.getFirebaseToken()).execute(new String[0]);
                        }
                    }
                    // finish() does not cancel the AsyncTask, so its result is still saved after
                    // this screen closes.
                    WalletUtils.startHomeActivity(this);
                    finish();
                }
            } else {
                Logger.log("WALLETSDK-DEV", Logger.LogCategory.UI, "response = null");
            }
        }
        catch (Exception e) {
            // A failure while parsing or saving becomes INVALID_RESPONSE with a null response;
            // with the network up, onFailure then only hides the progress dialog.
            this.onFailure(requestId, BaseController.ErrorCode.INVALID_RESPONSE, null);
        }
    }

    /**
     * Starts the reset flow. If the carrier lookup for phoneNumber gives an empty string, it only
     * hides the progress dialog and returns, with no message and the flag unchanged.
     */
    public void requestOtp() {
        WalletUtils.detectCarrier(phoneNumber);
        if (WalletUtils.detectCarrier(phoneNumber).equals("")) {
            showProgressDialog(false);
            return;
        }
        // Set before sending so that the reply is read as part of the reset flow in onFailure.
        resetPasswordFlow = true;
        authRequest = new WalletUserController(this);
        authRequest.listener = this;
        if (NetworkUtils.isNetworkConnected(this)) {
            this.authRequest.requestSecureCode(phoneNumber, OtpActionType.ApiEndpoint.CHECK_PHONE_NUMBER_RESET_PASSWORD);
        } else {
            showProgressDialog(false);
            Logger.logError("WALLETSDK-DEV", Logger.LogCategory.UI, "Network is not available");
            if (app.common.log.WalletUtils.isActivityAlive(this)) {
                // Created once and reused by later offline attempts.
                if (alertDialog == null) {
                    alertDialog = new MessageDialog(this);
                }
                alertDialog.setPositiveText(getResources().getString(R.string.str_network));
                alertDialog.show();
            } else {
                Logger.logError("WALLETSDK-DEV", Logger.LogCategory.UI, "Activity is not valid.");
            }
        }
    }

    @Override
    public void onFailure(final int requestId, final BaseController.ErrorCode errorCode, final Response2 response) {
        showProgressDialog(false);
        // The offline check comes first: whatever the error code, a network error dialog is shown
        // unless the activity is finishing.
        if (!NetworkUtils.isNetworkConnected(this)) {
            if (!this.isFinishing()) {
                (this.errorDialog = ErrorDialog.newInstance(ErrorDialog.ErrorType.NETWORK_ERROR, 0, new NetworkErrorCallback(), new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(final DialogInterface dialogInterface) {
                        // finishAffinity closes this activity and the activities below it in the
                        // same task.
                        ActivityInputPassword.this.finishAffinity();
                    }
                })).setCancelable(false);
                BaseDialogFragment.showDialog(this, this.errorDialog);
            }
        } else if (response != null) {
            if (this.resetPasswordFlow) {
                // Code 138 opens the OTP screen with the reply's otpId and the RESET_PASSWORD
                // action, and returns before the check below.
                if (response.errorCode.equals("138")) {
                    try {
                        ++this.otpAttemptCount;
                        final OtpItem otpItem = this.authRequest.toOtpItem(response);
                        final Intent intent = new Intent(this, ActivityFillOtp.class);
                        intent.putExtra("phoneNumber", this.phoneNumber);
                        intent.putExtra("otpId", otpItem.getOtpId());
                        intent.putExtra("action", "RESET_PASSWORD");
                        this.startActivity(intent);
                        return;
                    }
                    catch (Exception ex) {
                        // If the reply cannot be turned into an OtpItem, the error is logged and
                        // the user stays on this screen.
                        Log.d("WALLETSDK-DEV", "exception = " + ex.getMessage());
                        return;
                    }
                }
                if (this.maxAttempts == 2) {
                    app.common.log.WalletUtils.hideKeyboard(this, this.getCurrentFocus());
                    this.alertDialog.setPositiveText(this.getResources().getString(R.string.wrong_otp_exceed));
                    this.alertDialog.show();
                }
            } else if (response.data != null && (response.errorCode.equals("902") || response.errorCode.equals("901"))) {
                String otpId = "";
                try {
                    final OtpItem otpItem = this.authRequest.toOtpItem(response);
                    if (otpItem != null) {
                        otpId = otpItem.getOtpId();
                    }
                }
                catch (Exception e) {
                    Logger.logError("WALLETSDK-DEV", Logger.LogCategory.SNS_AUTH, e.getMessage());
                }
                final Intent intent = new Intent(this, ActivityFillOtp.class);
                intent.putExtra("phoneNumber", this.phoneNumber);
                // An empty otpId means the conversion failed or gave null, so the extra is left
                // out.
                if (!otpId.equals("")) {
                    intent.putExtra("otpId", otpId);
                }
                this.startActivity(intent);
            } else {
                if (response.data != null) {
                    Logger.LogCategory ui = Logger.LogCategory.UI;
                    StringBuilder sb = AppHelper.newBuilderFromString(" - response = ");
                    AppHelper.logObjectString(response.data, sb, "WALLETSDK-DEV", ui);
                }
                // The server's description is shown under the input; it is hidden again as soon as
                // the text changes.
                this.wrongPassText.setText(response.errorDescription);
                this.wrongPassText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Gives the password field focus, then forces the soft keyboard open through toggleSoftInput.
     */
    public void showKeyboard() {
        passwordInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_password);

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        setTouchClearsFocus(false);
        userSession = new AppPreferences(this);

        walletManager = SessionManager2.getInstance(this);

        // Unlike the identification screen there is no default here, so this may be null; the
        // continue handler checks for that.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.setTittle("Nhập Mật Khẩu");

        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        passwordInput = (UIV3PasswordInputView) findViewById(R.id.input_password);
        showKeyboard();

        passwordInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the error from the last failed attempt.
                wrongPassText.setVisibility(View.GONE);

                // For example, 7 characters give the false, false state and 8 give true, true.
                // continueButton is assigned further down, so this relies on no text change
                // happening before then.
                if(s.length() < 8) {
                    continueButton.updateState(false, false);
                } else {
                    continueButton.updateState(true, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        continueButton = (UIV3Button) findViewById(R.id.button_continue);
        // Starts in the same state as input shorter than 8 characters.
        continueButton.updateState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null or empty phone number the click does nothing.
                if(phoneNumber != null && !phoneNumber.equalsIgnoreCase("")) {
                    authRequest = new WalletUserController(ActivityInputPassword.this);
                    authRequest.listener = ActivityInputPassword.this;
                    if (NetworkUtils.isNetworkConnected(ActivityInputPassword.this)) {
                        showProgressDialog(true);
                        // Cleared before login so failure replies count as login replies, even
                        // after an earlier reset request.
                        resetPasswordFlow = false;
                        authRequest.login(phoneNumber, passwordInput.getText());
                    } else {
                        Logger.logError("WALLETSDK-DEV", Logger.LogCategory.UI, "Network is not available");
                        final MessageDialog messageDialog = new MessageDialog(ActivityInputPassword.this);
                        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage(getString(R.string.str_network));
                        NoOpDialogCallback noOpDialogCallback = new NoOpDialogCallback();
                        // The OK button runs the no-op callback through DialogButtonListener.
                        messageDialog.positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, noOpDialogCallback));
                        messageDialog.setPositiveText(getString(R.string.dialog_ok_button));
                        messageDialog.show();
                    }
                }
            }
        });

        UIV3TextView forgetPassTittle = (UIV3TextView)findViewById(R.id.text_forget_pass_tittle);
        forgetPassTittle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialogUiv3 dialog = new AlertDialogUiv3(ActivityInputPassword.this);
                dialog.show();

                dialog.titleView.setText("Quên Mật Khẩu");
                String message = "Hệ thống sẽ gửi cho bạn một mã OTP vào số điện thoại <font color = \"#3079FF\">" + phoneNumber + "</font>";
                String htmlString = message;
                dialog.contentView.setText(Html.fromHtml(htmlString).toString());

                ForgotPasswordNoOpListener noOpListener = new ForgotPasswordNoOpListener();
                dialog.negativeButton.setOnClickListener(new DismissDialogClickListener(dialog, noOpListener));

                DismissOnClickListener negativeClick = new DismissOnClickListener(dialog);
                // A view keeps only one click listener, so this one replaces the no-op set just
                // above; the negative button ends up dismissing the dialog.
                dialog.negativeButton.setOnClickListener(new DismissDialogClickListener(dialog, negativeClick));


                View.OnClickListener positiveClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // requestOtp hides the progress dialog itself when it stops early or finds
                        // no network.
                        dialog.dismiss();

                        showProgressDialog(true);
                        requestOtp();
                        app.common.log.WalletUtils.hideKeyboard(ActivityInputPassword.this, v);
                    }
                };
                dialog.positiveButton.setOnClickListener(new DismissDialogOnClickListener(dialog, positiveClick));
            }
        });

        // Used by the text watcher and by onFailure to show or hide the error text.
        wrongPassText = (UIV3TextView)findViewById(R.id.text_wrong_pass_warning);
    }


    /**
     * Sends the phone number and push token in the background; afterwards both are stored as sent
     * only when a result is returned.
     */
    public class NotifyAsyncTask extends AsyncTask<String, Void, NotificationResult> {
        public final String phoneNumber;
        public final String token;

        public NotifyAsyncTask(final String phoneNumber, final String token) {
            this.phoneNumber = phoneNumber;
            this.token = token;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public NotificationResult doInBackground(final String[] array) {
            // Runs off the main thread, so the network call does not block the UI.
            return new NotificationApi().register(this.phoneNumber, this.token);
        }

        @Override
        public void onPostExecute(final NotificationResult notificationResult) {
            // A null result stores nothing, so the check in onSuccess will send the token again on
            // a later login.
            if (notificationResult == null) {
                return;
            }
            // The number and token pair, together with the flag, makes onSuccess skip sending
            // again for this number.
            ActivityInputPassword.this.userSession.saveFirebaseCredentials(this.phoneNumber, this.token);
            ActivityInputPassword.this.userSession.setKeyUpdateFirebase();
        }

        @Override
        public void onCancelled() {
        }
    }



}
