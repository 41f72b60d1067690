/*
 * Collects and submits a bank OTP that links, removes or registers online payment for a wallet
 * bank account. onCreate reads the intent extras (phone number, bank, account result, flags),
 * picks the OTP field's input settings by bank code and auth method, and registers an SMS
 * user-consent receiver that can prefill the field. The continue button starts either
 * RegisterOtpTask or ValidateBankOtpTask, depending on the "type" extra. Each task calls
 * WalletBankCustomService off the main thread and then picks a dialog or a navigation step from
 * the returned error code. A resend countdown is started in onResume and removed in onPause,
 * measured from a start time fixed when the activity is created.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankAccountAddActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.RegisterPaymentOnlineResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.util.AppHelper;
import app.dialog.ConfirmDialog2;
import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import app.wallet.api.WalletBankCustomService;
import app.util2.AppConstants;
import app.session.SessionManager2;
import app.bank.connect.listener.NoOpAction18;
import app.bank.connect.listener.NoOpAction19;
import app.bank.connect.listener.NoOpAction22;
import app.bank.connect.listener.NoOpAction23;
import app.bank.connect.listener.OtpCloseListener;
import app.bank.connect.listener.OtpConfirmResultClickListener;
import app.bank.connect.listener.OtpFinishFirstListener;
import app.bank.connect.listener.OtpFinishListener;
import app.bank.connect.listener.OtpFinishSecondListener;
import app.bank.connect.listener.OtpGoHomeListener;
import app.ui.dialog4.OneButtonDialog;
import app.util2.WalletUtils;
import app.text.StringUtils;

public class ActivityConnectBankOtp extends BaseActivity {

    /**
     * Written only by CountdownRunnable: false while time remains, true once the two minutes have
     * passed.
     */
    public boolean canResend;
    /**
     * Holds the OTP from the latest continue click, with every space removed.
     */
    public String otp;
    /**
     * Created during field initialisation on the thread that builds the activity, so the countdown
     * posts run on that thread's looper and may touch views.
     */
    public Handler countdownHandler = new Handler();
    public Runnable countdownTask = new CountdownRunnable(this);
    public TempBankObject bankObject;
    /**
     * Set once, when the instance is constructed, and never reset, so pausing and resuming
     * continue the same countdown instead of restarting it. For example, resuming 50 seconds after
     * creation shows 70 seconds left.
     */
    public long startTime = System.currentTimeMillis();

    // Two-minute countdown shown on the resend text
    public class CountdownRunnable implements Runnable {
        public ActivityConnectBankOtp activity;

        public CountdownRunnable(ActivityConnectBankOtp activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            // Remaining time is two minutes minus the time elapsed since startTime. For example,
            // 74,500 ms elapsed leaves 45,500 ms.
            long remainingMillis = 120*1000 - (System.currentTimeMillis() - startTime);
            if(remainingMillis > 0) {
                canResend =false;
                long remainingSeconds = remainingMillis;
                // Integer division truncates, so 45,500 ms shows as 45 and the last partial second
                // shows as 0.
                remainingSeconds /= 1000;

                // The seconds value is concatenated into a fragment that is parsed as HTML before
                // it is set on resendText.
                Spanned time = Html.fromHtml(remainingSeconds + ")" + " </font>");
                // Reposts itself one second later while time remains, so exactly one chain runs as
                // long as onPause has removed the earlier posts.
                countdownHandler.postDelayed(activity.countdownTask, 1000);
                activity.resendText.setText(time);

            }else {
                // On expiry it clears the text, restores the main text color, marks resend as
                // allowed and does not repost, which ends the chain.
                activity.resendText.setText("");
                activity.resendText.setTextColor(activity.getResources().getColor(ColorResources.text_main));
                canResend=true;
            }
        }
    }
    /**
     * Posts rather than calls run directly, so the first tick happens on the handler's next loop
     * pass.
     */
    public void startCountdown(){
        countdownHandler.post(countdownTask);
    }

    /**
     * Empty unless the intent carries a "phoneNumber" extra. When it is empty, the guide text
     * falls back to the session phone, but the service calls below still receive the empty value.
     */
    public String phoneNumber = "";
    public WalletBankCustom bankCustom = null;
    /**
     * Non-null only while a validation task is in flight. onPostExecute and onCancelled clear it.
     */
    public ActivityConnectBankOtp.ValidateBankOtpTask validateBankTask = null;
    /**
     * Non-null only while a registration task is in flight. onPostExecute and onCancelled clear
     * it.
     */
    public ActivityConnectBankOtp.RegisterOtpTask registerTask = null;
    public LoadingDialog loadingDialog = null;
    /**
     * When set, a successful OTP opens the bank-connect flow for bankObject instead of showing the
     * success dialog.
     */
    public boolean isUnlinkForRegister;

    /**
     * Filled from the session's getIdNumber only when the user is logged in. Otherwise the empty
     * string is still passed to activateBankAccountWithOtp.
     */
    public String accessToken = "";
    public WalletBankAccountResult bankAccountResult;
    /**
     * When set, a successful validation simply finishes the activity, and this check comes before
     * isUnlinkForRegister.
     */
    public boolean isLinkOther;
    public OneButtonDialog successDialog ;

    public UIV3NavigationBar navigationBar;
    public UIV3TextView guideText;
    public UIV3TextView resendText;
    public UIV3Button continueButton;
    public UIV3InputOtpView otpInput;
    public SessionManager2 session;
    /**
     * startSmsUserConsent with a null sender accepts a message from any sender. The receiver is
     * registered with the Play services send permission so that only holders of that permission
     * can deliver the broadcast.
     */
    public void registerSmsReceiver(){
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        client.startSmsUserConsent(null);
        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Only Google Play services may deliver the consent broadcast
        registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
    }
    public boolean isProcessingPayment = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_fill_otp);
        session = SessionManager2.getInstance(this);
        SharedPreferences pref = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        this.successDialog = new OneButtonDialog(this);
        // Normalises a missing extra to the empty string so that later TextUtils.isEmpty checks
        // and service calls never see null.
        if (getIntent().getStringExtra("phoneNumber") == null){
            phoneNumber = "";
        } else {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
        }

       String IdNumber=getIntent().getStringExtra("");

        if (getIntent().getStringExtra("action") != null) {
            String action = getIntent().getStringExtra("action");
        }

        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        // Any failure to start SMS consent is swallowed. The OTP can still be typed by hand.
        try {
            registerSmsReceiver();
        }catch (Exception e){

        }

        guideText =(UIV3TextView) findViewById(ViewIds.text_guide);
        resendText = (UIV3TextView) findViewById(ViewIds.text_resend_otp);
        continueButton = (UIV3Button) findViewById(ViewIds.button_continue);



        navigationBar.setTittle("");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Keeps focus on the OTP field when the user touches elsewhere.
        setTouchClearsFocus(false);

        otpInput = (UIV3InputOtpView) findViewById(ViewIds.edit_otp);
        otpInput.setHintText("000000");
        continueButton.updateState(false,false);
        // Reads a fresh SessionManager2 instance instead of the session field; both come from
        // getInstance with this activity.
        if(SessionManager2.getInstance(ActivityConnectBankOtp.this).isLoggedIn()){
            accessToken =SessionManager2.getInstance(ActivityConnectBankOtp.this).getIdNumber();
        }

        this.loadingDialog = new LoadingDialog(this);
        // From here on bankCustom is dereferenced without a null check, so the caller must supply
        // the "walletBankCustom" extra. The other serializable extras may be absent and are
        // null-checked where they are used.
        bankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");

        bankAccountResult = (WalletBankAccountResult) getIntent().getExtras().getSerializable("walletBankAccountResult");
        isLinkOther = getIntent().getExtras().getBoolean("linkOther");
        isUnlinkForRegister = getIntent().getExtras().getBoolean("unLinkForRegister");
        bankObject = (TempBankObject) getIntent().getExtras().getSerializable("bank");
        isProcessingPayment = getIntent().getBooleanExtra("processingPayment", false);

        // Uses the intent phone number when present and otherwise the session phone. The number is
        // grouped and then parsed as HTML for the guide text.
        String text = "" + WalletUtils.formatNumberGrouped(TextUtils.isEmpty(phoneNumber) ? session.getPhone() :  phoneNumber) + "</b></font>" ;
        Spanned result =  Html.fromHtml(text);
        guideText.setText(result);
        // Chooses the value passed to setFilters by bank code, case-insensitively: 7 for VIETBANK,
        // 8 for the second group and 6 for every other code. Each branch also clears the hint set
        // above.
        if (bankCustom != null && bankCustom.getCode().equalsIgnoreCase("VIETBANK")) {
            otpInput.setFilters(7);
            otpInput.setHintText("");
        } else if(bankCustom != null && (bankCustom.getCode().equalsIgnoreCase("")
                || bankCustom.getCode().equalsIgnoreCase("") || bankCustom.getCode().equalsIgnoreCase(""))) {
            otpInput.setFilters(8);
            otpInput.setHintText("");
        } else {
            otpInput.setFilters(6);
            otpInput.setHintText("");
        }

        // Bank codes in this list, HDBANK and IVBBANK included, switch the field to numeric input.
        // Other banks keep the view's default input type.
        if(bankCustom.getCode().equalsIgnoreCase("")
                || bankCustom.getCode().equalsIgnoreCase("HDBANK")
                || bankCustom.getCode().equalsIgnoreCase("IVBBANK")
                || bankCustom.getCode().equalsIgnoreCase("")){
            otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // For this bank, the account's auth method overrides both the guide text and the filter
        // value: ESECURE passes 3 and TOKEN passes 6. The auth value fills the string placeholder,
        // or an empty string when it is null.
        if (bankCustom.getCode().equalsIgnoreCase("")) {
            if(bankAccountResult != null && bankAccountResult.getAuthMethod() != null) {
                if ("ESECURE".equalsIgnoreCase(bankAccountResult.getAuthMethod())) {
                    guideText.setText(getResources().getString(StringIds.text_note_otp_shb,  bankAccountResult.getAuthValue() !=null? bankAccountResult.getAuthValue() : ""));
                    otpInput.setFilters(3);
                } else if ("TOKEN".equalsIgnoreCase(bankAccountResult.getAuthMethod())) {
                    guideText.setText(getResources().getString(StringIds.text_note_otp_shb_1,  bankAccountResult.getAuthValue() !=null? bankAccountResult.getAuthValue() : ""));
                    otpInput.setFilters(6);
                }
            }
        }

        // The resend text is hidden, although the countdown keeps updating its content and color.
        resendText.setVisibility(View.GONE);
        UIV3TextView textError = (UIV3TextView) findViewById(ViewIds.text_otp_warning);
        otpInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled from three characters upward, whatever filter value was
                // chosen. For example, "12" keeps it disabled and "123" enables it.
                if(s.length() < 3) {
                    continueButton.updateState(false, false);
                }
                else {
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

                // Strips spaces, including those added by formatGroupsOfFour when the field was
                // autofilled. For example, "1234 567" becomes "1234567".
                otp = otpInput.getText().trim().replaceAll(" ", "");
                String type = getIntent().getStringExtra("type");
                // A missing transactionIdToPartner extra defaults to 0, which is sent as the
                // string "0".
                long transactionIdToPartner = getIntent().getLongExtra("transactionIdToPartner", 0l);
                // Only the type REG_PAYMENT_ONLINE, in any case, registers online payment. Every
                // other type, including a null one, goes to validation, and each click builds and
                // executes a new task.
                if (type != null && type.equalsIgnoreCase("REG_PAYMENT_ONLINE"))
                {
                    registerTask = new RegisterOtpTask(otp, transactionIdToPartner+"");
                    registerTask.execute();
                }else {
                    validateBankTask = new ValidateBankOtpTask(otp);
                    validateBankTask.execute();
                }

            }
        });



    }
    /**
     * Handles only the SMS_RETRIEVED action, and within it only a SUCCESS status. It does not read
     * the message itself; it launches the consent intent, so the user must approve before the text
     * is returned to onActivityResult.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        Intent messageIntent = (Intent)extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                        try {
                            // A failure to launch the consent screen is ignored, and the OTP field
                            // stays unchanged.
                            startActivityForResult(messageIntent, 293);
                        } catch (Exception m) {

                        }
                        break;
                }
            }
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 293: SMS user consent screen
        if (resultCode == Activity.RESULT_OK && requestCode == 293) {
            try {
                // Any exception here is caught and ignored, including null data or a message
                // shorter than 13 characters, and the field then stays as it was.
                String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                if(message.contains("")) {
                    // Takes the seven characters at indexes 6 through 12 and shows them grouped
                    // through formatGroupsOfFour. The spaces this adds are removed again on
                    // submit.
                    String otp = message.substring(6, 13);
                    otpInput.setText(WalletUtils.formatGroupsOfFour(otp));
                }

            }catch (Exception y){

            }

        }
    }



    /**
     * Registers online payment with the OTP and the partner transaction id. The four result cases
     * are: "00", "181"/"117", any other code, and a null response or error code.
     */
    public class RegisterOtpTask extends AsyncTask<String, String, RegisterPaymentOnlineResponse> {
        /**
         * An explicit reference to the enclosing activity, next to the implicit one the inner
         * class already holds.
         */
        public final ActivityConnectBankOtp outer = ActivityConnectBankOtp.this;
        public final String otpValue;
        public final String transactionId;

        @Override
        public void onPreExecute() {
            // The loading dialog stays up until onPostExecute or onCancelled dismisses it.
            loadingDialog.show();
        }

        public RegisterOtpTask(String otpValue, String transactionIdToPartner) {
            this.transactionId = transactionIdToPartner;
            this.otpValue = otpValue;
        }

        @Override
        public RegisterPaymentOnlineResponse doInBackground(String... userName) {
            // Stays null when bankCustom is null, and a null response falls through to the generic
            // busy dialog in onPostExecute.
            RegisterPaymentOnlineResponse response = null;
            WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
            if (bankCustom != null) {
                response = walletBankCustomService.registerPaymentOnline(bankCustom, SessionManager2.getInstance(ActivityConnectBankOtp.this).getUserId(), otpValue, transactionId);
            }
            Log.e("------OUT VALIDOTP", "".toLowerCase());
            return response;
        }

        @Override
        public void onPostExecute(final RegisterPaymentOnlineResponse response) {
            // Clearing the field first marks the task as finished before any dialog is shown.
            registerTask = null;
            loadingDialog.dismiss();
            try {
                WalletUtils.hideKeyboard(ActivityConnectBankOtp.this, getCurrentFocus());
            } catch (Exception e) {

            }

            // A response that is present but has no error code is handled like a missing response:
            // it goes to the final else branch.
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    MessageDialog dialog = new MessageDialog(ActivityConnectBankOtp.this);
                    if (dialog.okButton != null) {
                        dialog.okButton.setText("");
                        dialog.okButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage("Đăng ký thanh toán online thành công!");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new OtpFinishFirstListener(this)));
                    dialog.show();
                } else if (response.getErrorCode().equalsIgnoreCase("181") || response.getErrorCode().equalsIgnoreCase("117")) {
                    MessageDialog dialog = new MessageDialog(ActivityConnectBankOtp.this);
                    if (dialog.okButton != null) {
                        dialog.okButton.setText("");
                        dialog.okButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage(AppConstants.mainResponseMessages.get(response.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new OtpFinishSecondListener(this)));
                    dialog.show();
                } else {
                    MessageDialog dialog = new MessageDialog(ActivityConnectBankOtp.this);
                    if (dialog.okButton != null) {
                        dialog.okButton.setText("");
                        dialog.okButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage(AppConstants.mainResponseMessages.get(response.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpAction22()));
                    dialog.show();
                }
            } else {

                // This branch sets the button text through setButtonText, unlike the branches
                // above, which set okButton directly.
                MessageDialog dialog = new MessageDialog(ActivityConnectBankOtp.this);
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpAction23()));
                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // Mirrors onPostExecute's cleanup so that a cancelled task does not leave the loading
            // dialog showing.
            registerTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Validates the OTP against the bank to link or remove the account, then routes on the
     * returned error code.
     */
    public class ValidateBankOtpTask extends AsyncTask<String, String, WalletBankAccountResult> {
        public final ActivityConnectBankOtp outer = ActivityConnectBankOtp.this;
        public final String otpValue;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        public ValidateBankOtpTask(String otpValue) {
            this.otpValue = otpValue;
        }

        @Override
        public WalletBankAccountResult doInBackground(String... userName) {
            WalletBankAccountResult result = null;
            WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
            if (bankCustom != null) {
                // Set once a bank-specific branch has decided the result
                boolean handled = false;
                // Codes are matched case-sensitively here, except VIETINBANK, whereas the checks
                // in onCreate ignore case. For example, "hdbank" gets numeric input in onCreate
                // but skips this block and reaches the fallback below.
                if (bankCustom.getCode().equals("VIETBANK")
                        || bankCustom.getCode().equals("")
                        || bankCustom.getCode().equalsIgnoreCase("VIETINBANK")
                        || bankCustom.getCode().equals("")
                        || bankCustom.getCode().equals("AGRIBANK")
                        || bankCustom.getCode().equals("")
                        || bankCustom.getCode().equals("")
                        || bankCustom.getCode().equals("HDBANK")
                        || bankCustom.getCode().equals("IVBBANK")
                        || bankCustom.getCode().equals("")
                        || bankCustom.getCode().equals("")) {

                    if (bankAccountResult != null) {
                        // Read from the "type" extra, the same key that the continue click used to
                        // choose this task.
                        String action = getIntent().getStringExtra("type");

                        // REMOVE calls removeBankAccount with the account's
                        // transactionIdToPartner, for any bank in the list above.
                        if (action.equalsIgnoreCase("REMOVE")) {
                            result = walletBankCustomService.removeBankAccount(bankCustom, phoneNumber, otpValue, bankAccountResult.getTransactionIdToPartner());
                            handled = true;
                        } else if (!action.equalsIgnoreCase("NEW")) {
                            handled = true;
                        } else if (bankCustom.getCode().equals("VIETBANK")
                                || bankCustom.getCode().equals("")
                                || bankCustom.getCode().equals("")
                                || bankCustom.getCode().equals("")
                                || bankCustom.getCode().equals("AGRIBANK")
                                || bankCustom.getCode().equals("IVBBANK")
                                || bankCustom.getCode().equalsIgnoreCase("VIETINBANK")
                        ) {

                            result = walletBankCustomService.activateBankAccountWithOtp(bankCustom, phoneNumber, otpValue, accessToken, bankAccountResult.getTransactionIdToPartner());
                            handled = true;
                        }else if(bankCustom.getCode().equals("") || bankCustom.getCode().equals("")){

                            result = walletBankCustomService.activateBankAccountWithOtp(bankCustom, phoneNumber, otpValue, accessToken, bankAccountResult.getPartnerTransactionId());
                            handled = true;
                        }else if(bankCustom.getCode().equals("") || bankCustom.getCode().equals("HDBANK")){

                            // HDBANK sends the account's activeId instead. For example, HDBANK
                            // with type NEW activates using getActiveId.
                            result = walletBankCustomService.activateBankAccountWithOtp(bankCustom, phoneNumber, otpValue, accessToken, bankAccountResult.getActiveId());
                            handled = true;
                        }
                    }
                }
                // The fallback covers three cases: banks outside the list, a null
                // bankAccountResult, and a listed bank that matched no NEW branch. Each of these
                // activates with an empty transaction id.
                if (!handled) {
                    result = walletBankCustomService.activateBankAccountWithOtp(bankCustom, phoneNumber, otpValue, accessToken, "");
                }
            }
            Log.e("------OUT VALIDOTP", "".toLowerCase());
            return result;
        }

        @Override
        public void onPostExecute(final WalletBankAccountResult result) {
            // Cleared before any dialog or navigation step, as in RegisterOtpTask.
            validateBankTask = null;
            loadingDialog.dismiss();
            try {
                WalletUtils.hideKeyboard(ActivityConnectBankOtp.this, getCurrentFocus());
            } catch (Exception e) {

            }

            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // After a "00" result, three paths are checked in order: linkOther finishes
                    // the activity, unLinkForRegister opens the bank-connect flow, and otherwise
                    // the success dialog is shown.
                    if(isLinkOther){
                        finish();
                    }else if(isUnlinkForRegister){
                        // With a null bankObject, nothing happens and the activity stays on
                        // screen.
                        if (bankObject != null) {
                            // TPBANK and EXIMBANK open WebviewBankActivity with a URL taken from
                            // bankObject, using request code 2. onActivityResult here does not
                            // handle that code.
                            if (AppHelper.bankCodeEquals(bankObject,"TPBANK") || AppHelper.bankCodeEquals(bankObject,"EXIMBANK")) {
                                Intent startIntent = new Intent(ActivityConnectBankOtp.this, WebviewBankActivity.class);
                                startIntent.putExtra("action", "CONNECTBANK");
                                AppHelper.putBankUrlExtra(bankObject,startIntent, "urlRedirect");
                                startActivityForResult(startIntent, 2);
                            } else {
                                // Other banks open BankAccountAddActivity with the bank object and
                                // do not wait for a result.
                                Intent startIntent = new Intent(ActivityConnectBankOtp.this, BankAccountAddActivity.class);
                                startIntent.putExtra("action", "CONNECTBANK");
                                startIntent.putExtra("", false);

                                startIntent.putExtra("bank", bankObject);
                                startActivity(startIntent);
                            }
                        }
                    } else {


                        String messagePrefix ="Chúc mừng bạn đã liên kết thành công với tài khoản ngân hàng ";
                        // The success message is the fixed prefix followed by the bank code,
                        // assembled by AppHelper.appendBankCode.
                        StringBuilder notificationMessage = AppHelper.newBuilderFromString(messagePrefix);
                        String message = AppHelper.appendBankCode(bankCustom, notificationMessage, "");

                        Spannable spannableString = new SpannableString(message);
                        int myColor = getResources().getColor(ColorResources.primary_500);
                        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(myColor);
                        // The color span starts at the fixed index 61 and is as long as
                        // bankCustom's code. For example, VIETBANK, with 8 characters, colors
                        // indexes 61 through 68.
                        spannableString.setSpan(foregroundSpan, 61, bankCustom.getCode().length() + 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        successDialog.setTitle("");
                        if (successDialog.messageText != null) {
                            successDialog.messageText.setText(spannableString);
                        }
                        successDialog.actionButton.setText(StringUtils.toText(""));

                        successDialog.actionButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                        // OtpConfirmResultClickListener receives this task and the successful
                        // result when the action button is pressed.
                        successDialog.actionButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(successDialog,new OtpConfirmResultClickListener(this, result)));
                        successDialog.show();
                    }
                }else {
                    // Code 181 shows the mapped-or-busy message and attaches OtpFinishListener.
                    if (result.getErrorCode().equalsIgnoreCase("181")) {
                        MessageDialog dialog = new MessageDialog(ActivityConnectBankOtp.this);

                        if (dialog.okButton != null) {
                            dialog.okButton.setText("");
                            dialog.okButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        dialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new OtpFinishListener(this)));
                        dialog.show();
                    } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager2.getInstance(ActivityConnectBankOtp.this).setLoggedIn(false);
                        WalletUtils.showSessionExpiredDialog(ActivityConnectBankOtp.this, result.getErrorCode());
                    } else {
                        // A single bank-code check chooses a two-button ConfirmDialog2, wired to
                        // OtpCloseListener and OtpGoHomeListener. Every other bank gets a
                        // one-button MessageDialog that uses NoOpAction18.
                        if (bankCustom.getCode() != null && "".equalsIgnoreCase(bankCustom.getCode())) {

                            ConfirmDialog2 confirmDialog = new ConfirmDialog2(ActivityConnectBankOtp.this);
                            confirmDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                            confirmDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                            if (confirmDialog.cancelButton != null) {
                                confirmDialog.cancelButton.setText("");
                            }
                            if (confirmDialog.confirmButton != null) {
                                confirmDialog.confirmButton.setText("");
                                confirmDialog.confirmButton.setVisibility(View.VISIBLE);
                            }

                            confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(confirmDialog, new OtpCloseListener(this)));
                            confirmDialog.confirmButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(confirmDialog, new OtpGoHomeListener(this)));
                            confirmDialog.show();
                        } else {
                            MessageDialog dialog = new MessageDialog(ActivityConnectBankOtp.this);

                            if (dialog.okButton != null) {
                                dialog.okButton.setText("");
                                dialog.okButton.setVisibility(View.VISIBLE);
                            }
                            dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                            dialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                            dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpAction18()));
                            dialog.show();
                        }
                    }
                }
            } else {
                // Reached when the service returned no result or no error code, and also for a
                // listed bank with a type other than REMOVE or NEW.
                MessageDialog dialog = new MessageDialog(ActivityConnectBankOtp.this);
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpAction19()));
                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // Clears the in-flight reference and dismisses the loading dialog, as onPostExecute
            // does.
            validateBankTask = null;
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes every pending post of countdownTask. This keeps the countdown from touching
        // views while paused and stops onResume from starting a second chain.
        countdownHandler.removeCallbacks(countdownTask);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown from the unchanged startTime. If two minutes have already passed,
        // the first tick goes straight to the expired state.
        startCountdown();


    }



}
