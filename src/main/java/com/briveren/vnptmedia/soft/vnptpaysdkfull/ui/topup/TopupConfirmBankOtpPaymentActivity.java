/*
 * Collects a bank OTP on a PIN-entry screen and submits it to finish a top-up or service payment.
 * onCreate reads the bank, order and amount extras from the launching Intent and sizes the PIN
 * field by bank code. When the PIN is complete, it starts LocalOtpTask for the listed payment
 * types, or BankOtpTask for any other type. Each task parses the JSON reply on the main thread. A
 * "00" code builds a signed redirect URL and returns it to the caller through setResult. Any other
 * outcome opens ActivityPaymentResult as a failure.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup;

import com.google.gson.Gson;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.InitWithOtpResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Type;

import app.util2.FenbeNoApi;
import app.common.log.Logger;
import app.util2.AppConstants;
import app.common.dialog.loading.LoadingDialog;

import sdkres.payment.module.main.R;

import vn.fenbeno.utils.HidingUtil;

/**
 * The fields are filled in onCreate and the PIN listener, and the inner tasks read them later, so
 * the tasks only see values read before the PIN was entered.
 */
public class TopupConfirmBankOtpPaymentActivity extends BaseActivity {
    public String redirectUrl;
    public String merchantOrderId;
    /**
     * Both amounts come from int extras and are widened to long. BankOtpTask sends their
     * difference as text, so 100000 and 5000 become "95000".
     */
    public long sumAmount = 0;
    public long discountAmount = 0;
    /**
     * Bundle.getString returns null for a missing key, so the "" default is replaced by null when
     * the extra is absent.
     */
    public String transactionId = "";
    public TopupConfirmBankOtpPaymentActivity.BankOtpTask bankOtpTask = null;
    public String otpCode;
    public String accountNumber;
    public WalletBankCustom bankInfo;
    public LoadingDialog loadingDialog = null;
    /**
     * These keep "" when the extra is missing, because the null checks in onCreate guard the
     * assignment. An empty paymentType matches none of the listed types, so it routes to
     * BankOtpTask.
     */
    public String paymentType = "", paymentSelected = "";
    public PinEntryEditText pinEntry;
    public TopupConfirmBankOtpPaymentActivity.LocalOtpTask localOtpTask;
    public TextView otpDescView;
    public static final String CLASS_NAME = TopupConfirmBankOtpPaymentActivity.class.getName();

    /**
     * Opens the result screen with paymentResult false and the reason text. NEW_TASK with
     * CLEAR_TASK makes the result screen the only activity in its task, which also removes this
     * screen.
     */
    public final void showPaymentFailure(String message) {
        Intent intent = new Intent(TopupConfirmBankOtpPaymentActivity.this, ActivityPaymentResult.class);
        intent.putExtra("paymentResult", false);
        intent.putExtra("paymentType", paymentType);
        intent.putExtra("reason", message);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_fragment_input_otp);
        loadingDialog = new LoadingDialog(this);

        // If there are no extras, getExtras() is null and the first call throws. The exception is
        // logged, and bankInfo and the order id keep their defaults.
        try {
            bankInfo = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");
            merchantOrderId = getIntent().getExtras().getString("merchantOrderId");
            if (getIntent().getExtras().getString("paymentType") != null)
                paymentType = getIntent().getExtras().getString("paymentType");
            if (getIntent().getExtras().getString("paymentSelected") != null)
                paymentSelected = getIntent().getExtras().getString("paymentSelected");
        }catch (Exception ex){
            Log.e("====ex", ex.getMessage());
        }

        // This block is kept apart from the one above, so a failure there does not stop these
        // reads. Exceptions here are silently ignored, and the amounts stay 0.
        try {
            transactionId = getIntent().getExtras().getString("transactionId");
            sumAmount = getIntent().getExtras().getInt("sumAmount");
            discountAmount = getIntent().getExtras().getInt("discountAmount");
        }catch (Exception e){

        }

        // Only characters after the sixth are shown. For "0123456789", substring(6) gives
        // "******6789". A length of exactly 6 shows just the six asterisks, and a null or shorter
        // value keeps the plain mask.
        String maskedAccount = "******";
        if(accountNumber != null && accountNumber.length() > 5){
            maskedAccount = "******" + accountNumber.substring(6);
        }
        otpDescView = (TextView) findViewById(R.id.tvOtpDes);
        otpDescView.setText(getResources().getString(R.string.input_otp_des) + "  " + maskedAccount);
        // The text is set but the view is hidden, so the masked account never appears unless
        // something later makes it visible.
        otpDescView.setVisibility(View.GONE);


