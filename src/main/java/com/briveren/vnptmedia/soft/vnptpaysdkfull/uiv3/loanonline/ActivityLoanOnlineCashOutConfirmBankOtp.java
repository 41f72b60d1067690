/*
 * Screen that asks for a six-digit OTP to confirm a loan repayment, sends it with the repayment
 * details it was launched with, and opens a result screen. onCreate reads the session, registers
 * an SMS user-consent receiver and wires the OTP field so the continue button is enabled only once
 * six digits are entered. Pressing continue stores the digits in otpValue and calls confirmOtp,
 * which copies the other fields from repaymentRequest. When the user accepts an SMS, the receiver
 * and onActivityResult fill the field instead. A countdown task runs only while the screen is
 * resumed and enables resend 120 seconds after the activity was created.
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
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.api.Status;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.ConfirmOtpForRepaymentRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.text.StringUtils;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import p.o.c.w.JsonUtils;
import api.wallet.LoanResponseListener;
import app.util2.WalletUtils;
import app.util2.AppConstants;
import app.session.SessionManager2;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.OneButtonDialog;

public class ActivityLoanOnlineCashOutConfirmBankOtp extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3TextView guideText;
    public UIV3TextView resendText;
    public UIV3Button continueButton;
    public UIV3InputOtpView otpInput;
    public UIV3TextView otpWarningText;
    public String otpValue;
    /**
     * Written only by CountdownTask: false while time remains and true once the 120-second window
     * has passed.
     */
    public boolean resendEnabled;
    public SessionManager2 session;
    public Handler handler = new Handler();
    /**
     * Reposts itself every second while time remains, so one post from startCountdown drives the
     * whole countdown.
     */
    public Runnable mTask = new CountdownTask(this);
    /**
     * Set once when the activity is constructed, so pausing and resuming continues the same
     * 120-second window instead of restarting it.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * Counts failures with error codes 144 or 1451 across attempts on this screen; it decides
     * whether a failure shows a retry dialog or the result screen.
     */
    public int wrongOtpCount = 0;
    public String phoneNumber = "";
    public String userPhone = "";

    /**
     * Taken from the launching intent; if the extra is absent this stays null, confirmOtp fails
     * inside its own try and no request is sent.
     */
    public ConfirmOtpForRepaymentRequest repaymentRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_fill_otp);

        session = SessionManager2.getInstance(this);

        // Balance and linked-account loading run only for a logged-in session; otherwise userPhone
        // keeps its empty default.
        if (session.isLoggedIn()) {
            userPhone = session.getPhone();
            session.getAvailableBalance2();
            session.getLinkedAccount();
        }

        // Failing to start SMS consent is ignored, so the user can still type the code by hand.
        try {
            registerSmsReceiver();
        } catch (Exception ignored) { }

        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String macAddr = info.getMacAddress();

        String phone = userPhone == null ? "" : userPhone;

        String deviceInfo = WalletUtils.getUuid(ActivityLoanOnlineCashOutConfirmBankOtp.this) + "|" + WalletUtils.getUuid(ActivityLoanOnlineCashOutConfirmBankOtp.this) + "|" + Build.SERIAL + "|" + WalletUtils.getDeviceInfo() + "|" + macAddr + "|1|" + phone;

        try {
            phoneNumber = userPhone;
            // A bad cast on any extra lands in the catch and leaves the remaining fields unset,
            // including repaymentRequest.
            GetLoanInfo getLoanInfo = (GetLoanInfo) getIntent().getSerializableExtra("getLoanInfo");
            CreateLoanInfo createLoanInfo = (CreateLoanInfo) getIntent().getSerializableExtra("createLoanInfo");
            repaymentRequest = (ConfirmOtpForRepaymentRequest) getIntent().getSerializableExtra("confirmOtpForRepaymentRequest");

        } catch (Exception ex) {
            Log.e("", ex.getMessage());
        }

        SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Replaces the session phone assigned above; an absent extra gives an empty string rather
        // than null.
        phoneNumber = getIntent().getStringExtra("phoneNumber") != null ? getIntent().getStringExtra("phoneNumber") : "";

        getIntent().getStringExtra("");

        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        guideText = findViewById(ViewIds.text_guide);
        resendText = findViewById(ViewIds.text_resend_otp);
        resendText.setVisibility(View.GONE);
        continueButton = findViewById(ViewIds.button_continue);

        navigationBar.setTittle("");
        // Falls back to the session phone when no phone number came in the intent.
        WalletUtils.formatNumberGrouped(TextUtils.isEmpty(phoneNumber) ? session.getPhone() : phoneNumber);

        String text = "";

        Spanned guideHtml = Html.fromHtml(text);
        guideText.setText(guideHtml);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setTouchClearsFocus(false);

        otpInput = findViewById(ViewIds.edit_otp);
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInput.setFilters(6);
        otpInput.setHintText("");

        // Gives the field focus and raises the keyboard as soon as the screen opens.
        focusOtpInput();

        // The button starts disabled and is re-enabled only by the text watcher below.
        continueButton.updateState(false, false);

        otpWarningText = findViewById(ViewIds.text_otp_warning);

        otpInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped before counting, so grouped input such as "123 456" becomes
                // "123456", reaches length 6 and enables the button.
                String otp = s.toString().trim().replaceAll(" ", "");
                // Any edit hides the warning from an earlier attempt.
                otpWarningText.setVisibility(View.GONE);

                if (otp.length() < 6) {
                    continueButton.updateState(false, false);
                } else {
                    continueButton.updateState(true, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletUtils.hideKeyboard(getApplicationContext(), view);
                // The code is read again at click time with spaces removed, and confirmOtp sends
                // this stored value.
                otpValue = otpInput.getText().trim().replaceAll(" ", "");
                confirmOtp();
            }
        });


    }

    /**
     * Keyboard hiding is best effort; any exception is swallowed.
     */
    public void hideKeyboardFrom(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public void focusOtpInput() {
        otpInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up even though focus was requested in code rather than by
        // a tap.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public class CountdownTask implements Runnable {
        public ActivityLoanOnlineCashOutConfirmBankOtp activity;


        public CountdownTask(ActivityLoanOnlineCashOutConfirmBankOtp activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // Remaining milliseconds of the window; for example 45,500 ms after startTime this is
            // 74,500 and cd shows 74.
            long tts = startTime + 120000 - currentTime;
            if (tts > 0) {
                resendEnabled = false;
                long cd = tts / 1000;
                Spanned text = Html.fromHtml(cd + ") " + "</font>");
                // Rescheduling happens only in this branch, so the chain ends by itself once tts
                // reaches zero.
                handler.postDelayed(activity.mTask, 1000);
                activity.resendText.setText(text);
            } else {
                activity.resendText.setText("");
                activity.resendText.setTextColor(activity.getResources().getColor(ColorResources.text_main));
                resendEnabled = true;
            }
        }
    }

    public void startCountdown() {
        // Called from onResume; because startTime is fixed, each resume shows the time still left
        // rather than a fresh 120 seconds.
        handler.post(mTask);
    }

    /**
     * Builds a fresh request from the session's wallet and user ids plus the loan fields of
     * repaymentRequest and the entered otpValue. Any exception while building or sending is
     * swallowed, and the user stays on the screen.
     */
    public final void confirmOtp() {
        try {
            ConfirmOtpForRepaymentRequest confirmOtpForRepaymentRequest = new ConfirmOtpForRepaymentRequest();

            // Appending an empty string turns the wallet id into the String the request expects.
            confirmOtpForRepaymentRequest.setWalletId(SessionManager2.getInstance(this).getWalletId() + "");
            confirmOtpForRepaymentRequest.setWalletUserId(SessionManager2.getInstance(this).getUserId());
            confirmOtpForRepaymentRequest.setPhoneNumber(repaymentRequest.getPhoneNumber());
            confirmOtpForRepaymentRequest.setSeabankloanCaseId(repaymentRequest.getSeabankloanCaseId());
            confirmOtpForRepaymentRequest.setAmount(repaymentRequest.getAmount());
            confirmOtpForRepaymentRequest.setRepayType(repaymentRequest.getRepayType());
            confirmOtpForRepaymentRequest.setTotalAmount(repaymentRequest.getTotalAmount());
            confirmOtpForRepaymentRequest.setOtpValue(otpValue);

            JsonUtils.sendRequest(confirmOtpForRepaymentRequest, ActivityLoanOnlineCashOutConfirmBankOtp.this, new LoanResponseListener() {
                @Override
                public void onFailure(GetLoanResponse loanResponse) {
                    // Default shown when neither a mapped message nor a server description is
                    // available.
                    String message = "Hệ thống đang bận, vui lòng thử lại!";

                    try {
                        // Priority is the app's mapped text for the error code, then the server's
                        // errorDescription, then the default; a null response keeps the default.
                        if (!TextUtils.isEmpty(AppConstants.mainResponseMessages.get(loanResponse.errorCode))) {
                            message = AppConstants.mainResponseMessages.get(loanResponse.errorCode);
                        } else if (!TextUtils.isEmpty(loanResponse.errorDescription)) {
                            message = loanResponse.errorDescription;
                        }
                    } catch (Exception ex) {

                    }

                    try {
                        // Codes 144 and 1451 mean a wrong OTP. Attempts 1 to 3 show a dialog and
                        // return, leaving the user here to retry. On the 4th the count is 4, which
                        // skips the dialog and falls through to the failed result screen. A null
                        // errorCode throws here and is caught, so no screen opens.
                        if (loanResponse.errorCode.equalsIgnoreCase("144") ||
                                loanResponse.errorCode.equalsIgnoreCase("1451")) {
                            wrongOtpCount++;
                            if (wrongOtpCount > 3) {

                            } else {
                                BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(ActivityLoanOnlineCashOutConfirmBankOtp.this);
                                dialog.setTitle("");
                                dialog.setMessage(message);

                                OneButtonDialog od = (OneButtonDialog) dialog;
                                od.confirmButton.setText(StringUtils.safeString(""));
                                od.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);

                                // The wrapped action does nothing, so the button only triggers
                                // DialogButtonListener's own handling.
                                View.OnClickListener invalidInputOtpDialogButtonListener = new EmptyClickListener();

                                od.confirmButton.setOnClickListener(new DialogButtonListener(od, invalidInputOtpDialogButtonListener));

                                od.show();

                                return;
                            }

                        }

                        // Every other failure, and wrong OTPs after the third, go straight to the
                        // result screen with repaymentResult false and the chosen message.
                        Intent newIntent = new Intent(ActivityLoanOnlineCashOutConfirmBankOtp.this,
                                ActivityLoanOnlineRepaymentResult.class);
                        newIntent.putExtra("repaymentResult", false);

                        newIntent.putExtra("message", message);
                        startActivity(newIntent);

                    } catch (Exception ex) {

                    }

                }

                @Override
                public void onSuccess(GetLoanResponse loanResponse) {
                    // The result screen opens only when the response carries data; a success
                    // without data leaves the user here.
                    GetLoanInfo getLoanInfo = loanResponse.getData();

                    if (getLoanInfo != null) {

                        try {
                            // A failure updating the balance is ignored so it cannot block the
                            // success screen.
                            WalletUtils.updateBalanceFromPayment(getLoanInfo.getAvailableBalance());
                        } catch (Exception ex) {

                        }


                        Intent newIntent = new Intent(ActivityLoanOnlineCashOutConfirmBankOtp.this,
                                ActivityLoanOnlineRepaymentResult.class);
                        // The success screen gets no message extra, only the flag.
                        newIntent.putExtra("repaymentResult", true);
                        startActivity(newIntent);
                    }
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Shared by the consent launch in smsReceiver and the check in onActivityResult; both must use
     * the same value.
     */
    private final static int CREDENTIAL_PICKER_REQUEST = 293;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an accepted consent dialog with this request code is handled; a declined dialog
        // leaves the field for manual entry.
        if (resultCode == RESULT_OK) {
            if (requestCode == CREDENTIAL_PICKER_REQUEST) {
                try {
                    String otpMsg = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    if (otpMsg.contains("")) {
                        // Takes the characters at indices 6 to 12 (seven of them); a shorter
                        // message throws, is caught, and the field stays unchanged.
                        String otp = otpMsg.substring(6, 13);

                        otpInput.setText(WalletUtils.formatGroupsOfFour(otp));
                    }
                } catch (Exception ex) {

                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removing the pending callback stops the countdown from updating the view while the
        // screen is not visible.
        handler.removeCallbacks(mTask);
    }

    @Override
    public void onResume() {
        super.onResume();

        startCountdown();
    }

    /**
     * Reacts only to SMS-retrieved broadcasts with status code 0 (success) by launching the
     * consent dialog, whose answer arrives in onActivityResult.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                if (status.getStatusCode() == 0) {

                    Intent consetIntent = extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                    try {
                        // Show the SMS consent dialog to the user
                        startActivityForResult(consetIntent, CREDENTIAL_PICKER_REQUEST);
                    } catch (Exception e) {
                    }
                }
            }
        }
    };

    public void registerSmsReceiver() {
        com.google.android.gms.auth.api.phone.SmsRetrieverClient client = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(this);
        // A null sender means an SMS from any sender can trigger the consent prompt.
        client.startSmsUserConsent(null);

        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

        // The permission argument limits delivery to broadcasters that hold that permission.
        this.registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
    }

}
