/*
 * Collects a six-digit OTP that confirms an online loan, then submits it together with the loan
 * data passed in the launching intent and opens the result screen. While the screen exists, a Play
 * services SMS User Consent receiver waits for a message. Once the user approves, the consent
 * activity returns with request code 293, and onActivityResult copies part of that SMS into the
 * OTP field. A self-reposting countdown task runs on the main handler from onResume until onPause
 * and flips resendAvailable after two minutes. Failures with codes 144 or 1451 show a retry dialog
 * three times; the fourth such failure, or any other code, opens the result screen marked as
 * failed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.api.Status;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.ConfirmLoanResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import api.wallet.ConfirmLoanOtpCallback;
import app.util2.WalletUtils;
import p.o.c.w.JsonUtils;
import app.res2.AppResources.ColorResources;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;

public class ActivityLoanOnlineBankConfirmOtp extends BaseActivity {

    /**
     * Set only by the Continue click handler, just before submitOtp reads it.
     */
    public String otpValue;
    public UIV3TextView resendOtpText;
    public Handler countdownHandler = new Handler();
    /**
     * Created with this activity so the task can reach its views and repost itself on
     * countdownHandler.
     */
    public Runnable countdownRunnable = new CountdownTask(this);
    /**
     * Captured when the activity object is built, not on resume, so the two-minute window measures
     * real elapsed time even across pause and resume.
     */
    public long startTime = System.currentTimeMillis();

    /**
     * Incremented on each failure with code 144 or 1451; values 1 to 3 show the retry dialog, and
     * 4 leads to the failed result screen.
     */
    public int retryCount = 0;
    public String phoneNumber = "";
    /**
     * False while the countdown is running and true once the two minutes have passed; only
     * CountdownTask writes it.
     */
    public boolean resendAvailable;

    /**
     * Holds the session phone number when the user is logged in, and otherwise stays empty.
     */
    public String walletToken = "";
    public SessionManager2 walletSession;

    public LoanDataInfo loanData;
    public CreateLoanResponseData createLoanResponse;

    public UIV3NavigationBar navigationBar;
    public UIV3TextView guideText;
    public UIV3Button continueButton;
    public UIV3InputOtpView otpInput;
    public UIV3TextView otpWarningText;

    /**
     * Passing null to startSmsUserConsent accepts a message from any sender. onCreate calls this
     * inside a try, so a Play services failure only disables autofill and the OTP can still be
     * typed.
     */
    public void registerSmsReceiver() {
        // Start listening for the SMS user consent broadcast
        com.google.android.gms.auth.api.phone.SmsRetrieverClient client = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(this);
        client.startSmsUserConsent(null);
        IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // The permission argument limits delivery to broadcasters that hold the Play services SEND
        // permission.
        registerReceiver(smsReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_fill_otp);
        walletSession = SessionManager2.getInstance(this);
        String deviceToken = "";
        if (walletSession.isLoggedIn()) {
            walletToken = walletSession.getPhone();
            String balance = walletSession.getAvailableBalance2();
            String linkedAccount = walletSession.getLinkedAccount();
        }
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String address = info.getMacAddress();

        // Without this guard, concatenating a null token would append the text null.
        String tokenPart = walletToken == null ? "" : walletToken;

        // Builds a pipe-separated string: the UUID twice, serial, device info, Wi-Fi MAC address,
        // a literal 1 and the token.
        deviceToken = WalletUtils.getUuid((Context) this) + "|"
                + WalletUtils.getUuid((Context) this) + "|"
                + Build.SERIAL + "|"
                + WalletUtils.getDeviceInfo() + "|"
                + address + "|"
                + "1|" + tokenPart;

        try {
            phoneNumber = walletToken;

            // submitOtp needs loanData and createLoanResponse; if either extra is absent it stays
            // null, the request build throws inside submitOtp's catch, and a Continue tap sends
            // nothing.
            loanData = (LoanDataInfo) getIntent().getSerializableExtra("loanDataInfo");
            ConfirmLoanResponseData confirmLoanResponseData = (ConfirmLoanResponseData) getIntent().getSerializableExtra("confirmLoanResponseData");
            createLoanResponse = (CreateLoanResponseData) getIntent().getSerializableExtra("createLoanResponseData");
        } catch (Exception ex) {
            Log.e("", ex.getMessage());
        }
        try {
            registerSmsReceiver();
        } catch (Exception ex) {
        }

        SharedPreferences prefs = getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String googleVerfied = "";

        // An empty phoneNumber makes the display text below fall back to the session phone.
        if (getIntent().getStringExtra("phoneNumber") != null) {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
        } else {
            phoneNumber = "";
        }

        googleVerfied = getIntent().getStringExtra("");
        // Init view
        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLoanOnlineBankConfirmOtp.this.onBackPressed();
            }
        });

        guideText = (UIV3TextView) findViewById(ViewIds.text_guide);
        resendOtpText = (UIV3TextView) findViewById(ViewIds.text_resend_otp);
        resendOtpText.setVisibility(View.GONE);
        continueButton = (UIV3Button) findViewById(ViewIds.button_continue);
        navigationBar.setTittle("");

        // Render user information
        String displayMobileNumber = TextUtils.isEmpty(phoneNumber) ? walletSession.getPhone() : phoneNumber;
        String displayMobileNumber2 = displayMobileNumber;
        // This local shadows the phoneNumber field, so the grouped display form never replaces the
        // raw number.
        String phoneNumber = WalletUtils.formatNumberGrouped(displayMobileNumber2);


        guideText.setText(Html.fromHtml(""));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setTouchClearsFocus(false);
        otpInput = (UIV3InputOtpView) findViewById(ViewIds.edit_otp);

        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInput.setFilters(6);
        otpInput.setHintText("");

        // Focuses the OTP field and forces the soft keyboard open as soon as the screen appears.
        showOtpKeyboard();
        // Continue starts disabled and is enabled only by the text watcher.
        continueButton.updateState(false, false);

        // Warning message
        otpWarningText = (UIV3TextView) findViewById(ViewIds.text_otp_warning);



        otpInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped because autofilled codes are written in groups of four. For
                // example, "1234 56" becomes "123456", whose length 6 enables Continue.
                String otp = s.toString().trim().replaceAll(" ", "");
                // Any edit hides the wrong-OTP warning.
                otpWarningText.setVisibility(View.GONE);
                if (otp.length() < 6) {
                    continueButton.updateState(false, false);
                } else {
                    continueButton.updateState(true, true);
                }
                // Remove wrong otp warning on typing
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Click listener
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletUtils.hideKeyboard(ActivityLoanOnlineBankConfirmOtp.this.getApplicationContext(), v);
                // Uses the same normalization as the watcher, so the submitted value is the one
                // that enabled the button.
                otpValue = otpInput.getText().trim().replaceAll(" ", "");
                submitOtp();
            }
        });
    }

    public void hideKeyboardFrom(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {

        }

    }
    public void showOtpKeyboard() {
        otpInput.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
    public void startCountdown() {
        // Runs the first tick at once; each later tick is reposted by the task itself one second
        // apart.
        countdownHandler.post(countdownRunnable);
    }
    /**
     * Status code 0 is the Play services success code, and any other status is ignored. The
     * consent intent is started with request code 293, the value onActivityResult checks.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                switch (status.getStatusCode()) {
                    // Status code 0: success
                    case 0:
                        // Get consent intent object
                        Intent consentIntent = extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                        try {
                            // Show the consent dialog; the result arrives in onActivityResult
                            startActivityForResult(consentIntent, 293);
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        }
    };

    /**
     * Fills the request from session ids, the intent's loan data, the loan case id and the typed
     * OTP, then sends it asynchronously. Any exception while building or sending is swallowed, so
     * nothing visible happens.
     */
    public final void submitOtp() {
        try {
            ConfirmLoanOtpRequest request = new ConfirmLoanOtpRequest();
            // Appending an empty string turns the wallet id into the String the request expects.
            request.setWalletId(SessionManager2.getInstance(this).getWalletId() + "");
            request.setWalletUserId(SessionManager2.getInstance(this).getUserId());
            request.setPhoneNumber(loanData.getPhoneNumber());
            request.setLoanTransactionId(loanData.getLoanTransactionId());
            request.setSeabankloanCaseId(createLoanResponse.getLoanCaseId());
            request.setSeabankOtpValue(otpValue);
           JsonUtils.sendRequest(request, this, new ConfirmLoanOtpCallback() {
                @Override
                public void onSuccess(ConfirmLoanOtpResponse response) {
                    // On success the result screen opens with loanResult true; this activity is
                    // not finished here.
                    Intent intentLoan = new Intent(ActivityLoanOnlineBankConfirmOtp.this, ActivityLoanOnlineResult.class);
                    intentLoan.putExtra("loanResult", true);
                    startActivity(intentLoan);
                }

                @Override
                public void onFailure(ConfirmLoanOtpResponse confirmLoanResponse) {
                    // The message is chosen in this order: the text mapped to the error code in
                    // AppConstants.mainResponseMessages, then the server's errorDescription, then
                    // this fixed fallback. Any exception, such as a null response, also yields the
                    // fallback.
                    String errorDescription = "Hệ thống đang bận, vui lòng thử lại!";
                    try {
                        if (!TextUtils.isEmpty(AppConstants.mainResponseMessages.get(confirmLoanResponse.errorCode)))
                            errorDescription = AppConstants.mainResponseMessages.get(confirmLoanResponse.errorCode);
                        else if (!TextUtils.isEmpty(confirmLoanResponse.errorDescription)) {
                            errorDescription = confirmLoanResponse.errorDescription;
                        } else {
                            errorDescription = "Hệ thống đang bận, vui lòng thử lại!";
                        }
                    } catch (Exception ex) {
                        errorDescription = "Hệ thống đang bận, vui lòng thử lại!";
                    }
                    try {
                        Intent intentLoan = null;
                        // A null errorCode throws here, and the catch below swallows it, so no
                        // screen is opened.
                        if (confirmLoanResponse.errorCode.equalsIgnoreCase("144") || confirmLoanResponse.errorCode.equalsIgnoreCase("1451")) {
                            // Trace: the first three 144/1451 failures take counts 1 to 3 and show
                            // the dialog; the fourth reaches 4 > 3 and goes to the failed result.
                            retryCount++;
                            if (retryCount > 3) {
                                intentLoan = new Intent(ActivityLoanOnlineBankConfirmOtp.this, ActivityLoanOnlineResult.class);
                                intentLoan.putExtra("loanResult", false);
                            } else {
                                OneButtonDialog dialog = new OneButtonDialog(ActivityLoanOnlineBankConfirmOtp.this);
                                dialog.setTitle("");
                                dialog.setButtonText(errorDescription);
                                dialog.confirmButton.setText(StringUtils.normalize(""));
                                dialog.confirmButton.setBackgroundResource( DrawableResources.bkg_uiv3_one_button_red);
                                View.OnClickListener event = new OtpRetryClickListener();
                                dialog.confirmButton.setOnClickListener(
                                        new OneButtonDialog.DialogButtonListener(dialog, event)
                                );
                                dialog.show();
                                // Returning skips the navigation below, so the user stays here and
                                // can enter another OTP.
                                return;
                            }
                        } else {
                            intentLoan = new Intent(ActivityLoanOnlineBankConfirmOtp.this, ActivityLoanOnlineResult.class);
                            intentLoan.putExtra("loanResult", false);
                        }
                        // Reached for any code other than 144/1451, or after the retry limit; the
                        // result screen shows the chosen description.
                        intentLoan.putExtra("message", errorDescription);
                        startActivity(intentLoan);
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onErrorCode(String errorCode) {
                    // Delegates to the base activity's requestLogin with 100 and true.
                    requestLogin(100, true);
                }
            });
        } catch (Exception e) {
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an approved consent for request 293 is handled; a denial or any other request is
        // ignored.
        if ((resultCode == RESULT_OK) && (requestCode == 293)) {
            //get the SMS message passed in

            try {
                String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                if (message.contains("")) {
                    // Takes the seven characters at indices 6 through 12, so the message must be
                    // at least 13 characters long. A shorter one throws and is ignored, leaving
                    // the field empty.
                    String minuteProcess = message.substring(6, 6 + 7);
                    // The grouped form is shown in the field; the watcher and click handler strip
                    // its spaces again.
                    otpInput.setText(WalletUtils.formatGroupsOfFour(minuteProcess));
                }
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        // Stops ticking while paused; onResume restarts it, and since startTime is fixed the
        // remaining time stays correct.
        countdownHandler.removeCallbacks(countdownRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        startCountdown();
    }

    /**
     * Reached through its activity field for views and for its own runnable.
     */
    public class CountdownTask implements Runnable {

        public ActivityLoanOnlineBankConfirmOtp activity;

        public CountdownTask(ActivityLoanOnlineBankConfirmOtp activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Remaining time is 120000 ms minus the time elapsed since startTime. For example, 30
            // s after creation gives 90000 ms, shown as 90.
            long timeRemain = 60 * 2 * 1000 - System.currentTimeMillis() + startTime;
            if (timeRemain > 0) {
                resendAvailable = false;
                CharSequence text = Html.fromHtml(
                		 ""
                                + timeRemain / 1000 + ") </font>"
                );
                // Reposts only while time remains; the else branch ends the loop.
                countdownHandler.postDelayed(activity.countdownRunnable, 1000);
                activity.resendOtpText.setText(text);
            } else {
                // At expiry the runnable stops reposting, clears the text, restores the main text
                // color and marks resend as available. Nothing in this class makes resendOtpText
                // visible again after onCreate hides it.
                activity.resendOtpText.setText("");
                activity.resendOtpText.setTextColor(activity.getResources().getColor(ColorResources.text_main));

                resendAvailable = true;
            }
        }
    }
}