        ImageView backImg = findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        pinEntry = (PinEntryEditText) findViewById(R.id.txt_pin_entry1);
        // OTP length depends on the issuing bank
        if(bankInfo != null){
            if(bankInfo.getCode().equalsIgnoreCase("VIETBANK")){
                pinEntry.setMaxLength(7);
            }else if(bankInfo.getCode().equalsIgnoreCase("MB") ||
                    bankInfo.getCode().equalsIgnoreCase("MSB")){
                pinEntry.setMaxLength(8);
            }else{
                pinEntry.setMaxLength(6);
            }
        }
        // The listener is only attached when the layout contains the PIN view.
        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.clearText();
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence pin) {
                    Logger.logError(CLASS_NAME, Logger.LogCategory.UI, " onPinEntered");
                    // The entered PIN is stored on the activity and passed into whichever task is
                    // built below.
                    otpCode = "" + pin.toString();
                    app.common.log.WalletUtils.hideKeyboard(TopupConfirmBankOtpPaymentActivity.this, pinEntry);
                    // The dialog shown here is hidden in each task's onPostExecute or onCancelled.
                    loadingDialog.show();
                    // Types in this list take the request-object path through LocalOtpTask. Every
                    // other value takes the card-and-OTP path through BankOtpTask.
                    if(paymentType != null && (paymentType.equalsIgnoreCase("TOPUP") || paymentType.equalsIgnoreCase("WATER") || paymentType.equalsIgnoreCase("ELECTRIC")
                            || paymentType.equalsIgnoreCase("ELECTRIC_V2")|| paymentType.equalsIgnoreCase("BILLORDER") || paymentType.equalsIgnoreCase("FILM123") || paymentType.equalsIgnoreCase("FECREDIT")
                            || paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("FLYNOW") || paymentType.equalsIgnoreCase("PRUDENTIAL")
                            || paymentType.equalsIgnoreCase("MYDATA") || paymentType.equalsIgnoreCase("VNTRIP") || paymentType.equalsIgnoreCase("VNEDU") || paymentType.equalsIgnoreCase("VIMO") || paymentType.equalsIgnoreCase("MYTV"))
                            || paymentType.equalsIgnoreCase("QRCODE_TYPE1")
                            || paymentType.equalsIgnoreCase("DALLENOR")
                            || paymentType.equalsIgnoreCase("FINANCE_CREDIT")
                            || paymentType.equalsIgnoreCase("VNTT")
                            || paymentType.equalsIgnoreCase("MAFC")
                            || paymentType.equalsIgnoreCase("VETC")
                            || paymentType.equalsIgnoreCase("VNP_DATA")
                            || paymentType.equalsIgnoreCase("CYLAZO")
                            || paymentType.equalsIgnoreCase("VBI")
                            || paymentType.equalsIgnoreCase("HTVC")
                            || paymentType.equalsIgnoreCase("VSMT")) {
                        String issueDate = "";
                        // The stripping starts from an empty string, so cvv2 is always empty and
                        // the request carries an empty CVV field.
                        String cvv2 = "".replaceAll("-", "").replaceAll(" ", "");
                        cvv2 = cvv2.replaceAll(":", "").trim();
                        // A null issue date is sent as "".
                        if(bankInfo.getIssueDate() != null){
                            issueDate = bankInfo.getIssueDate();
                        }

                        // MB expects the issue date as month/two-digit year
                        try{
                            if(bankInfo.getCode().equalsIgnoreCase("MB")){
                                // A limit of -1 keeps trailing empty parts. Text without "-" gives
                                // one part and stays unchanged. The year is reduced with % 2000,
                                // so 2030 becomes 30, but a year below 2000 keeps all its digits.
                                // A parse failure is swallowed and leaves issueDate as it was.
                                String[] splitIssueDate = issueDate.split("-", -1);
                                if(splitIssueDate != null && splitIssueDate.length >= 2){
                                    String year = splitIssueDate[0];
                                    String month = splitIssueDate[1];
                                    issueDate = month + "/" + Integer.parseInt(year) % 2000;
                                }
                            }
                        }catch (Exception ex){
                        }

                        // The card number fills two argument positions. The final argument is
                        // always an empty string.
                        InitLocalWithOtpRequestV2 request = new InitLocalWithOtpRequestV2(merchantOrderId, bankInfo.getAccountName(), bankInfo.getCardNumber(),
                                bankInfo.getCardNumber(), otpCode, cvv2, issueDate, "");
                        localOtpTask = new TopupConfirmBankOtpPaymentActivity.LocalOtpTask(request);
                        localOtpTask.execute();
                    }else {
                        // As with the request above, the card number is passed for both cardNumber
                        // and bankCardNumber.
                        bankOtpTask = new TopupConfirmBankOtpPaymentActivity.BankOtpTask(bankInfo.getCardNumber(), bankInfo.getAccountName(), bankInfo.getCardNumber(), otpCode);
                        bankOtpTask.execute();
                    }
                }
            });
        }
    }

    /**
     * Runs the card-and-OTP call off the main thread. onPostExecute then runs on the main thread,
     * where it may touch views and finish the activity.
     */
    public class BankOtpTask extends AsyncTask<String, String, String> {
        public final String cardNumber;
        public final String accountName;
        public final String bankCardNumber;
        public final String otpCode;

        public BankOtpTask(String cardNumber, String accountName,
                                     String bankCardNumber, String otpCode) {
            this.cardNumber = cardNumber;
            this.accountName = accountName;
            this.bankCardNumber = bankCardNumber;
            this.otpCode = otpCode;
        }

        @Override
        public String doInBackground(String... fileId) {
            String msg = "";
            // It sends the net amount with the order, transaction and bank code, an empty string
            // in the sixth position, and the OTP.
            msg = FenbeNoApi.initLocalPayment((sumAmount - discountAmount) + "", merchantOrderId, transactionId, bankInfo.getCode(), cardNumber, "", accountName, bankCardNumber, otpCode);
            Log.e("---OUTLocalWithOtp", msg);
            return msg;
        }

        @Override
        public void onPreExecute() {
        }

        /**
         * Every path hides the dialog first, then either returns a redirect URL or shows the
         * failure screen.
         */
        @Override
        public void onPostExecute(String successJson) {
            InitWithOtpResponse result = null;
            loadingDialog.hide();
            try{
                app.common.log.WalletUtils.hideKeyboard(TopupConfirmBankOtpPaymentActivity.this, TopupConfirmBankOtpPaymentActivity.this.getCurrentFocus());
            }catch (Exception ex){
            }
            // A null or empty reply is treated as a system error and parsing is not tried.
            if (successJson != null & !"".equalsIgnoreCase(successJson)) {


                // Despite the variable name, this is Jackson. A parse failure sets result to null,
                // which leads to the generic error.
                ObjectMapper gson = new ObjectMapper();
                try {
                    result = gson.readValue(successJson, InitWithOtpResponse.class);
                } catch (IOException e) {
                    result = null;
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (result != null) {
                    // Only "00" counts as success. Any other code goes to the message lookup
                    // below.
                    if (result.getResponseCode().equalsIgnoreCase("00")) {
                        String signature = "";
                        String url = "";
                        try {
                            // A SHA-256 hex digest over the pipe-joined bank code, partner
                            // transaction id, response code, transaction id and a key from
                            // HidingUtil. If this throws, the signature stays empty and the URL is
                            // still built.
                            signature = app.util2.WalletUtils.sha256Hex(bankInfo.getCode() + "|" + result.getPartnerTransId() + "|" + result.getResponseCode() + "|" + transactionId + "|" + new HidingUtil().decryptKey(new HidingUtil().a()));
                        } catch (Exception ex) {
                        }
                        // The values that went into the signature are sent again as query
                        // parameters, with the digest as secureCode.
                        url = "https://gateway.example/paymentgw/otp_return?bank=" + bankInfo.getCode() + "&partnerTransId=" + result.getPartnerTransId() + "&status=" + result.getResponseCode() + "&transID=" + transactionId + "&secureCode=" + signature;
                        redirectUrl = url;

                        // The caller receives only the redirect URL in this path. finish() then
                        // returns control to it.
                        Intent intent = new Intent();
                        intent.putExtra("urlRedirect", redirectUrl);
                        setResult(RESULT_OK, intent);
                        finish();

                    } else {
                        // The response code is looked up in AppConstants.bankResponseMessages. A
                        // code with no entry falls back to the generic system-error text.
                        showPaymentFailure(AppConstants.bankResponseMessages.get(result.getResponseCode()) == null ? getString(R.string.text_alert_system_error) : AppConstants.bankResponseMessages.get(result.getResponseCode()));
                    }
                } else {
                    showPaymentFailure(getString(R.string.text_alert_system_error));
                }

            } else {
                showPaymentFailure(getString(R.string.text_alert_system_error));
            }
        }

        /**
         * Cancellation hides the dialog, so the screen is not left blocked.
         */
        @Override
        public void onCancelled() {
            bankOtpTask = null;
            loadingDialog.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends the prebuilt InitLocalWithOtpRequestV2 through TransactionClient.initLocalWithOtp off
     * the main thread. It handles the reply the same way BankOtpTask does, but reads errorCode
     * instead of a response code.
     */
    public class LocalOtpTask extends AsyncTask<String, String, String> {
        public InitLocalWithOtpRequestV2 request;

        public LocalOtpTask(InitLocalWithOtpRequestV2 request) {
            this.request = request;
        }

        @Override
        public String doInBackground(String... fileId) {
            String msg = "";
            msg = app.wallet.api.TransactionClient.initLocalWithOtp(request);
            Log.e("---OUTLocalWithOtp", msg);
            return msg;
        }


        @Override
        public void onPreExecute() {
            // The listener has already shown this dialog, so this call repeats the show on the
            // same instance.
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(String successJson) {
            InitLocalWithOtpResponseV2 result = null;
            loadingDialog.hide();
            try{
                app.common.log.WalletUtils.hideKeyboard(TopupConfirmBankOtpPaymentActivity.this, TopupConfirmBankOtpPaymentActivity.this.getCurrentFocus());
            }catch (Exception ex){
            }
            if (successJson != null & !"".equalsIgnoreCase(successJson)) {
                Gson gson = new Gson();
                try {
                    // For a non-primitive class, Primitives.wrap returns the class unchanged, so
                    // the next line is a plain cast of the Gson result.
                    Object dataObj = gson.fromJson(successJson, (Type) InitLocalWithOtpResponseV2.class);
                    result = com.google.gson.internal.Primitives.wrap(InitLocalWithOtpResponseV2.class).cast(dataObj);
                } catch (Exception e) {
                    result = null;
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (result != null) {
                    // Success again means "00", here taken from errorCode.
                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                        String signature = "";
                        String url = "";
                        try {
                            // There is no partner transaction id in this path, so the empty field
                            // between the two pipes keeps the remaining fields in the same
                            // positions as in BankOtpTask's digest.
                            signature = app.util2.WalletUtils.sha256Hex(bankInfo.getCode() + "||" + result.getErrorCode() + "|" + transactionId + "|" + new HidingUtil().decryptKey(new HidingUtil().a()));
                        } catch (Exception ex) {
                        }
                        url = "https://gateway.example/paymentgw/otp_return?bank=" + bankInfo.getCode() + "&status=" + result.getErrorCode() + "&transID=" + transactionId + "&secureCode=" + signature;
                        redirectUrl = url;

                        // Besides the URL, this path also returns the selected payment, the order
                        // id and the transaction id, so the caller can match the result to its
                        // order.
                        Intent intent = new Intent();
                        intent.putExtra("urlRedirect", redirectUrl);
                        intent.putExtra("paymentSelected", paymentSelected);
                        intent.putExtra("merchantOrderId", merchantOrderId);
                        intent.putExtra("transactionId", transactionId);
                        setResult(RESULT_OK, intent);
                        finish();


                    } else {
                        showPaymentFailure(AppConstants.bankResponseMessages.get(result.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : AppConstants.bankResponseMessages.get(result.getErrorCode()));
                    }
                } else {
                    showPaymentFailure(getString(R.string.text_alert_system_error));
                }

            } else {
                showPaymentFailure(getString(R.string.text_alert_system_error));
            }
        }

        /**
         * As in BankOtpTask, cancellation hides the loading dialog.
         */
        @Override
        public void onCancelled() {
            bankOtpTask = null;
            loadingDialog.hide();
        }
    }
}
