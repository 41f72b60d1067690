/*
 * Collects a one-time code for a cash-out and submits it along one of three paths. onCreate copies
 * session values and intent extras into the public fields, picks an OTP filter from the linked
 * bank's code, and registers an SMS User Consent receiver whose consent screen returns under
 * request code 293 to fill the code in. The continue button enables at six characters; its click
 * strips spaces into otpValue and calls submitOtp, which sends bankType WALLET through
 * WalletTransferTask, VIETBANK or an empty bank code through CashOutTask, and anything else
 * through JsonUtils with a CashOutCallback. Successful cash-outs store the returned balance in
 * SessionManager2 and open ActivityPaymentResult on a cleared task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import androidx.core.content.ContextCompat;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.SimpleDateFormat;
import java.util.Date;

import p.o.c.w.JsonUtils;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import api.wallet.CashOutCallback;
import app.util2.AppConstants;
import app.wallet.api.CashOutApi;
import app.wallet.api.WalletService;
import app.context.WalletApplication;
import app.session.SessionManager2;
import app.ui.dialog4.OneButtonDialog;
import app.sdk.wallet.client.core.ui.listener.DeclinedClickListener;
import app.sdk.wallet.client.core.ui.listener.ErrorCallback;
import app.sdk.wallet.client.core.ui.listener.FailedClickListener;
import app.api.listener.FinishActivityCallback;
import app.api.listener.IdleCallback;
import app.sdk.wallet.client.core.ui.listener.RejectedClickListener;
import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class ActivityCashoutOtpConfirm extends BaseActivity {

    /**
     * Session values copied in onCreate; customerPhone is sent as the customer code in
     * CashOutTask's request, and phoneNumber is the text shown in the guide line.
     */
    public String userId = "";
    public String customerPhone = "";
    public String phoneNumber;
    /**
     * Read from the "sumAmount" extra with a default of 0; it is sent as decimal text in
     * CashOutTask and narrowed to int when forwarded to the result screen, so only values up to
     * 2147483647 carry over unchanged.
     */
    public long sumAmount = 0;
    /**
     * Starts as the intent extra under the empty key; WalletTransferTask replaces it when the
     * server returns a new OTP id, and submitOtp copies it onto the transaction before each wallet
     * transfer.
     */
    public String otpTransferId = "";
    /**
     * Set only by the continue button from the input with spaces removed; all three submit paths
     * read it.
     */
    public String otpValue;
    /**
     * Created in onCreate; the wallet and CashOutTask paths show it and their onPostExecute and
     * onCancelled dismiss it, while the JsonUtils path never shows it.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * The linked bank from the "walletBankConnected" extra; its code picks the OTP filter in
     * onCreate and the submit path in submitOtp, and it is forwarded to the result screen.
     */
    public WalletBankCustom walletBank;
    /**
     * Earlier cash-out response from the "cashOutResponse" extra; CashOutTask passes its
     * transaction id to partner to cashOutWithId, so it must be present on that path.
     */
    public CashOut cashOut;
    /**
     * Compared to "WALLET" ignoring case; a match sends the OTP as a wallet transfer instead of a
     * bank cash-out.
     */
    public String bankType;
    public UIV3NavigationBar navigationBar;
    /**
     * Read from the intent under the empty key and forwarded under the same key to the result
     * screen.
     */
    public int extraCode;
    /**
     * Request from the "cashOutRequest" extra; only the JsonUtils path uses it, after setting the
     * OTP on it.
     */
    public CashOutWithOtpRequest cashOutWithOtpRequest;
    /**
     * From the "transaction" extra; the wallet path writes the OTP and transfer id onto it before
     * sending it.
     */
    public Transaction transaction;
    /**
     * Read only in onCreate's authentication-method check, which runs only when it is non-null.
     */
    public CashIn cashIn;
    public UIV3TextView guideText;
    public UIV3TextView resendOtpText;
    public UIV3Button continueButton;
    public UIV3InputOtpView otpInput;
    /**
     * CashOutTask sets this back to null when it finishes or is cancelled.
     */
    public CashOutTask cashOutTask;

    /**
     * Starts SMS User Consent with no sender filter, so a code-bearing message from any sender can
     * trigger the consent prompt, then registers smsReceiver for the retrieval broadcast.
     */
    public void registerSmsReceiver() {
        com.google.android.gms.auth.api.phone.SmsRetrieverClient client = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(this);
        client.startSmsUserConsent(null);

        // Action string Play services broadcasts when a matching SMS arrives or the consent wait
        // times out.
        IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        try {
            // Requiring the SEND permission means only a sender holding it can deliver this
            // broadcast; a registration failure is swallowed so the user can still type the code
            // by hand.
            registerReceiver(smsReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
        } catch (Exception e) {

        }
    }

    /**
     * Requires onCreate to have set loadingDialog and, per path, transaction (wallet), walletBank
     * (non-wallet, since getCode is called unchecked) and cashOutWithOtpRequest (JsonUtils path).
     */
    public final void submitOtp() {
        // With no network nothing is sent; the else branch only shows or logs a message and the
        // user can press continue again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The null check runs before the comparison so a missing "bankType" extra falls
            // through to the bank paths.
            if (this.bankType != null && this.bankType.equalsIgnoreCase("WALLET")) {
                this.loadingDialog.show();
                // The OTP and current transfer id go onto the shared transaction object, which the
                // task sends as is.
                this.transaction.setOtpValue(otpValue);
                this.transaction.setOtpTransferId(otpTransferId);
                new WalletTransferTask(this.transaction).execute();
            } else if (walletBank.getCode().equalsIgnoreCase("VIETBANK") || walletBank.getCode().equalsIgnoreCase("")) {
                this.loadingDialog.show();
                Long.parseLong(this.userId);
                new CashOutTask(otpValue).execute();
            } else {
                try {
                    // If the intent carried no request, the NullPointerException here is swallowed
                    // by the outer catch and no dialog or navigation follows.
                    this.cashOutWithOtpRequest.setOtpValue(otpValue);
                    JsonUtils.sendRequest(cashOutWithOtpRequest, this, new CashOutCallback() {
                        @Override
                        public void onSuccess(CashOutWithOtpResponse response) {
                            try {
                                String availableBalance = response.getAvailableBalance();
                                if (!TextUtils.isEmpty(availableBalance)) {
                                    // "#"-separated entries ending in "|amount": the first is stored on its own, the sum as the balance
                                    if (availableBalance.contains("#")) {
                                        // Example: "a|100#b|50" stores "100" as the prepaid
                                        // balance and 150 as the available balance.
                                        String[] arrs = availableBalance.split("#");
                                        if (arrs != null && arrs.length > 0) {
                                            long balance = 0;
                                            try {
                                                // A failure reading the first entry is swallowed so
                                                // the summing loop below still runs.
                                                if (arrs[0].contains("|")) {
                                                    String[] mainbl = arrs[0].split("\\|");
                                                    if (mainbl.length >= 2) {
                                                        SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid("" + mainbl[mainbl.length -1]);
                                                    }
                                                }
                                            } catch (Exception e) {

                                            }

                                            // Entries without "|" or whose last field is not a
                                            // whole number are skipped; "a|100#x#b|abc" sums to
                                            // 100.
                                            for(String entry : arrs) {
                                                if (entry.contains("|")) {
                                                    String[] parts = entry.split("\\|");
                                                    if (parts.length >= 2) {
                                                        try {
                                                            balance = balance + Long.parseLong(parts[parts.length -1]);
                                                        } catch (Exception e) {

                                                        }
                                                    }
                                                }
                                            }

                                            SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance("" + balance);

                                        }
                                    } else  if (availableBalance.contains("|")) {
                                        // With a single entry the last "|" field is stored
                                        // unparsed as both balances; "main|2500" stores "2500"
                                        // twice.
                                        String[] strs = availableBalance.split("\\|");
                                        if (strs.length >= 2) {
                                            SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance(strs[strs.length -1]);
                                            SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid("" + strs[strs.length -1]);
                                        }
                                    }

                                }
                            } catch (Exception e) {

                            }

                            // Navigation happens even when balance parsing failed, since that
                            // block swallows its own exceptions.
                            Intent intent = new Intent(ActivityCashoutOtpConfirm.this, ActivityPaymentResult.class);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("", extraCode);
                            // The long is narrowed to int here; the same cast appears on every
                            // path that opens the result screen.
                            intent.putExtra("sumAmount", (int) sumAmount);
                            intent.putExtra("walletBankConnected", walletBank);
                            intent.putExtra("paymentType", "CASHOUT");
                            // NEW_TASK with CLEAR_TASK clears the existing task, so back from the
                            // result screen cannot return to this OTP screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                        @Override
                        public void onFailure(CashOutWithOtpResponse response) {
                            try {
                                // The balance carried in a failed response is still applied before
                                // the error is shown.
                                WalletUtils.updateBalanceFromPayment(response.getAvailableBalance());
                            } catch (Exception e) {

                            }

                            try {
                                // Message choice: the mapped text for the error code, else the
                                // server's description, else the fixed busy-system text.
                                String errorMessage = TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.getErrorCode())) ?
                                        (TextUtils.isEmpty(response.getErrorDescription()) ? "Hệ thống đang bận, vui lòng thử lại!" : response.getErrorDescription()) :
                                        AppConstants.mainResponseMessages.get(response.getErrorCode());
                                OneButtonDialog dialog = new OneButtonDialog(ActivityCashoutOtpConfirm.this);
                                dialog.setTitle("");
                                dialog.setMessage(errorMessage);
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                                // The confirm button wraps NoOpClickListener as its inner action,
                                // so no follow-up action runs beyond what ButtonClickListener
                                // itself does.
                                dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new NoOpClickListener()));
                                dialog.show();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onErrorCode(String error) {
                            // Error strings from the request layer go straight to
                            // WalletUtils.showError without touching balances.
                            WalletUtils.showError(ActivityCashoutOtpConfirm.this, error);
                        }

                    });
                } catch (Exception ex) {

                }

            }

        } else {
            Logger.log("", Logger.LogCategory.UI, "Network is not available");
            // The dialog is built only while the activity is alive; otherwise the condition is
            // only logged.
            if (WalletUtils.isActivityAlive(ActivityCashoutOtpConfirm.this)) {
                MessageDialog dialog = new MessageDialog(ActivityCashoutOtpConfirm.this);
                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage(getString(StringIds.str_network));
                // NoOpCallback is the inner action, so the OK button adds no follow-up action.
                dialog.okButton.setOnClickListener(new MessageDialog.ActionClickListener(dialog, new NoOpCallback()));
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.show();
            } else {
                Logger.log("", Logger.LogCategory.UI, "Activity is not valid.");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must precede the findViewById calls below, which would otherwise return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_fill_otp);
        SessionManager2.getInstance(this).getUserName();

        this.userId = SessionManager2.getInstance(this).getUserId();
        SessionManager2.getInstance(this).getEmail();

        // phoneNumber keeps its previous value when the session has no phone; it is later set to
        // customerPhone again inside the try block.
        String phone = SessionManager2.getInstance(this).getPhone();
        this.customerPhone = phone;
        if (null != phone) {
            this.phoneNumber = phone;
        }
        try {
            // Failure here is swallowed; the screen works without automatic SMS filling.
            registerSmsReceiver();
        } catch (Exception e) {

        }
        SessionManager2.getInstance(this).getAvailableBalance2();
        this.loadingDialog = new LoadingDialog(this);
        try {
            this.otpTransferId = getIntent().getStringExtra("");
            this.sumAmount = getIntent().getLongExtra("sumAmount", 0L);
            this.walletBank = (WalletBankCustom) getIntent().getSerializableExtra("walletBankConnected");
            // Each extra is cast only when present; any cast failure jumps to the catch, so every
            // read after it is skipped, e.g. a bad cashOutResponse leaves bankType and transaction
            // null.
            if (getIntent().getSerializableExtra("cashOutResponse") != null) {
                this.cashOut = (CashOut) getIntent().getSerializableExtra("cashOutResponse");
            }

            if (getIntent().getSerializableExtra("cashOutRequest") != null) {
                this.cashOutWithOtpRequest = (CashOutWithOtpRequest) getIntent().getSerializableExtra("cashOutRequest");
            }

            this.phoneNumber = this.customerPhone;
            this.extraCode = getIntent().getIntExtra("", 0);
            this.bankType = getIntent().getStringExtra("bankType");
            this.transaction = (Transaction) getIntent().getSerializableExtra("transaction");
        } catch (Exception ex) {
            Log.e("", ex.getMessage());
        }

        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        // The navigation bar's back arrow behaves exactly like the system back key.
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        guideText = (UIV3TextView) findViewById(ViewIds.text_guide);
        resendOtpText = (UIV3TextView) findViewById(ViewIds.text_resend_otp);
        continueButton = (UIV3Button) findViewById(ViewIds.button_continue);

        navigationBar.setTittle("");

        // full equals phoneFormated, so indexOf returns 0 and both spans cover the whole text: a
        // grouped phone number shown in bold neutral_900.
        String phoneFormated = WalletUtils.formatNumberGrouped(phoneNumber);
        String full = "" + phoneFormated;
        SpannableString sString = new SpannableString(full);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.neural_900));
        sString.setSpan(foregroundColorSpan, full.indexOf(phoneFormated), full.indexOf(phoneFormated) + phoneFormated.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan sStyleSpan = new StyleSpan(Typeface.BOLD);
        sString.setSpan(sStyleSpan, full.indexOf(phoneFormated), full.indexOf(phoneFormated) + phoneFormated.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        guideText.setText(sString);

        // Requests dark status bar icons for a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setTouchClearsFocus(false);

        otpInput = (UIV3InputOtpView) findViewById(ViewIds.edit_otp);
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter value comes from the bank code: 7 for VIETBANK, 6 for the listed banks and
        // non-empty codes, and the branches below may override it; with no bank it is 6.
        if (this.walletBank != null) {
            if (this.walletBank.getCode().equalsIgnoreCase("VIETBANK")) {
                otpInput.setFilters(7);
                otpInput.setHintText("");
            } else if (this.walletBank.getCode().equalsIgnoreCase("BIDV")
                    || this.walletBank.getCode().equalsIgnoreCase("")
                    || this.walletBank.getCode().equalsIgnoreCase("VIETINBANK")
                    || this.walletBank.getCode().equalsIgnoreCase("SEABANK")
                    || this.walletBank.getCode().equalsIgnoreCase("VIETCOMBANK")
                    || this.walletBank.getCode().equalsIgnoreCase("SACOMBANK")
                    || !this.walletBank.getCode().equalsIgnoreCase("")) {
                otpInput.setFilters(6);
                otpInput.setHintText("");
            } else {
                otpInput.setFilters(8);
                otpInput.setHintText("");
            }

            if (this.walletBank.getCode().equalsIgnoreCase("") || this.walletBank.getCode().equalsIgnoreCase("")) {
                otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            }



            // When cashIn names an authentication method, the guide text is replaced by a message
            // that includes the auth value (empty if null): ESECURE sets filter 3 with hint "000",
            // TOKEN sets 6.
            if (this.walletBank.getCode().equalsIgnoreCase("") && cashIn != null && cashIn.getAuthMethod()  != null) {
                if ("ESECURE".equalsIgnoreCase(cashIn.getAuthMethod())) {
                    guideText.setText(getResources().getString(StringIds.text_note_otp_shb, (cashIn.getAuthValue() != null ? cashIn.getAuthValue() :"")));
                    otpInput.setFilters(3);
                    otpInput.setHintText("000");
                } else if ("TOKEN".equalsIgnoreCase(cashIn.getAuthMethod())) {
                    guideText.setText(getResources().getString(StringIds.text_note_otp_shb_1, (cashIn.getAuthValue() != null ? cashIn.getAuthValue() :"")));
                    otpInput.setFilters(6);
                    otpInput.setHintText("");
                }
            }

        } else {
            otpInput.setFilters(6);
            otpInput.setHintText("");
        }
        // Continue starts disabled and the resend link stays hidden for the whole screen.
        continueButton.updateState(false, false);
        resendOtpText.setVisibility(View.GONE);
        UIV3TextView warningText = (UIV3TextView) findViewById(ViewIds.text_otp_warning);
        otpInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The threshold is fixed at six characters whatever filter was set: five typed
                // characters keep the button disabled, six enable it.
                if (s.length() < 6) {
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
                // Spaces are stripped so a grouped entry such as "123 4567" is submitted as
                // "1234567".
                otpValue = otpInput.getText().trim().replaceAll(" ", "");
                submitOtp();
            }
        });
    }

    /**
     * Created with the activity object, so it already exists when onCreate calls
     * registerSmsReceiver.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status smsRetrieverStatus = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

                // status code 0 means the SMS was retrieved
                if (smsRetrieverStatus.getStatusCode() == 0) {
                    // The keyboard is hidden before the consent screen is launched over this one.
                    WalletUtils.hideKeyboard(ActivityCashoutOtpConfirm.this, ActivityCashoutOtpConfirm.this.getCurrentFocus());
                    // The consent screen is started with request code 293, which onActivityResult
                    // matches; a launch failure is swallowed and the user types the code instead.
                    Intent messageIntent = (Intent) extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                    try {
                        startActivityForResult(messageIntent, 293);
                    } catch (Exception ex) {

                    }
                }
            }
        }
    };

    /**
     * Only a request of 293 with RESULT_OK and data is handled; a declined consent returns another
     * result code and leaves the input untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 293:
                if ((resultCode == RESULT_OK) && (data != null)) {
                    try {
                        String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        if (message.contains("")) {
                            // Takes the seven characters at indexes 6 to 12 of the message and
                            // formats them before filling the input; a message shorter than 13
                            // characters throws and the catch leaves the input unchanged.
                            otpInput.setText(WalletUtils.formatGroupsOfFour(message.substring(6, 13)));
                        }
                    } catch (Exception ex) {

                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the cash-out request from walletBank and the activity fields in doInBackground off
     * the UI thread, then handles the response in onPostExecute on the UI thread.
     */
    public class CashOutTask extends AsyncTask<String, Void, CashOut> {
        public final ActivityCashoutOtpConfirm activity = ActivityCashoutOtpConfirm.this;
        public final String otpValue;

        public CashOutTask(String otpValue) {
            this.otpValue = otpValue;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public CashOut doInBackground(String... params) {
            // The request fields are filled only when walletBank is non-null; otherwise the empty
            // request is passed on.
            CashOutRequest cashOutRequest = new CashOutRequest();
            if (walletBank != null) {
                cashOutRequest.setAccountId(walletBank.getCardNumber());
                cashOutRequest.setActiveId(walletBank.getActiveId() == null ? "" : walletBank.getActiveId());
                // The amount is sent as decimal text, so 50000 becomes "50000".
                cashOutRequest.setAmount(sumAmount + "");
                cashOutRequest.setBankId(walletBank.getId());
                cashOutRequest.setBankName(walletBank.getCode());
                // The issue date is parsed as "yyyy-MM-dd HH:mm:ss"; the card date becomes the
                // month, zero-padded below 10, a slash and WalletUtils.getYear, so month 3 gives
                // "03/" plus the year.
                if (walletBank.getIssueDate() != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    try {
                        Date date = sdf.parse(walletBank.getIssueDate() + "");
                        // A parse failure is swallowed and leaves the card date unset, unlike a
                        // null issue date, which sets it to the empty string.
                        cashOutRequest.setCardDate((WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10 ? ("0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date)) + "") : WalletUtils.getMonth(WalletUtils.toTimestamp(date))) + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date)));
                    } catch (Exception ex) {

                    }
                } else {
                    cashOutRequest.setCardDate("");
                }
                cashOutRequest.setCardName(walletBank.getAccountName());
                cashOutRequest.setCode("");
                cashOutRequest.setCurencyCode("");
                cashOutRequest.setCusCode(customerPhone);
                cashOutRequest.setDeposit("0");
                cashOutRequest.setDescription("");
                cashOutRequest.setMerchantId("1102");
                cashOutRequest.setPmtType("1");
                cashOutRequest.setWalletId(walletBank.getWalletId());
            }

            CashOutApi cashOutApi = new CashOutApi();
            CashOut cashOut = new CashOut();
            // The VIETBANK or empty-code branch sends the OTP with the earlier response's partner
            // transaction id; the other branch sends only the request.
            if (walletBank.getCode().equalsIgnoreCase("VIETBANK") || walletBank.getCode().equalsIgnoreCase("")) {
                cashOut = cashOutApi.cashOutWithId(cashOutRequest, ActivityCashoutOtpConfirm.this.cashOut.getTransactionIdToPartner(), this.otpValue);
            } else {
                cashOut = cashOutApi.cashOut(cashOutRequest);
            }
            return cashOut;
        }

        @Override
        public void onPostExecute(final CashOut cashOut) {
            // Clears the field and dismisses the loading dialog before any dialog or navigation
            // below.
            cashOutTask = null;
            loadingDialog.dismiss();
            try {
                WalletUtils.hideKeyboard(ActivityCashoutOtpConfirm.this, ActivityCashoutOtpConfirm.this.getCurrentFocus());
            } catch (Exception e) {

            }
            if (cashOut != null) {
                // Error code "00" is success; any other code picks one of the dialogs in the else
                // branch.
                if (cashOut.getErrorCode().equalsIgnoreCase("00")) {
                    try {
                        String availableBalance = cashOut.getAvailableBalance();
                        if (!TextUtils.isEmpty(availableBalance)) {
                            // "#"-separated entries ending in "|amount": the first is stored on its own, the sum as the balance
                            if (availableBalance.contains("#")) {
                                // Same balance parsing as the JsonUtils success callback:
                                // "a|100#b|50" stores "100" as prepaid and 150 as available.
                                String[] arrs = availableBalance.split("#");
                                if (arrs != null && arrs.length > 0) {
                                    long balance = 0;
                                    try {
                                        if (arrs[0].contains("|")) {
                                            String[] mainbl = arrs[0].split("\\|");
                                            if (mainbl.length >= 2) {
                                                SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid("" + mainbl[mainbl.length -1]);
                                            }
                                        }
                                    } catch (Exception e) {

                                    }

                                    for(String entry : arrs) {
                                        if (entry.contains("|")) {
                                            String[] parts = entry.split("\\|");
                                            if (parts.length >= 2) {
                                                try {
                                                    balance = balance + Long.parseLong(parts[parts.length -1]);
                                                } catch (Exception e) {

                                                }
                                            }
                                        }
                                    }

                                    SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance("" + balance);

                                }
                            } else  if (availableBalance.contains("|")) {
                                String[] strs = availableBalance.split("\\|");
                                if (strs.length >= 2) {
                                    SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance(strs[strs.length -1]);
                                    SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid("" + strs[strs.length -1]);
                                }
                            }

                        }
                    } catch (Exception e) {

                    }

                    Intent intent = new Intent(ActivityCashoutOtpConfirm.this, ActivityPaymentResult.class);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("", extraCode);
                    intent.putExtra("sumAmount", (int) sumAmount);
                    intent.putExtra("walletBankConnected", walletBank);
                    intent.putExtra("paymentType", "CASHOUT");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Error "181" shows a dialog whose OK action is a FinishActivityCallback built
                    // from this task.
                    if (cashOut.getErrorCode().equalsIgnoreCase("181")) {
                        MessageDialog dialog = new MessageDialog(ActivityCashoutOtpConfirm.this);
                        if (dialog.okButton != null) {
                            dialog.okButton.setText("");
                            dialog.okButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        dialog.setMessage(AppConstants.mainResponseMessages.get(cashOut.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(cashOut.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        dialog.okButton.setOnClickListener(new MessageDialog.ActionClickListener(dialog, new FinishActivityCallback(this)));
                        dialog.show();
                    } else if (cashOut.getErrorCode().equalsIgnoreCase("112") ||
                            cashOut.getErrorCode().equalsIgnoreCase("111") ||
                            cashOut.getErrorCode().equalsIgnoreCase("900")) {

                        // Codes 112, 111 and 900 mark the session logged out before showing the
                        // session-expired dialog.
                        SessionManager2.getInstance(ActivityCashoutOtpConfirm.this).setLoggedIn(false);
                        WalletUtils.showSessionExpiredDialog(ActivityCashoutOtpConfirm.this, cashOut.getErrorCode());
                    } else {
                        try {
                            // For other errors the balance carried in the response is applied
                            // first, then the mapped message or the busy-system text is shown with
                            // ErrorCallback.
                            WalletUtils.updateBalanceFromPayment(cashOut.getAvailableBalance());
                        } catch (Exception e) {

                        }

                        MessageDialog dialog = new MessageDialog(ActivityCashoutOtpConfirm.this);
                        if (dialog.okButton != null) {
                            dialog.okButton.setText("");
                            dialog.okButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(StringIds.app_name));
                        dialog.setMessage(AppConstants.mainResponseMessages.get(cashOut.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(cashOut.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        dialog.okButton.setOnClickListener(new MessageDialog.ActionClickListener(dialog, new ErrorCallback()));
                        dialog.show();
                    }
                }
            } else {
                // A null response shows the busy-system text with an IdleCallback on OK.
                MessageDialog dialog = new MessageDialog(ActivityCashoutOtpConfirm.this);
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                dialog.okButton.setOnClickListener(new MessageDialog.ActionClickListener(dialog, new IdleCallback()));
                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation clears the field and dismisses the dialog, as a finished run does.
            cashOutTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends the transaction through WalletService.transfer in the background and picks a follow-up
     * on the UI thread from the result's error code.
     */
    public class WalletTransferTask extends AsyncTask<String, Void, Result> {

        public final Transaction transaction;

        public WalletTransferTask(Transaction transaction) {
            this.transaction = transaction;
        }

        @Override
        public Result doInBackground(String... params) {
            WalletService service = new WalletService();
            return service.transfer(transaction);
        }

        @Override
        public void onPostExecute(final Result result) {
            // The dialog is dismissed first, so a null result or null error code ends with no
            // message at all.
            loadingDialog.dismiss();
            if ((result != null) && (result.getErrorCode() != null)) {
                if ((result.getErrorCode() != null) && result.getErrorCode().equalsIgnoreCase("00")) {
                    try {
                        // The result's data carries the balance to store after a successful
                        // transfer.
                        WalletUtils.updateBalanceFromPayment(result.getData());
                    } catch (Exception e) {

                    }

                    // A non-empty OTP id other than the text "null" means another OTP is needed:
                    // the screen stays open and the new id is stored on both the field and the
                    // transaction for the next submit.
                    if ((result.getOtpId() != null) && !"".equalsIgnoreCase(result.getOtpId()) &&
                            !result.getOtpId().equals("null")) {
                        otpTransferId = result.getOtpId();
                        ActivityCashoutOtpConfirm.this.transaction.setOtpTransferId(result.getOtpId());
                    } else {
                        // With no new OTP id the transfer is done; the result screen also gets
                        // bankType and a "MOBILEMONEY" cash-out type.
                        Intent intent = new Intent(ActivityCashoutOtpConfirm.this, ActivityPaymentResult.class);

                        intent.putExtra("paymentResult", true);
                        intent.putExtra("", extraCode);
                        intent.putExtra("sumAmount", (int) sumAmount);
                        intent.putExtra("walletBankConnected", walletBank);
                        intent.putExtra("paymentType", "CASHOUT");
                        intent.putExtra("bankType", bankType);
                        intent.putExtra("cashoutType", "MOBILEMONEY");

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                } else {
                    // Error "05" uses RejectedClickListener, 51, 93 and 98 use
                    // DeclinedClickListener, session codes log out, and anything else uses
                    // FailedClickListener, each with the mapped message or the busy-system text.
                    if (result.getErrorCode().equalsIgnoreCase("05")) {
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashoutOtpConfirm.this);
                        oneButtonDialog.setTitle("");
                        oneButtonDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ?
                                AppConstants.mainResponseMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));

                        oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(oneButtonDialog, new RejectedClickListener()));
                        oneButtonDialog.show();
                    }
                    else if (result.getErrorCode().equalsIgnoreCase("112") ||
                            result.getErrorCode().equalsIgnoreCase("111") ||
                            result.getErrorCode().equalsIgnoreCase("900")
                            ) {
                        // Codes 112, 111 and 900 mark the session logged out before the
                        // session-expired dialog.
                        SessionManager2.getInstance(ActivityCashoutOtpConfirm.this).setLoggedIn(false);
                        WalletUtils.showSessionExpiredDialog(ActivityCashoutOtpConfirm.this, result.getErrorCode());
                    } else if ((result.getErrorCode() != null) && (result.getErrorCode().equalsIgnoreCase("51") ||
                            result.getErrorCode().equalsIgnoreCase("93") ||
                            result.getErrorCode().equalsIgnoreCase("98"))) {
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashoutOtpConfirm.this);
                        oneButtonDialog.setTitle("");
                        oneButtonDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ?
                                AppConstants.mainResponseMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));

                        oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(oneButtonDialog, new DeclinedClickListener()));
                        oneButtonDialog.show();
                    } else {
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashoutOtpConfirm.this);
                        oneButtonDialog.setTitle("");
                        oneButtonDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ?
                                AppConstants.mainResponseMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));

                        oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(oneButtonDialog, new FailedClickListener()));
                        oneButtonDialog.show();
                    }
                }
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation only dismisses the loading dialog; the fields keep their values.
            loadingDialog.dismiss();
        }
    }

}
