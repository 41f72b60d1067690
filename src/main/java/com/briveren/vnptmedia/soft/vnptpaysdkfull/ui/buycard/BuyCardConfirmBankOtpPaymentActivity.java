/*
 * Collects the bank OTP typed into a pin field and sends it, together with the bank, order,
 * transaction and amount passed in the starting Intent, to one of two background tasks. onCreate
 * reads the extras into fields and sets up the pin field. When the pin is complete, LocalOtpTask
 * runs for three payment types and BankOtpTask runs for every other type. On a "00" code each task
 * builds a redirect URL carrying a SHA-256 secure code, returns it with identifiers through
 * setResult(RESULT_OK) and finishes. Any other outcome shows a message dialog. Both tasks share
 * the loading dialog and the bankCustom, transactionId and merchantOrderId fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard;

import android.app.Activity;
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

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Type;

import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;

import app.json.JsonParser;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.AppUtils;
import app.util2.FenbeNoApi;
import app.wallet.api.TransactionClient;

import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import vn.fenbeno.utils.HidingUtil;

/**
 * Screen that ends in one of two ways: it returns RESULT_OK with a redirect URL to the caller, or
 * it shows a dialog whose button handling is left to the finish listeners.
 */
public class BuyCardConfirmBankOtpPaymentActivity extends BaseActivity {
    /**
     * Used as the Logger tag when a pin is entered.
     */
    public static final String TAG10 = BuyCardConfirmBankOtpPaymentActivity.class.getName();
    /**
     * Holds the running BankOtpTask. onCancelled resets it to null.
     */
    public BankOtpTask bankOtpTask = null;
    /**
     * Created in onCreate. The pin listener or a task shows it, and every task callback dismisses
     * it.
     */
    public LoadingDialog loadingHelper = null;
    public PinEntryEditText pinEntry;
    public String urlRedirect;
    public String otpCode;
    public String cardNumber;
    public TextView otpDescView;
    /**
     * Read from the "walletBankCustom" extra. Its code picks the pin length, and its code, card
     * number, account name and issue date fill the request and the secure hash.
     */
    public WalletBankCustom bankCustom;
    /**
     * Both default to "" and are replaced only when the matching extra is non-null. paymentType
     * selects which task runs, and paymentSelected is echoed back in the local flow's result.
     */
    public String paymentSelected="", paymentType="";

    /**
     * Read from the extra of the same name. Bundle.getString yields null when the extra is absent,
     * which replaces this empty default.
     */
    public String transactionId = "";
    /**
     * The amount sent by BankOtpTask is sumAmount minus discountAmount.
     */
    public long sumAmount = 0;
    public long discountAmount = 0;

    /**
     * Holds the running LocalOtpTask. onCancelled resets it to null.
     */
    public LocalOtpTask localOtpTask;


    /**
     * Sent in both requests and returned in the local flow's result Intent.
     */
    public String merchantOrderId;
    /**
     * Flow used for payment types other than the three handled by LocalOtpTask. It calls
     * FenbeNoApi.initLocalPayment and parses the reply with Jackson into InitWithOtpResponse.
     */
    public class BankOtpTask extends AsyncTask<String, Integer, Object> {
        public final BuyCardConfirmBankOtpPaymentActivity activity = BuyCardConfirmBankOtpPaymentActivity.this;
        public final String cardNumber;
        public final String bankCode;
        public final String accountNumber;
        public final String pinCode;

        /**
         * The pin listener passes the bank's card number as both cNumber and aNumber, and the
         * typed OTP as pCode.
         */
        public BankOtpTask(String cNumber, String bCode, String aNumber, String pCode) {

            cardNumber = cNumber;
            bankCode = bCode;
            accountNumber = aNumber;
            pinCode = pCode;


        }

        /**
         * Left empty because the pin listener has already shown the loading dialog before
         * execute().
         */
        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(String... params) {

            // The amount goes out as a decimal string. For example, sumAmount 100000 and
            // discountAmount 20000 send "80000".
            String jsonResponse = FenbeNoApi.initLocalPayment(""+(sumAmount - discountAmount), merchantOrderId, transactionId, bankCustom.getCode(),
                    cardNumber, "", bankCode, accountNumber, pinCode);

            Log.e("---OUTLocalWithOtp", String.valueOf(jsonResponse));
            return jsonResponse;
        }

