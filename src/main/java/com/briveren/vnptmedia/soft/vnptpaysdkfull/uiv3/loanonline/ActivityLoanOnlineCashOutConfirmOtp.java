/*
 * Screen that takes a six-digit OTP for a loan cash-out repayment and, once the cash-out is
 * accepted, runs a second confirmation call before opening the bank OTP screen. onCreate reads the
 * loan objects and phone number from the launching Intent. It also wires the OTP field to enable
 * the continue button and starts listening for an SMS through the SMS User Consent API, so a
 * received code can fill the field via onActivityResult. Pressing continue calls
 * submitCashOutRequest, which chains two network requests through JsonUtils.sendRequest and shows
 * a one-button dialog when either fails. A Handler-driven countdown, started in onResume and
 * stopped in onPause, tracks a two-minute resend window measured from startTime.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CashOutToLoanRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.ConfirmOtpForRepaymentRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import p.o.c.w.JsonUtils;
import app.util2.AppConstants;
import app.session.SessionManager2;
import api.wallet.LoanResponseListener;
import app.ui.dialog4.OneButtonDialog;
import app.util2.WalletUtils;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.text.StringUtils;

public class ActivityLoanOnlineCashOutConfirmOtp extends BaseActivity {

    /**
     * Handler created when the activity is constructed; it runs countdownRunnable and its
     * once-a-second reposts, and onPause removes any pending post.
     */
    public Handler countdownHandler = new Handler();
    public Runnable countdownRunnable = new CountdownRunnable(this);
    /**
     * Set once at construction, so pausing and resuming continues the same two-minute window
     * instead of restarting it.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * False while the countdown is running and set true by the runnable once the window has
     * elapsed.
     */
    public boolean resendEnabled;
    /**
     * Phone shown in the guide text; onCreate replaces it with the phoneNumber extra, or the empty
     * string when that extra is absent.
     */
    public String phoneNumber = "";
    public String walletPhone = "";
    /**
     * Digits typed by the user with spaces removed, captured when continue is pressed and sent as
     * the OTP value of the cash-out request.
     */
    public String otpValue;
    /**
     * Objects passed in through Intent extras: submitCashOutRequest copies fields from
     * cashOutRequest and the OTP id from loanInfo, and createLoanInfo is forwarded unchanged to
     * the next screen.
     */
    public GetLoanInfo loanInfo;
    public CreateLoanInfo createLoanInfo;
    public CashOutToLoanRequest cashOutRequest;

    public UIV3NavigationBar navigationBar;
    public UIV3TextView guideText;
    public UIV3TextView resendOtpText;
    public UIV3InputOtpView otpInput;
    public UIV3TextView otpWarningText;
    public UIV3Button continueButton;

    public SessionManager2 walletSession;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_fill_otp);
        walletSession = SessionManager2.getInstance(this);

        // Session values are read only for a logged-in user; otherwise walletPhone stays the empty
        // string.
        if (walletSession.isLoggedIn()) {
            walletPhone = walletSession.getPhone();
            walletSession.getPersonName(); // Read unused
            walletSession.getLinkedAccount(); // Read unused
        }

        // SMS user consent listener
        try {
            // Any failure while registering for SMS consent is swallowed, so the screen still
            // opens and the OTP can be typed by hand.
            registerSmsReceiver();
        } catch (Exception e) {
            // ignore
        }

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        String macAddress = wifiManager.getConnectionInfo().getMacAddress();
        // Guards against the session returning a null phone, so the text null is not joined into
        // the string.
        String walletPhoneForToken = walletPhone != null ? walletPhone : "";
        String tokenSource = WalletUtils.getUuid(this) + "|" + WalletUtils.getUuid(this) + "|" + Build.SERIAL + "|" + WalletUtils.getDeviceInfo() + "|" + macAddress + "|1|" + walletPhoneForToken;

        try {
            phoneNumber = walletPhone;
            // If a read or cast here throws, the error is logged and every object not yet assigned
            // stays null, which later makes submitCashOutRequest stop inside its catch without
            // sending anything.
            loanInfo = (GetLoanInfo) getIntent().getSerializableExtra("getLoanInfo");
            createLoanInfo = (CreateLoanInfo) getIntent().getSerializableExtra("createLoanInfo");
            cashOutRequest = (CashOutToLoanRequest) getIntent().getSerializableExtra("cashOutToLoanRequest");
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }

        SharedPreferences wallet = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = wallet.edit();

        // Overwrites the session phone assigned above; with no phoneNumber extra the field becomes
        // empty and the guide text falls back to the session phone.
        phoneNumber = getIntent().getStringExtra("phoneNumber") != null ? getIntent().getStringExtra("phoneNumber") : "";
        String queryTransId = getIntent().getStringExtra("");

        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        guideText = findViewById(ViewIds.text_guide);
        resendOtpText = findViewById(ViewIds.text_resend_otp);
        resendOtpText.setVisibility(View.GONE);
        continueButton = findViewById(ViewIds.button_continue);
        navigationBar.setTittle("");

        // Example: with no phoneNumber extra, phoneNumber is empty, so the session phone is the
        // one grouped for display.
        String formattedPhone = WalletUtils.formatNumberGrouped(TextUtils.isEmpty(phoneNumber) ? walletSession.getPhone() : phoneNumber);
        Spanned guideHtml = Html.fromHtml("" + formattedPhone + "</b></font>");
        guideText.setText(guideHtml);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setTouchClearsFocus(false);

        otpInput = findViewById(ViewIds.edit_otp);
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInput.setFilters(6);
        otpInput.setHintText("");
        showOtpKeyboard();
        // Continue starts disabled and is enabled only by the text watcher once six characters are
        // present.
        continueButton.updateState(false, false);
        otpWarningText = findViewById(ViewIds.text_otp_warning);

        otpInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped before counting, so grouped input such as 123 456 counts as
                // six digits and enables continue, while anything shorter disables it again; every
                // edit also hides the OTP warning.
                String cleanValue = s.toString().trim().replaceAll(" ", "");
                otpWarningText.setVisibility(View.GONE);
                if (cleanValue.length() < 6) {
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

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletUtils.hideKeyboard(getApplicationContext(), v);
                // Uses the same space stripping as the watcher, so the submitted value matches the
                // one that enabled the button.
                otpValue = otpInput.getText().trim().replaceAll(" ", "");
                submitCashOutRequest();
            }
        });
    }

    /**
     * Hides the soft keyboard for the given view's window; any exception, such as from a null
     * view, is ignored.
     */
    public void hideKeyboardFrom(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            // ignore
        }
    }

    public void showOtpKeyboard() {
        // Focus goes to the OTP field first so the forced keyboard toggle opens input for it.
        otpInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void startCountdown() {
        // Posts the runnable immediately; it then reschedules itself every second until the window
        // ends.
        countdownHandler.post(countdownRunnable);
    }

    /**
     * Self-rescheduling tick that updates the resend label from the time left in the two-minute
     * window, reaching the handler, label and flag through the activity it holds.
     */
    public class CountdownRunnable implements Runnable {
        public ActivityLoanOnlineCashOutConfirmOtp activity;

        public CountdownRunnable(ActivityLoanOnlineCashOutConfirmOtp activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Two-minute countdown before the OTP can be resent
            long elapsedTime = (120000 - System.currentTimeMillis()) + activity.startTime;
            // Time left is 120000 ms minus the time since startTime; for example, 30.5 s after
            // start gives 120000 - 30500 = 89500 ms, shown as 89 whole seconds, with the next tick
            // posted 1 s later.
            if (elapsedTime > 0) {
                activity.resendEnabled = false;
                String remaining = "" + (elapsedTime / 1000) + ") </font>";
                Spanned h = Html.fromHtml(remaining);
                activity.countdownHandler.postDelayed(activity.countdownRunnable, 1000L);
                activity.resendOtpText.setText(h);
            } else {
                // Not reposting ends the loop; later resumes post again, but because startTime is
                // fixed each such tick lands here straight away.
                activity.resendOtpText.setText("");
                activity.resendOtpText.setTextColor(activity.getResources().getColor(ColorResources.text_main));
                activity.resendEnabled = true;
            }
        }
    }

    /**
     * Builds a fresh cash-out request from the session wallet id and user id, from the phone, loan
     * case, amounts and repay type of the incoming cashOutRequest, from the OTP id of loanInfo and
     * from the typed otpValue. If either Intent object is null, the exception is swallowed and
     * nothing is sent. On success it sends a repayment confirmation built from the same fields; on
     * failure it shows an error dialog.
     */
    public final void submitCashOutRequest() {
        try {
            CashOutToLoanRequest request = new CashOutToLoanRequest();
            request.setWalletId("" + SessionManager2.getInstance(this).getWalletId());
            request.setWalletUserId(SessionManager2.getInstance(this).getUserId());
            request.setPhoneNumber(cashOutRequest.getPhoneNumber());
            request.setLoanCaseId(cashOutRequest.getLoanCaseId());
            request.setTotalAmount(cashOutRequest.getTotalAmount());
            request.setAmount(cashOutRequest.getAmount());
            request.setRepayType(cashOutRequest.getRepayType());
            request.setOtpId(loanInfo.getOtpId());
            request.setOtpValue(otpValue);

            JsonUtils.sendRequest(request, this, new LoanResponseListener() {
                @Override
                public void onSuccess(GetLoanResponse response) {
                    GetLoanInfo info = response.getData();
                    // A response with no data ends the flow here, so the user stays on this
                    // screen.
                    if (info != null) {
                        try {
                            // A failed balance update is ignored so it cannot stop the
                            // confirmation request below.
                            WalletUtils.updateBalanceFromPayment(info.getAvailableBalance());
                        } catch (Exception e) {
                            // ignore
                        }
                        try {
                            // Mirrors the cash-out fields, with the loan case id set through its
                            // own setter and an empty OTP value.
                            ConfirmOtpForRepaymentRequest confirmRequest = new ConfirmOtpForRepaymentRequest();
                            confirmRequest.setWalletId("" + SessionManager2.getInstance(ActivityLoanOnlineCashOutConfirmOtp.this).getWalletId());
                            confirmRequest.setWalletUserId(SessionManager2.getInstance(ActivityLoanOnlineCashOutConfirmOtp.this).getUserId());
                            confirmRequest.setPhoneNumber(cashOutRequest.getPhoneNumber());
                            confirmRequest.setSeabankloanCaseId(cashOutRequest.getLoanCaseId());
                            confirmRequest.setAmount(cashOutRequest.getAmount());
                            confirmRequest.setRepayType(cashOutRequest.getRepayType());
                            confirmRequest.setTotalAmount(cashOutRequest.getTotalAmount());
                            confirmRequest.setOtpValue("");

                            JsonUtils.sendRequest(confirmRequest, ActivityLoanOnlineCashOutConfirmOtp.this, new LoanResponseListener() {
                                @Override
                                public void onSuccess(GetLoanResponse loanResponse) {
                                    GetLoanInfo updatedInfo = loanResponse.getData();
                                    // Opens the bank OTP screen only when data came back, passing
                                    // the original createLoanInfo, the new loan info and this
                                    // confirmation request.
                                    if (updatedInfo != null) {
                                        Intent intent = new Intent(ActivityLoanOnlineCashOutConfirmOtp.this, ActivityLoanOnlineCashOutConfirmBankOtp.class);
                                        intent.putExtra("createLoanInfo", createLoanInfo);
                                        intent.putExtra("getLoanInfo", updatedInfo);
                                        intent.putExtra("confirmOtpForRepaymentRequest", confirmRequest);
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onFailure(GetLoanResponse errorResponse) {
                                    try {
                                        String errorMessage;
                                        // Message priority: the mapped text for the error code,
                                        // else the server description, else a fixed busy message.
                                        if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(errorResponse.errorCode))) {
                                            if (!TextUtils.isEmpty(errorResponse.errorDescription)) {
                                                errorMessage = errorResponse.errorDescription;
                                            } else {
                                                errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                                            }
                                        } else {
                                            errorMessage = AppConstants.mainResponseMessages.get(errorResponse.errorCode);
                                        }

                                        String errorCode = errorResponse.errorCode;
                                        // Code 05 and all other codes get identically styled
                                        // dialogs that differ only in the click listener given to
                                        // the button; a null error code throws here and the catch
                                        // shows no dialog.
                                        if (errorCode.equalsIgnoreCase("05")) {
                                            OneButtonDialog dialog = new OneButtonDialog(ActivityLoanOnlineCashOutConfirmOtp.this);
                                            dialog.setTitle("");
                                            dialog.setMessage(errorMessage);
                                            dialog.confirmButton.setText(StringUtils.format(""));
                                            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                                            OneButtonDialog.DialogButtonListener listener = new OneButtonDialog.DialogButtonListener(dialog, new ErrorCodeFiveListener());
                                            dialog.confirmButton.setOnClickListener(listener);
                                            dialog.show();
                                        } else {
                                            OneButtonDialog dialog = new OneButtonDialog(ActivityLoanOnlineCashOutConfirmOtp.this);
                                            dialog.setTitle("");
                                            dialog.setMessage(errorMessage);
                                            dialog.confirmButton.setText(StringUtils.format(""));
                                            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                                            OneButtonDialog.DialogButtonListener listener = new OneButtonDialog.DialogButtonListener(dialog, new ErrorDefaultListener());
                                            dialog.confirmButton.setOnClickListener(listener);
                                            dialog.show();
                                        }
                                    } catch (Exception e) {
                                        // ignore
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }

                @Override
                public void onFailure(GetLoanResponse errorResponse) {
                    try {
                        // The balance from the failure payload is applied, when present, before
                        // the error is reported.
                        GetLoanInfo info = errorResponse.getData();
                        if (info != null) {
                            WalletUtils.updateBalanceFromPayment(info.getAvailableBalance());
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    try {
                        String errorDesc;
                        // Same message priority as the confirmation failure above.
                        if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(errorResponse.errorCode))) {
                            if (!TextUtils.isEmpty(errorResponse.errorDescription)) {
                                errorDesc = errorResponse.errorDescription;
                            } else {
                                errorDesc = "Hệ thống đang bận, vui lòng thử lại!";
                            }
                        } else {
                            errorDesc = AppConstants.mainResponseMessages.get(errorResponse.errorCode);
                        }

                        OneButtonDialog dialog = new OneButtonDialog(ActivityLoanOnlineCashOutConfirmOtp.this);
                        dialog.setTitle("");
                        dialog.setMessage(errorDesc);
                        dialog.confirmButton.setText(StringUtils.format(""));
                        dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                        OneButtonDialog.DialogButtonListener listener = new OneButtonDialog.DialogButtonListener(dialog, new ErrorFallbackListener());
                        dialog.confirmButton.setOnClickListener(listener);
                        dialog.show();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            });
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the consent result launched by smsReceiver with request code 293; other request
        // codes and cancelled consents are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 293) {
            try {
                String receivedMessage = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                if (receivedMessage.contains("")) {
                    // Takes the seven characters at indexes 6 to 12 and shows them grouped in
                    // fours; a message shorter than 13 characters throws and is ignored.
                    String otpCode = receivedMessage.substring(6, 13);
                    otpInput.setText(WalletUtils.formatGroupsOfFour(otpCode));
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Receives SMS-retrieved broadcasts; on a success status (code 0) it launches the consent
     * prompt, whose result returns to onActivityResult.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                if (status.getStatusCode() == 0) {
                    Intent consentIntent = extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                    try {
                        startActivityForResult(consentIntent, 293);
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }
    };

    public void registerSmsReceiver() {
        // Starts SMS user consent with no sender filter, then registers smsReceiver so that it
        // only gets broadcasts from senders holding the SEND permission.
        com.google.android.gms.auth.api.phone.SmsRetrieverClient client = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(this);
        client.startSmsUserConsent(null);

        IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        registerReceiver(smsReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes pending ticks so the runnable does not update the label while the activity is
        // paused.
        countdownHandler.removeCallbacks(countdownRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts ticking on each resume; because startTime is fixed, the remaining time already
        // counts the time spent away.
        startCountdown();
    }
}
