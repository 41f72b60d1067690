/*
 * Shows the OTP step of an online loan application: it reads the applicant's loan data and the
 * earlier create-loan response from the launching intent, then lets the user type the six-digit
 * code or have it filled from an SMS. The SMS path runs through the SMS User Consent API:
 * smsReceiver gets the retrieval broadcast, opens the consent screen, and onActivityResult copies
 * the code into the input. submitLoanRequest builds the create-loan request in one of two modes.
 * Confirm mode sends the typed code with the stored otpId and opens the bank confirmation screen.
 * Resend mode sends empty OTP fields and stores the new response so its otpId is used next. A
 * two-minute countdown, started in onResume and stopped in onPause, controls when the resend text
 * accepts a click.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import p.o.c.w.JsonUtils;
import api.wallet.CreateLoanCallback;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ActivityLoanOnlineWalletConfirmOtp extends BaseActivity {

    /**
     * Singleton session read in onCreate for the phone number; submitLoanRequest fetches the
     * instance again with getInstance instead of using this field.
     */
    public SessionManager2 walletSession;

    public UIV3NavigationBar navigationBar;

    public UIV3TextView guideText;

    public UIV3TextView resendOtpText;

    public UIV3Button continueButton;

    public UIV3InputOtpView otpInput;

    public UIV3TextView otpWarningText;

    /**
     * Set only when the continue button is tapped, with spaces stripped, and sent only in confirm
     * mode.
     */
    public String otpValue;

    /**
     * Written only by CountdownTask: false while time remains, true once the two minutes have
     * passed.
     */
    public boolean resendEnabled = false;
    public Handler countdownHandler = new Handler();
    /**
     * A single instance is both posted and removed, so the removeCallbacks in onPause matches what
     * startCountdown and the task itself posted.
     */
    public Runnable countdownTask = new CountdownTask(this);
    /**
     * Captured when the activity object is built, so the countdown measures from creation; pausing
     * and resuming does not restart the two minutes.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * Built in registerSmsReceiver and reused by the resend handler when it registers the receiver
     * again.
     */
    public IntentFilter smsIntentFilter;
    public String phoneNumber1 = "";
    /**
     * Allows exactly one resend; once it is 1, further clicks only keep the text unclickable.
     */
    public int resendCount = 0;
    public String savedPhone = "";
    public LoanDataInfo loanDataInfo;
    /**
     * Supplies the otpId that confirm mode sends; replaced after a successful resend so the id
     * matches the newest code.
     */
    public CreateLoanResponseData createLoanResponseData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_fill_otp);

        walletSession = SessionManager2.getInstance(this);
        resendCount = 0;
        // The phone is read only for a logged-in session; otherwise savedPhone stays empty.
        if (walletSession.isLoggedIn()) {
            savedPhone = walletSession.getPhone();
            walletSession.getAvailableBalance2();
            walletSession.getLinkedAccount();
        }

        // Failure here is swallowed so the screen still opens without automatic SMS reading.
        try {
            registerSmsReceiver();
        } catch (Exception ex) {

        }


        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        String wifiMAC = wm.getConnectionInfo().getMacAddress();
        String phone_ = savedPhone == null ? "" : savedPhone;

        String sdk_version = "1";
        // Seven fields joined by "|": the UUID twice, the build serial, device info, Wi-Fi MAC,
        // the sdk version string and the phone, which is empty when none was saved.
        String deviceInfo = WalletUtils.getUuid(this) + "|" + WalletUtils.getUuid(this) + "|"
                + Build.SERIAL + "|" + WalletUtils.getDeviceInfo() + "|" + wifiMAC + "|"
                + sdk_version + "|" + phone_;


        // Reading the extras inside a try means a failed cast is logged instead of crashing; the
        // affected field then stays null.
        try {
            phoneNumber1 = savedPhone;
            loanDataInfo = (LoanDataInfo) getIntent().getSerializableExtra("loanDataInfo");

            createLoanResponseData = (CreateLoanResponseData) getIntent().getSerializableExtra("createLoanResponseData");
        } catch (Exception ex) {
            Log.e("", ex.getMessage());
        }

        getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE).edit();

        // Overrides the session phone set just above; when the extra is absent it becomes empty,
        // which sends the guide text below to the session phone.
        phoneNumber1 = getIntent().getStringExtra("phoneNumber") != null ? getIntent().getStringExtra("phoneNumber") : "";
        getIntent().getStringExtra("");
        navigationBar = findViewById(ViewIds.navigation);

        navigationBar.setBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        guideText = findViewById(ViewIds.text_guide);
        resendOtpText = findViewById(ViewIds.text_resend_otp);
        continueButton = findViewById(ViewIds.button_continue);

        navigationBar.setTittle("");


        Spanned result;
        String infor = "";

        // Picks the phone to display, preferring the intent's number and falling back to the
        // session's, grouped by WalletUtils before the HTML is parsed.
        if (TextUtils.isEmpty(phoneNumber1))
            infor = "" + WalletUtils.formatNumberGrouped(walletSession.getPhone()) + "</b></font>";
        else
            infor = "" + WalletUtils.formatNumberGrouped(phoneNumber1) + "</b></font>";

        result = Html.fromHtml(infor);

        guideText.setText(result);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setTouchClearsFocus(false);
        otpInput = findViewById(ViewIds.edit_otp);
        // Numeric keyboard; setFilters receives 6, the same length the text watcher requires
        // before it enables continue.
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInput.setFilters(6);

        otpInput.setHintText("");
        showOtpKeyboard();

        // The button starts disabled and is enabled only by the text watcher.
        continueButton.updateState(false, false);

        resendOtpText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks do nothing while the countdown is still running.
                if (!resendEnabled) {

                } else {
                    // The first resend greys out the text, restarts SMS listening and requests a
                    // new code.
                    if (resendCount == 0) {
                        resendCount++;
                        resendOtpText.setClickable(false);
                        resendOtpText.setTextColor(getResources().getColor(ColorResources.gray_border));

                        try {
                            // The receiver is unregistered first so the same instance is not
                            // registered twice.
                            unregisterReceiver(smsReceiver);
                        } catch (Exception ex) {

                        }

                        try {
                            com.google.android.gms.auth.api.phone.SmsRetrieverClient client = SmsRetriever.getClient(ActivityLoanOnlineWalletConfirmOtp.this);
                            client.startSmsUserConsent(null);
                            registerReceiver(smsReceiver, smsIntentFilter, SmsRetriever.SEND_PERMISSION, null);
                        } catch (Exception ex) {

                        }

                        // Resend mode: the request carries empty OTP fields, and onSuccess stores
                        // the returned data.
                        submitLoanRequest(true);
                    } else {
                        resendOtpText.setClickable(false);
                    }
                }


            }
        });

        otpWarningText = findViewById(ViewIds.text_otp_warning);

        otpInput.setOnTextChangeListenner(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Spaces are removed before counting, so SMS-filled text that is grouped with
                // spaces counts only its characters.
                String value = s.toString().trim().replaceAll(" ", "");

                // Any earlier warning is hidden as soon as the user edits the code.
                otpWarningText.setVisibility(View.GONE);

                // Fewer than six characters keeps continue disabled; six or more enables it.
                if (value.length() < 6) {
                    continueButton.updateState(false, false);
                } else {
                    continueButton.updateState(true, true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        continueButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                WalletUtils.hideKeyboard(getApplicationContext(), v);
                // Uses the same stripping as the watcher so the value sent matches what enabled
                // the button.
                otpValue = otpInput.getText().trim().replaceAll(" ", "");

                submitLoanRequest(false);
            }
        });
    }

    // changeOtp: request a new OTP instead of confirming the entered one
    public final void submitLoanRequest(final boolean changeOtp) {
        // Every step, including the network call, sits in one try, so a missing extra or null
        // field ends the method quietly without sending anything.
        try {

            CreateLoanRequest createLoanRequest = new CreateLoanRequest();
            // The empty-string prefix turns the wallet id into a String.
            createLoanRequest.setWalletId("" + SessionManager2.getInstance(ActivityLoanOnlineWalletConfirmOtp.this).getWalletId());
            createLoanRequest.setWalletUserId(SessionManager2.getInstance(ActivityLoanOnlineWalletConfirmOtp.this).getUserId());
            createLoanRequest.setPhoneNumber(loanDataInfo.getPhoneNumber());
            // In resend mode both OTP fields are empty; in confirm mode the stored otpId is paired
            // with the value the user typed.
            if (changeOtp) {
                createLoanRequest.setOtpId("");
                createLoanRequest.setOtpValue("");
            } else {
                createLoanRequest.setOtpId(createLoanResponseData.getOtpId());
                createLoanRequest.setOtpValue(otpValue);
            }

            createLoanRequest.setSignAddress(loanDataInfo.getSignScoringAddress());
            createLoanRequest.setSignRef(loanDataInfo.getSignScoringPhone());
            createLoanRequest.setErrorCodeForAddress(loanDataInfo.getErrorCodeScoringAddress());
            createLoanRequest.setErrorCodeForRef(loanDataInfo.getErrorCodeScoringPhone());

            // Loan details are copied from loanDataInfo; loan type, customer type and ID type are
            // fixed codes, and several fields are sent empty.
            CreateLoanInfo createLoanInfo = new CreateLoanInfo();
            createLoanInfo.setLoanTransactionId(loanDataInfo.getLoanTransactionId());
            createLoanInfo.setSeabankTraceId("");

            createLoanInfo.setWalletId("" + SessionManager2.getInstance(ActivityLoanOnlineWalletConfirmOtp.this).getWalletId());
            createLoanInfo.setWalletUserId("" + SessionManager2.getInstance(ActivityLoanOnlineWalletConfirmOtp.this).getUserId());
            createLoanInfo.setPhoneNumber(loanDataInfo.getPhoneNumber());

            createLoanInfo.setLoanType("68");
            createLoanInfo.setCustomerType("1");
            createLoanInfo.setFullNameVi(loanDataInfo.getFullName());
            createLoanInfo.setIdNumberType("1");
            createLoanInfo.setIdNumber(loanDataInfo.getIdNumber());


            String dateChange = "";
            createLoanInfo.setIdNumberIssuedPlace(loanDataInfo.getIdNumberAddress());
            // This is a provisional value: the call at the end of the date handling always
            // overwrites it.
            createLoanInfo.setIdNumberExpiredDate(loanDataInfo.getIdNumberExpireDate() == null ? loanDataInfo.getIdNumberIssueDate() : loanDataInfo.getIdNumberExpireDate());

            // The issue date is parsed from its slash form, formatted as an ISO date and stripped
            // of hyphens, leaving digits only; a parse failure leaves it empty.
            if (!TextUtils.isEmpty(loanDataInfo.getIdNumberIssueDate())) {
                dateChange = "";
                try {
                    dateChange = WalletUtils.formatIsoDate(WalletUtils.parseDateTimeSlash(loanDataInfo.getIdNumberIssueDate() + ""));
                    dateChange = dateChange.replaceAll("\\-", "");
                } catch (Exception ex) {

                }
                createLoanInfo.setIdNumberIssuedDate(dateChange);
            } else {

                dateChange = "";
            }


            // Without a usable expiry date the previously computed value is kept
            if (!TextUtils.isEmpty(loanDataInfo.getIdNumberExpireDate())) {
                if (!"-".equalsIgnoreCase(loanDataInfo.getIdNumberExpireDate())) {
                    dateChange = "";
                    try {

                        dateChange = WalletUtils.formatIsoDate(WalletUtils.parseDateTimeSlash(loanDataInfo.getIdNumberExpireDate() + ""));
                        dateChange = dateChange.replaceAll("-", "");
                    } catch (Exception ex) {

                    }
                }
            }
            // Final expiry value, replacing the one set earlier.
            createLoanInfo.setIdNumberExpiredDate(dateChange);
            createLoanInfo.setIdNumberAddress(loanDataInfo.getAddress());
            createLoanInfo.setBirthDay(loanDataInfo.getBirthDay());
            createLoanInfo.setSex(loanDataInfo.getSex());
            createLoanInfo.setTotalLoanAmount(loanDataInfo.getLoanAmount());
            createLoanInfo.setTotalCapital(loanDataInfo.getSumAmount());
            createLoanInfo.setBankAccount(loanDataInfo.getBankAccount());
            createLoanInfo.setContactAddress(loanDataInfo.getCurrentAddress());
            createLoanInfo.setBankCode(loanDataInfo.getBankCode());
            createLoanInfo.setProvinceCode(loanDataInfo.getProvinceCode());
            createLoanInfo.setBankBranch("");
            // The loan term is taken from getMountAmount.
            createLoanInfo.setLoanTerm(loanDataInfo.getMountAmount());
            // The purpose and the capital-use plan below send the same fixed text.
            createLoanInfo.setPurpose("Vay ti\u00EAu d\u00F9ng ph\u1EE5c v\u1EE5 \u0111\u1EDDi s\u1ED1ng");

            createLoanInfo.setNationality("");

            createLoanInfo.setWalletLinkedAccount("");
            createLoanInfo.setCapitalUsePlan("Vay ti\u00EAu d\u00F9ng ph\u1EE5c v\u1EE5 \u0111\u1EDDi s\u1ED1ng");

            createLoanInfo.setDistrictId(loanDataInfo.getDistrictId());
            createLoanInfo.setEmail(loanDataInfo.getEmail());
            createLoanInfo.setPhone1(loanDataInfo.getContactPhone1());
            createLoanInfo.setPhone2(loanDataInfo.getContactPhone2());
            createLoanInfo.setPhone3(loanDataInfo.getContactPhone3());
            createLoanRequest.setLoanInfo(createLoanInfo);

            // The result arrives later through the callback; changeOtp is captured so the same
            // callback can handle both modes.
            JsonUtils.sendRequest(createLoanRequest, ActivityLoanOnlineWalletConfirmOtp.this, new CreateLoanCallback() {
                @Override
                public void onSuccess(CreateLoanResponse response) {
                    CreateLoanResponseData responseData = response.getData();
                    // A response without data is ignored: the screen stays and nothing is shown.
                    if (responseData != null) {
                        // After a resend the new response replaces the stored one and the input is
                        // cleared, so the next confirm pairs a fresh code with its own otpId.
                        if (changeOtp) {
                            createLoanResponseData = responseData;
                            otpInput.setText("");
                            return;
                        }
                        // On a successful confirm, the response and the original loan data go to
                        // the bank confirmation screen, and finish removes this screen from the
                        // back stack.
                        Intent intent = new Intent(ActivityLoanOnlineWalletConfirmOtp.this, ActivityLoanOnlineConfirmBank.class);
                        intent.putExtra("createLoanResponseData", responseData);
                        intent.putExtra("loanDataInfo", loanDataInfo);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onFailure(CreateLoanResponse createLoanResponse) {
                    // Message priority: the app's mapped text for the error code first, then the
                    // server's description, then this default; any exception falls back to the
                    // default.
                    String errorDescription = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
                    try {
                        if (!TextUtils.isEmpty(AppConstants.mainResponseMessages.get(createLoanResponse.errorCode))) {
                            errorDescription = AppConstants.mainResponseMessages.get(createLoanResponse.errorCode);
                        } else if (!TextUtils.isEmpty(createLoanResponse.errorDescription)) {
                            errorDescription = createLoanResponse.errorDescription;
                        }
                    } catch (Exception ex) {
                        errorDescription = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
                    }

                    try {

                        // Code "05" shows a one-button dialog and keeps the user here to try
                        // again; any other code opens the result screen with loanResult false. A
                        // null errorCode throws here and is swallowed, so nothing is shown.
                        if (createLoanResponse.errorCode.equalsIgnoreCase("05")) {
                            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(ActivityLoanOnlineWalletConfirmOtp.this);
                            dialog.setTitleText("");
                            dialog.setMessageText(errorDescription);
                            OneButtonDialog typedDialog = (OneButtonDialog) dialog;
                            typedDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            typedDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);

                            // The inner listener has an empty body, so the button does only what
                            // ConfirmClickListener does.
                            typedDialog.confirmButton.setOnClickListener(new OneButtonDialog.ConfirmClickListener(typedDialog, new OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                }
                            }));

                            typedDialog.showDialog();
                        } else {
                            Intent intent = new Intent(ActivityLoanOnlineWalletConfirmOtp.this, ActivityLoanOnlineResult.class);
                            intent.putExtra("loanResult", false);
                            intent.putExtra("message", errorDescription);
                            startActivity(intent);
                        }

                    } catch (Exception ex) {

                    }
                }

            });
        } catch (Exception ex) {

        }
    }

    /**
     * Reacts only to the SMS-retrieved action; on success it opens the consent screen with request
     * code 293, which onActivityResult checks; a timeout is ignored.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // The status extra decides the branch; a missing extra throws inside onReceive,
                // which has no catch.
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get consent intent
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            // Show the consent dialog to the user
                            startActivityForResult(consentIntent, 293);
                        } catch (Exception e) {
                        }
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        break;
                }
            }
        }
    };

    /**
     * Starts user-consent listening with a null sender, so a message from any number qualifies. It
     * registers with SmsRetriever.SEND_PERMISSION so only a sender holding that permission can
     * deliver the broadcast.
     */
    public void registerSmsReceiver() {
        com.google.android.gms.auth.api.phone.SmsRetrieverClient client = SmsRetriever.getClient(ActivityLoanOnlineWalletConfirmOtp.this);
        client.startSmsUserConsent(null);
        smsIntentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        ActivityLoanOnlineWalletConfirmOtp.this.registerReceiver(smsReceiver, smsIntentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    /**
     * Hides the keyboard for the given view's window; any failure is ignored.
     */
    public void hideKeyboardFrom(View view) {
        // hide the keyboard
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex) {

        }

    }

    /**
     * Focuses the OTP field and forces the soft keyboard open as the screen appears.
     */
    public void showOtpKeyboard() {
        otpInput.requestFocus();

        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    /**
     * Posts immediately; the task then reposts itself each second until time runs out.
     */
    public void startCountdown() {
        countdownHandler.post(countdownTask);
    }

    // Counts down two minutes before a new OTP may be requested
    public class CountdownTask implements Runnable {

        public ActivityLoanOnlineWalletConfirmOtp activity;

        public CountdownTask(ActivityLoanOnlineWalletConfirmOtp activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Remaining time is 120000 ms minus the time elapsed since startTime. With 45500 ms
            // elapsed, 74500 remain and the label shows 74 seconds, since the division truncates.
            long millisecond = 120000 - System.currentTimeMillis() + startTime;
            if (millisecond > 0) {
                resendEnabled = false;
                Spanned result;
                String infor = "" + millisecond / 1000 + ") </font>";
                result = Html.fromHtml(infor);
                // Reposting keeps the label ticking; onPause removes the pending post.
                countdownHandler.postDelayed(activity.countdownTask, 1000);
                activity.resendOtpText.setText(result);
            } else {
                // When time is up the label is cleared, its normal color restored, and resend
                // becomes clickable.
                activity.resendOtpText.setText("");

                activity.resendOtpText.setTextColor(activity.getResources().getColor(ColorResources.text_main));
                resendEnabled = true;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful consent result for request code 293, the code smsReceiver used, is
        // handled.
        if ((resultCode == RESULT_OK) && (requestCode == 293)) {
            // Get SMS message content
            try {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (message.contains("")) {
                    // Takes the seven characters from index 6 up to, but not including, index 13
                    // and groups them before filling the input. A shorter message throws, and the
                    // catch leaves the field unchanged.
                    int position1 = 6;
                    int position2 = 13;
                    String otpText = message.substring(position1, position2);

                    String otpGrouped = WalletUtils.formatGroupsOfFour(otpText);

                    otpInput.setText(otpGrouped);
                }

            } catch (Exception ex) {

            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticking while the screen is hidden; onResume posts it again, and because
        // startTime is fixed the remaining time reflects the real elapsed time.
        countdownHandler.removeCallbacks(countdownTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        startCountdown();
    }

    @Override
    public void onDestroy() {
        try {
            // Wrapped in a try because the receiver may not be registered if registration failed
            // in onCreate.
            unregisterReceiver(smsReceiver);
        } catch (Exception ex) {

        }
        super.onDestroy();
    }
}
