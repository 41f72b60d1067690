/*
 * Collects a bank OTP for a bill or card payment and finishes with a redirect URL or shows an
 * error dialog. onCreate reads the wallet bank, order, transaction and amount extras from the
 * launching Intent and sets the PIN field length from the bank code. When the PIN is complete, it
 * starts one of two background tasks, chosen by paymentType. Each task sends the OTP to a payment
 * API and parses the reply. On code "00" it builds a SHA-256 secure code and a redirect URL,
 * returns them with RESULT_OK and finishes; any other outcome shows a MessageDialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.InitWithOtpResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpResponseV2;

import java.io.IOException;
import java.lang.reflect.Type;

import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;

import app.util.AppHelper;
import app.wallet.api.TransactionClient;
import app.common.log.Logger;
import app.billpayment.fragment.BillOtpCloseAction;
import app.billpayment.fragment.BillOtpDialogCloseAction;
import app.billpayment.fragment.BillOtpDialogExitAction;
import app.billpayment.fragment.BillOtpDialogFinishAction;
import app.billpayment.fragment.BillOtpExitAction;
import app.billpayment.fragment.BillOtpFinishAction;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import vn.fenbeno.utils.HidingUtil;

public class BillPaymentConfirmBankOtpPaymentActivity extends BaseActivity {
    public static final String TAG4 = BillPaymentConfirmBankOtpPaymentActivity.class.getName();

    public String rawCardNumber;
    public WalletBankCustom walletBank;
    /**
     * Amounts come from int extras, so each holds at most an int value and stays 0 when the extra
     * is absent.
     */
    public long sumAmount = 0, discountAmount = 0, fee = 0;
    public String transactionId = "";
    public String merchantOrderId;
    public LoadingDialog progressHelper = null;
    public TextView otpDescText;
    public PinEntryEditText pinEntry;
    /**
     * Each task reference is set when its task starts and cleared in that task's onCancelled.
     */
    public BankOtpTask bankOtpTask = null;
    public BillOtpTask initOtpTask;

    public String otpCode;

    /**
     * Set only on a "00" reply and returned to the caller as the "urlRedirect" extra.
     */
    public String redirectUrl;

    public String paymentSelected = "";

    /**
     * Selects the request path when the PIN is complete: "BILLVNPT" or "BUS", in any case, use
     * BillOtpTask, and every other value uses BankOtpTask.
     */
    public String paymentType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.signup_fragment_input_otp);
        progressHelper = new LoadingDialog(BillPaymentConfirmBankOtpPaymentActivity.this);
        try {
            // A missing extras Bundle or a wrong type throws here. The exception is logged and the
            // remaining fields in this block keep their defaults.
            this.walletBank = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");
            InquireResponse inquireResponse = (InquireResponse) getIntent().getExtras().getSerializable("inquireResponse");
            this.merchantOrderId = getIntent().getExtras().getString("merchantOrderId");
            this.paymentType = getIntent().getExtras().getString("paymentType");
            this.paymentSelected = getIntent().getExtras().getString("paymentSelected");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        try {
            // Kept in a separate try so a failure in the block above does not skip these reads.
            // getInt returns 0 for an absent key.
            this.transactionId = getIntent().getExtras().getString("transactionId");
            this.sumAmount = getIntent().getExtras().getInt("sumAmount");
            this.discountAmount = getIntent().getExtras().getInt("discountAmount");
            this.fee = getIntent().getExtras().getInt("fee");
        } catch (Exception ex) {
        }

        String cardNumber = "******";
        // Masks all but the last six characters, so "9704123456" becomes "******123456". Values of
        // five characters or fewer show only the six asterisks.
        if (rawCardNumber != null && rawCardNumber.length() > 5) {
            cardNumber += rawCardNumber.substring(rawCardNumber.length() - 6);
        }

        otpDescText = (TextView) findViewById(ViewIds.tvOtpDes);
        otpDescText.setText(getResources().getString(StringIds.input_otp_des) + "  " + cardNumber);
        // The description is filled in but hidden, so the masked card number is not shown.
        otpDescText.setVisibility(View.GONE);
        ImageView mIcLogo = (ImageView) findViewById(ViewIds.backImg);
        mIcLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pinEntry = (PinEntryEditText) findViewById(ViewIds.txt_pin_entry1);
        // The OTP length depends on the bank code: VIETBANK takes 7 digits, MB or MSB 8, and any
        // other bank 6. With no walletBank, the view's own default length applies.
        if (this.walletBank != null) {
            if (this.walletBank.getCode().equalsIgnoreCase("VIETBANK")) {
                pinEntry.setMaxLength(7);
            } else if (this.walletBank.getCode().equalsIgnoreCase("MB") || this.walletBank.getCode().equalsIgnoreCase("MSB")) {
                pinEntry.setMaxLength(8);
            } else {
                pinEntry.setMaxLength(6);
            }
        }

        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence pin) {
                    Logger.log(TAG4, Logger.LogCategory.UI, " onPinEntered");
                    // The listener fires once the entry reaches its maximum length, so otpCode
                    // holds the full code.
                    otpCode = pin.toString();
                    app.common.log.WalletUtils.hideKeyboard(BillPaymentConfirmBankOtpPaymentActivity.this, pinEntry);

                    // The dialog is dismissed in onPostExecute or onCancelled of whichever task
                    // runs.
                    progressHelper.show();
                    if (paymentType != null && ((paymentType.equalsIgnoreCase("BILLVNPT")) || (paymentType.equalsIgnoreCase("BUS")))) {
                        String month = "";
                        // The helper's result has its colons removed and is trimmed before it is
                        // sent as the bank code.
                        String bankCode = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();
                        if (walletBank.getIssueDate() != null){
                            month = walletBank.getIssueDate();
                        }
                        try {
                            if (walletBank.getCode().equalsIgnoreCase("MB")) {
                                // For MB only, an issue date such as "2023-05" splits into
                                // ["2023","05"] and becomes "05/23" (2023 % 2000 = 23). If the
                                // year does not parse, the exception is swallowed and month keeps
                                // its raw value.
                                String[] parts = month.split("-", -1);
                                if(parts != null && parts.length>=2)
                                    month =  parts[1] + "/" + (Integer.parseInt(parts[0])%2000) ;
                            }
                        } catch (Exception ex) {
                        }
                        // The card number fills two argument positions, and the last argument is
                        // an empty string.
                        InitLocalWithOtpRequestV2 initLocalWithOtpRequest = new InitLocalWithOtpRequestV2(merchantOrderId,
                                walletBank.getAccountName(), walletBank.getCardNumber(),
                                walletBank.getCardNumber(), otpCode, bankCode, month, "");
                        initOtpTask = new BillOtpTask(initLocalWithOtpRequest);
                        initOtpTask.execute();
                    } else {
                        // The card number is passed as both cardNumber and accountNumber.
                        bankOtpTask = new BankOtpTask(
                                walletBank.getCardNumber(),
                                walletBank.getCode(),
                                walletBank.getCardNumber(),
                                otpCode);
                        bankOtpTask.execute();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends the OTP through FenbeNoApi.initLocalPayment off the main thread, then handles the JSON
     * reply on the main thread.
     */
    public class BankOtpTask extends AsyncTask<String, Void, String> {
        public final BillPaymentConfirmBankOtpPaymentActivity outer = BillPaymentConfirmBankOtpPaymentActivity.this;
        public final String cardNumber;
        public final String bankCode;
        public final String accountNumber;
        public final String otp;

        public BankOtpTask(String cardNumber, String bankCode, String accountNumber, String otp) {
            this.cardNumber = cardNumber;
            this.bankCode = bankCode;
            this.accountNumber = accountNumber;
            this.otp = otp;
        }

        @Override
        public String doInBackground(String... params) {
            // The charged total is the amount minus the discount plus the fee. For example, 100000
            // - 5000 + 2000 gives "97000".
            long totalPlusFee = ((sumAmount - discountAmount) + fee);
            String totalCharge = totalPlusFee + "";
            String response = FenbeNoApi.initLocalPayment(
                    String.valueOf(totalCharge),
                    merchantOrderId,
                    transactionId,
                    walletBank.getCode(),
                    cardNumber,
                    "",
                    bankCode,
                    accountNumber,
                    otp
            );

            Log.e("---OUTLocalWithOtp", String.valueOf(response));

            return response;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onCancelled() {
            bankOtpTask = null;

            progressHelper.dismiss();

        }

        @Override
        public void onPostExecute(String output) {
            progressHelper.dismiss();

            // Uses the non-short-circuit &, but no exception results when output is null, because
            // "".equalsIgnoreCase(null) returns false.
            if ((output != null) & (!"".equalsIgnoreCase(output))) {
                ObjectMapper objectMapper = new ObjectMapper(null, null, null);
                InitWithOtpResponse response = null;
                try {
                    // On a parse failure the error is logged and response stays null, which leads
                    // to the busy dialog below.
                    response = objectMapper.readValue(output, InitWithOtpResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (response != null) {
                    // "00" is the only success code. Any other code leads to the dialog in the
                    // else branch.
                    if (response.getResponseCode().equalsIgnoreCase("00")) {
                        String hash_str = "";
                        try {
                            // The hash input is bank code, partner transaction id, response code
                            // and transaction id joined by "|", followed by the key from
                            // HidingUtil. If building it throws, secureCode is sent empty.
                            String raw = walletBank.getCode() + "|"
                                    + response.getPartnerTransId() + "|"
                                    + response.getResponseCode() + "|"
                                    + transactionId + "|"
                                    + new HidingUtil().decryptKey(new HidingUtil().getSecretKey());
                            hash_str = WalletUtils.sha256Hex(raw);
                        } catch (Exception ex) {

                        }
                        // The secure code travels in the redirect URL's query alongside the same
                        // fields it was computed from.
                        redirectUrl = AppHelper.newBuilderFromString("https://pay.example/paymentgw/otp_return?bank=")
                                .append(walletBank.getCode()).append("&partnerTransId=")
                                .append(response.getPartnerTransId()).append("&status=")
                                .append(response.getResponseCode()).append("&transID=")
                                .append(transactionId).append("&secureCode=")
                                .append(hash_str).toString();
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("urlRedirect", redirectUrl);
                        // The calling Activity receives the URL through onActivityResult, and this
                        // screen closes.
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else {
                        // On a non-"00" code the message comes from bankResponseMessages keyed by
                        // that code, with a fixed busy message as the fallback. The button relabel
                        // is guarded, but the listener line below reads actionButton without a
                        // null check.
                        MessageDialog dialog = new MessageDialog(BillPaymentConfirmBankOtpPaymentActivity.this);
                        if (dialog.actionButton != null) {
                            dialog.actionButton.setText("Bỏ qua");
                            dialog.actionButton.setVisibility(View.VISIBLE);
                        }

                        dialog.setTitle(getString(StringIds.app_name));
                        dialog.setMessage(AppConstants.bankResponseMessages.get(response.getResponseCode()) != null ? AppConstants.bankResponseMessages.get(response.getResponseCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,new BillOtpCloseAction(this)));

                        dialog.show();
                    }
                } else {
                    // The reply was non-empty but did not parse. The OK button goes to
                    // BillOtpFinishAction.
                    MessageDialog dialog = new MessageDialog(BillPaymentConfirmBankOtpPaymentActivity.this);
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    dialog.setTitle(getString(StringIds.app_name));
                    dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,new BillOtpFinishAction(this)));
                    dialog.show();
                }

            } else {
                // The reply was null or empty. The OK button goes to BillOtpExitAction.
                MessageDialog dialog = new MessageDialog(BillPaymentConfirmBankOtpPaymentActivity.this);
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,new BillOtpExitAction(this)));
                dialog.show();
            }
        }
    }


    /**
     * Handles the bill and bus payment path: it posts a prepared InitLocalWithOtpRequestV2 through
     * TransactionClient and parses the reply with Gson.
     */
    public class BillOtpTask extends AsyncTask<String, Void, String> {
        public final BillPaymentConfirmBankOtpPaymentActivity outer = BillPaymentConfirmBankOtpPaymentActivity.this;
        public InitLocalWithOtpRequestV2 initLocalWithOtpRequest;

        public BillOtpTask(InitLocalWithOtpRequestV2 initLocalWithOtpRequest) {

            this.initLocalWithOtpRequest = initLocalWithOtpRequest;

        }

        @Override
        public String doInBackground(String... params) {

            String response = TransactionClient.initLocalWithOtp(initLocalWithOtpRequest);

            Log.e("---OUTLocalWithOtp", String.valueOf(response));
            return response;
        }

        @Override
        public void onPreExecute() {
            // The dialog was already shown by the PIN listener, so this second show call happens
            // while it is open.
            progressHelper.show();
        }

        @Override
        public void onCancelled() {
            initOtpTask = null;
            progressHelper.dismiss();
        }

        @Override
        public void onPostExecute(String resp) {
            progressHelper.dismiss();
            if ((resp != null) & !"".equalsIgnoreCase(resp)) {
                Gson parse = new Gson();// khoi tao doi tuong

                InitLocalWithOtpResponseV2 response = null;
                try {
                    // Gson parses into the response class. Primitives.wrap returns a non-primitive
                    // class unchanged, so the cast only checks the type.
                    Object parsed = parse.fromJson(resp, (Type) InitLocalWithOtpResponseV2.class);
                    response = Primitives.wrap(InitLocalWithOtpResponseV2.class).cast(parsed);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (response != null) {
                    // Success is judged by errorCode "00" here, not by a response code.
                    if (response.getErrorCode().equalsIgnoreCase("00")) {
                        String hash_str = "";
                        try {
                            // The partner transaction id is omitted, so the slot between bank code
                            // and status is empty, for example "MB||00|T123|" followed by the key.
                            String raw = walletBank.getCode() + "||"
                                    + response.getErrorCode() + "|"
                                    + transactionId + "|"
                                    + new HidingUtil().decryptKey(new HidingUtil().getSecretKey());
                            hash_str = WalletUtils.sha256Hex(raw);
                        } catch (Exception ex) {

                        }
                        // This URL has no partnerTransId parameter, unlike the one built by
                        // BankOtpTask.
                        redirectUrl = AppHelper.newBuilderFromString("https://pay.example/paymentgw/otp_return?bank=")
                                .append(walletBank.getCode()).append("&status=")
                                .append(response.getErrorCode()).append("&transID=")
                                .append(transactionId).append("&secureCode=")
                                .append(hash_str).toString();
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("urlRedirect", redirectUrl);
                        // Unlike BankOtpTask, this result also carries the selected payment, the
                        // order id and the transaction id back to the caller.
                        returnIntent.putExtra("paymentSelected", paymentSelected);
                        returnIntent.putExtra("merchantOrderId", merchantOrderId);
                        returnIntent.putExtra("transactionId", transactionId);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else {
                        MessageDialog dialog = new MessageDialog(BillPaymentConfirmBankOtpPaymentActivity.this);
                        if (dialog.actionButton != null) {
                            dialog.actionButton.setText("Bỏ qua");
                            dialog.actionButton.setVisibility(View.VISIBLE);
                        }

                        dialog.setTitle(getString(StringIds.app_name));
                        dialog.setMessage(AppConstants.bankResponseMessages.get(response.getErrorCode()) != null ? AppConstants.bankResponseMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        // The code-specific dialog here uses BillOtpDialogCloseAction rather than
                        // BillOtpCloseAction.
                        dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,new BillOtpDialogCloseAction(this)));

                        dialog.show();
                    }
                } else {
                    MessageDialog dialog = new MessageDialog(BillPaymentConfirmBankOtpPaymentActivity.this);
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    dialog.setTitle(getString(StringIds.app_name));
                    dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    // The reply could not be parsed into a response, so the OK button goes to
                    // BillOtpDialogFinishAction.
                    dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,new BillOtpDialogFinishAction(this)));
                    dialog.show();
                }

            } else {
                MessageDialog dialog = new MessageDialog(BillPaymentConfirmBankOtpPaymentActivity.this);
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                // The reply was null or empty, so the OK button goes to BillOtpDialogExitAction.
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,new BillOtpDialogExitAction(this)));
                dialog.show();
            }
        }
    }

}