        @Override
        public void onPostExecute(Object result) {

            // Dismissed first so that no result path leaves the loading dialog on screen.
            loadingHelper.dismiss();
            InitWithOtpResponse initWithOtpResponse = null;
            // A null or empty reply skips parsing and goes straight to the generic busy dialog at
            // the bottom.
            if(result != null && !"".equalsIgnoreCase((String) result)) {
                ObjectMapper apiClientBuilder = new ObjectMapper();
                try {
                    // A parse failure is logged and leaves the response null, which leads to the
                    // generic dialog below.
                    initWithOtpResponse = apiClientBuilder.readValue((String) result, InitWithOtpResponse.class);
                } catch (IOException ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
                if (initWithOtpResponse != null) {
                    // Only "00" counts as success. Every other code gets a message from the bank
                    // response table.
                    if (initWithOtpResponse.getResponseCode().equalsIgnoreCase("00")) {
                        String md5mode = "";
                        try {
                            // The hash input is bank code, partner transaction id, response code,
                            // transaction id and the key from HidingUtil, joined by "|". If
                            // anything throws, the secure code stays the empty string.
                            md5mode = AppUtils.sha256Hex(bankCustom.getCode() + "|" +
                                    initWithOtpResponse.getPartnerTransId() + "|" +
                                    initWithOtpResponse.getResponseCode() + "|" +
                                    transactionId + "|" +
                                    new HidingUtil().decryptKey(new HidingUtil().getSecretKey()));

                        } catch (Exception ex) {
                        }
                        // The redirect URL repeats the hashed fields as query parameters and
                        // appends the hash as secureCode.
                        setUrlRedirect("https://pay.example/paymentgw/otp_return?bank=" + bankCustom.getCode() + "&partnerTransId=" + initWithOtpResponse.getPartnerTransId() + "&status=" + initWithOtpResponse.getResponseCode() + "&transID=" + transactionId + "&secureCode=" + md5mode);
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("urlRedirect", getUrlRedirect());
                        returnIntent.putExtra("transactionId", transactionId);
                        // The caller receives the redirect URL and the transaction id. This
                        // activity then closes.
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();


                    } else {
                        MessageDialog dialog = new MessageDialog(BuyCardConfirmBankOtpPaymentActivity.this);
                        if (dialog.button != null) {
                            dialog.button.setText("B\u1ecf qua");
                            dialog.button.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(StringIds.app_name));
                        // The text is looked up by response code in
                        // AppConstants.bankResponseMessages, with a fixed busy message as fallback
                        // when the code has no entry.
                        dialog.setMessage(AppConstants.bankResponseMessages.get(initWithOtpResponse.getResponseCode()) != null ? AppConstants.bankResponseMessages.get(initWithOtpResponse.getResponseCode()) : "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");

                        // The dialog button is wired through DialogButtonListener to a finish
                        // listener built from this task. FinishListenerB and FinishListenerC play
                        // the same role in the other branches.
                        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.buycard.fragment.FinishListenerA(this)));
                        dialog.show();

                    }
                } else {
                    // Reached when the reply could not be parsed into a response.
                    MessageDialog dialog = new MessageDialog(BuyCardConfirmBankOtpPaymentActivity.this);
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    dialog.setTitle(getString(StringIds.app_name));
                    dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");

                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.buycard.fragment.FinishListenerB(this)));
                    dialog.show();
                }

            } else{
                // Reached when the call returned null or an empty string.
                MessageDialog dialog = new MessageDialog(BuyCardConfirmBankOtpPaymentActivity.this);
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");

                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.buycard.fragment.FinishListenerC(this)));
                dialog.show();
            }
        }

        /**
         * Clears the field and hides the loading dialog so a cancelled task leaves no spinner
         * behind.
         */
        @Override
        public void onCancelled() {
            bankOtpTask = null;
            loadingHelper.dismiss();
        }


    }

    /**
     * Flow used for BUYCARD, VNTRIP and MYDATA. It sends a prebuilt InitLocalWithOtpRequestV2
     * through TransactionClient and checks errorCode rather than responseCode.
     */
    public class LocalOtpTask extends AsyncTask<String, Integer, Object> {
        public final BuyCardConfirmBankOtpPaymentActivity activity = BuyCardConfirmBankOtpPaymentActivity.this;
        public InitLocalWithOtpRequestV2 request;

        public LocalOtpTask(InitLocalWithOtpRequestV2 request) {

            this.request = request;


        }

        /**
         * Calls show again even though the pin listener showed the dialog just before execute().
         */
        @Override
        public void onPreExecute() {
            loadingHelper.show();
        }

        @Override
        public Object doInBackground(String... params) {

            // Runs on the background thread. The raw JSON string, possibly null, is handed to
            // onPostExecute.
            String jsonResponse = TransactionClient.initLocalWithOtp(request);
            Log.e("---OUTLocalWithOtp", String.valueOf(jsonResponse));
            return jsonResponse;
        }

        @Override
        public void onPostExecute(Object result) {

            loadingHelper.dismiss();
            InitLocalWithOtpResponseV2 initLocalWithOtpResponseV2 = null;
            // As in BankOtpTask, a null or empty reply goes to the generic busy dialog.
            if(result != null && !"".equalsIgnoreCase((String) result)) {

                try {
                    Object parsed = new JsonParser().parseJson((String) result, (Type) InitLocalWithOtpResponseV2.class);
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a
                    // checked cast. A mismatch throws an exception that is caught below and leaves
                    // the response null.
                    initLocalWithOtpResponseV2 = com.google.gson.internal.Primitives.wrap(InitLocalWithOtpResponseV2.class).cast(parsed);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
                if (initLocalWithOtpResponseV2 != null) {
                    // Success again means "00", here read from errorCode.
                    if (initLocalWithOtpResponseV2.getErrorCode().equalsIgnoreCase("00")) {
                        String md5mode = "";
                        try {
                            // There is no partner transaction id in this flow, so that slot is
                            // empty. The input reads bankCode||errorCode|transactionId|key.
                            md5mode = AppUtils.sha256Hex(bankCustom.getCode() + "||" +
                                    initLocalWithOtpResponseV2.getErrorCode() + "|" +
                                    transactionId + "|" +
                                    new HidingUtil().decryptKey(new HidingUtil().getSecretKey()));

                        } catch (Exception ex) {
                        }
                        // Uses the same query layout as BankOtpTask but without the partnerTransId
                        // parameter.
                        setUrlRedirect("https://pay.example/paymentgw/otp_return?bank=" + bankCustom.getCode() + "&status=" + initLocalWithOtpResponseV2.getErrorCode() + "&transID=" + transactionId + "&secureCode=" + md5mode);
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("urlRedirect", getUrlRedirect());

                        // Besides the URL and transaction id, this flow also returns
                        // paymentSelected and merchantOrderId.
                        returnIntent.putExtra("paymentSelected", paymentSelected);
                        returnIntent.putExtra("merchantOrderId", merchantOrderId);
                        returnIntent.putExtra("transactionId", transactionId);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else {
                        MessageDialog dialog = new MessageDialog(BuyCardConfirmBankOtpPaymentActivity.this);
                        if (dialog.button != null) {
                            dialog.button.setText("B\u1ecf qua");
                            dialog.button.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(StringIds.app_name));
                        // Falls back to the busy message when the code is missing from the table.
                        dialog.setMessage(AppConstants.bankResponseMessages.get(initLocalWithOtpResponseV2.getErrorCode()) != null ? AppConstants.bankResponseMessages.get(initLocalWithOtpResponseV2.getErrorCode()) : "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");

                        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.buycard.fragment.FinishListenerD(this)));
                        dialog.show();

                    }
                } else {
                    MessageDialog dialog = new MessageDialog(BuyCardConfirmBankOtpPaymentActivity.this);
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    dialog.setTitle(getString(StringIds.app_name));
                    dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");

                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.buycard.fragment.FinishListenerE(this)));
                    dialog.show();
                }

            } else {
                MessageDialog dialog = new MessageDialog(BuyCardConfirmBankOtpPaymentActivity.this);
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");

                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.buycard.fragment.FinishListenerF(this)));
                dialog.show();
            }
        }

        /**
         * Mirrors BankOtpTask.onCancelled for the local task field.
         */
        @Override
        public void onCancelled() {
            localOtpTask = null;
            loadingHelper.dismiss();
        }


    }

    /**
     * Read only when the success path copies the URL into the result Intent.
     */
    public String getUrlRedirect() {
        return urlRedirect;
    }

    /**
     * Set by each task just before the result Intent is built.
     */
    public void setUrlRedirect(String urlRedirect) {
        this.urlRedirect = urlRedirect;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The OTP layout is inflated and the loading dialog is created before any extras are read,
        // so both exist even if reading fails.
        setContentView(LayoutRes.signup_fragment_input_otp);
        loadingHelper = new LoadingDialog(this);

        // If getExtras() returns null or a cast fails, the error is logged and the fields that
        // follow keep their defaults.
        try {
            bankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");
            merchantOrderId = getIntent().getExtras().getString("merchantOrderId");
            if(getIntent().getExtras().getString("paymentType") != null) {
                paymentType = getIntent().getExtras().getString("paymentType");
            }
            if(getIntent().getExtras().getString("paymentSelected") != null) {
                paymentSelected = getIntent().getExtras().getString("paymentSelected");
            }
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        // Kept in a separate try block so that a failure above still lets these extras be read,
        // and a failure here is ignored.
        try {
            transactionId = getIntent().getExtras().getString("transactionId");
            // Bundle.getInt returns 0 for a missing key, so an absent amount counts as zero.
            sumAmount = getIntent().getExtras().getInt("sumAmount");
            discountAmount = getIntent().getExtras().getInt("discountAmount");
        } catch(Exception ex) {
        }

        // Six asterisks are used unless cardNumber is longer than five characters, in which case
        // the helper adds part of the number to the mask.
        String temp = "******";
        if (cardNumber != null && cardNumber.length() > 5) {
            StringBuilder temp2 = AppHelper.newBuilderFromString(temp);
            temp = AppHelper.appendSubstringToEnd(cardNumber,6,temp2);
        }
        otpDescView = ((TextView)findViewById(ViewIds.tvOtpDes));
        StringBuilder temp3 = new StringBuilder();
        otpDescView.setText(AppHelper.appendResourceStringWithSuffixes(getResources(), StringIds.input_otp_des, temp3, "  ", temp));
        // The description is built and then hidden, so it has no visible effect on this screen.
        otpDescView.setVisibility(View.GONE);


        ((ImageView)findViewById(ViewIds.backImg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        // The maximum pin length depends on the bank code: 7 for the first code checked, 8 for the
        // next two and 6 for all others.
        pinEntry = (PinEntryEditText) findViewById(ViewIds.txt_pin_entry1);
        // When bankCustom is null, the maximum length is left at the field's default.
        if (bankCustom != null) {
            if (bankCustom.getCode().equalsIgnoreCase("VIETBANK")) {
                pinEntry.setMaxLength(7);
            } else if (bankCustom.getCode().equalsIgnoreCase("MB") || bankCustom.getCode().equalsIgnoreCase("MSB")) {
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
                    Logger
                            .log(TAG10,
                                    Logger.LogCategory.UI,
                                    " onPinEntered");

                    // The completed pin becomes the OTP that either task sends.
                    otpCode = pin.toString();
                    WalletUtils
                            .hideKeyboard(
                                    BuyCardConfirmBankOtpPaymentActivity.this,
                                    pinEntry);
                    // Shown here, before the task starts, so the user sees progress right away.
                    loadingHelper.show();
                    // Chooses between the local request and the bank request according to
                    // paymentType.
                    if(paymentType != null && paymentType.equalsIgnoreCase("BUYCARD") ||
                            paymentType.equalsIgnoreCase("VNTRIP") ||
                            paymentType.equalsIgnoreCase("MYDATA")) {
                        // The helper's result has its colons removed and is trimmed before it is
                        // sent as the request date.
                        String requestDate = AppHelper.normalizeAndReplaceTwice("-", "", " ", "");

                        requestDate = requestDate.replaceAll(":", "");
                        requestDate = requestDate.trim();

                        // Starts from an empty string, so a null issue date on the bank is sent as
                        // "".
                        String issueDate = "";
                        if(bankCustom.getIssueDate() != null) {
                            issueDate = bankCustom.getIssueDate();
                        }

                        try {
                        	if(bankCustom.getCode().equalsIgnoreCase("MB")) {
                                // MB takes the issue date as "<second part>/<first part mod 2000>"
                                String tempStr[] = issueDate.split("-", -1);

                                // For example, "2024-07-15" splits into three parts, and the first
                                // part modulo 2000 is 24, so the result is "07/24". Input with no
                                // "-" keeps the original string, and a non-numeric first part
                                // throws, which the empty catch ignores.
                                if(tempStr != null && tempStr.length >= 2) {
                                	int tmpInt = Integer.parseInt(tempStr[0]);
                                	tmpInt = tmpInt % 2000;
                                	issueDate = tempStr[1] + "/" + tmpInt;
                                }
                            }
                        } catch (Exception ex) {}

                        // The card number fills two consecutive request fields, next to the
                        // account name, OTP, request date and issue date.
                        localOtpTask = new LocalOtpTask(new InitLocalWithOtpRequestV2(merchantOrderId, bankCustom.getAccountName(),
                                bankCustom.getCardNumber(), bankCustom.getCardNumber(), otpCode, requestDate, issueDate, ""));
                        localOtpTask.execute();
                    } else {
                        // The OTP is passed as the pin code, and the card number serves as both
                        // the card number and the account number.
                        bankOtpTask = new BankOtpTask(bankCustom.getCardNumber(), bankCustom.getCode(), bankCustom.getCardNumber(), otpCode);
                        bankOtpTask.execute();
                    }

                }
            });
        }
        
    }
    
    /**
     * Adds nothing beyond the base class. All work starts from the pin listener set up in
     * onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
