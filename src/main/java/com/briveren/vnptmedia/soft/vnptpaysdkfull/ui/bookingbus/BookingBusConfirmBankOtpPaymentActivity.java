/*
 * Collects an OTP for a bank-linked payment and submits it, then returns a redirect URL to the
 * caller. onCreate reads the bank info, order id, transaction id and amounts from the launching
 * Intent. When the PIN field reports a full entry, OtpPaymentTask calls
 * FenbeNoApi.initLocalPayment off the UI thread. A response code of "00" builds a SHA-256 secure
 * code and a redirect URL, which go back in the result Intent under "urlRedirect". Any other
 * outcome shows a MessageDialog whose button is handled by one of three FinishBankOtpActivity
 * handlers, chosen by the kind of failure.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.booking.ui.FinishBankOtpActivityA;
import app.booking.ui.FinishBankOtpActivityB;
import app.booking.ui.FinishBankOtpActivityC;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;
import app.util.AppHelper;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.InitWithOtpResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;

import vn.fenbeno.utils.HidingUtil;

public class BookingBusConfirmBankOtpPaymentActivity extends BaseActivity {
    /**
     * Tag used for Logger calls from the PIN listener.
     */
    public static final String TAG = BookingBusConfirmBankOtpPaymentActivity.class.getName();
    public String accountNumber;
    public WalletBankCustom bankInfo;
    public PinEntryEditText pinEntry;
    public TextView descriptionView;
    public String otpCode;
    public String merchantOrderId;
    public String redirectUrl;
    /**
     * Filled from Intent extras stored as ints. Their difference is the amount sent to the payment
     * call.
     */
    public long sumAmount = 0, discountAmount = 0;
    public OtpPaymentTask paymentTask = null;
    /**
     * Starts as an empty string so that string concatenation never sees null when the extra is
     * missing. A missing key makes getString return null, though.
     */
    public String transactionId = "";
    public LoadingDialog loader = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.signup_fragment_input_otp);
        loader = new LoadingDialog(this);

        // Two separate try blocks, so a failure reading the bank info or order id does not stop
        // the transaction id and amounts from being read. A null getExtras() fails inside the try
        // and leaves the fields at their defaults.
        try{
            bankInfo = (WalletBankCustom)getIntent().getExtras().getSerializable("walletBankCustom");
            merchantOrderId = getIntent().getExtras().getString("merchantOrderId");
        }catch (Exception ex){
            Log.e("====ex",ex.getMessage());
        }
        try {
            transactionId = getIntent().getExtras().getString("transactionId");
            // getInt returns 0 for a missing key, so an absent discount gives a discount of zero.
            sumAmount = getIntent().getExtras().getInt("sumAmount");
            discountAmount = getIntent().getExtras().getInt("discountAmount");
        }catch (Exception ex){
        }
        // Defaults to a fully masked value. AppHelper combines it with accountNumber only when the
        // account number has more than five characters.
        String itemText = "******";
        if (accountNumber != null && accountNumber.length() > 5) {
            StringBuilder lastTwoStar = AppHelper.newBuilderFromString(itemText);
            itemText = AppHelper.appendSubstringToEnd(accountNumber,6,lastTwoStar);
        }

        descriptionView = (TextView) findViewById(ViewIds.tvOtpDes);
        descriptionView.setText(
                AppHelper.appendResourceStringWithSuffixes(getResources(), StringIds.input_otp_des,
                        new StringBuilder(),"  ", itemText)
        );
        descriptionView.setVisibility(View.GONE);
        ImageView backImg = (ImageView) findViewById(ViewIds.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookingBusConfirmBankOtpPaymentActivity.this.onBackPressed();
            }
        });
        pinEntry = (PinEntryEditText) findViewById(ViewIds.txt_pin_entry1);

        // Limits the entry to six characters. The listener fires once a full PIN is entered.
        pinEntry.setMaxLength(6);
        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence pin) {
                    Logger.log(TAG, LogCategory.UI, " onPinEntered");
                    otpCode = pin.toString();
                    // The card number is passed twice, as both the card number and the masked card
                    // number. The bank code comes from the same bankInfo.
                    paymentTask = new OtpPaymentTask(bankInfo.getCardNumber(),
                            bankInfo.getCode(), bankInfo.getCardNumber(), otpCode);
                    paymentTask.execute();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class OtpPaymentTask extends AsyncTask {
        public final BookingBusConfirmBankOtpPaymentActivity bankActivity = BookingBusConfirmBankOtpPaymentActivity.this;
        public final String cardNumber;
        public final String bankCode;
        public final String maskedCardNumber;
        public final String otp;

        /**
         * Argument order is card number, bank code, masked card number, OTP, and it must match the
         * constructor's use of them.
         */
        public OtpPaymentTask(final String cn, final String bCode, final String mCardNumber,
                              final String oC) {
            this.cardNumber = cn;
            this.bankCode = bCode;
            this.maskedCardNumber = mCardNumber;
            this.otp = oC;
        }

        @Override
        public void onPreExecute(){
        }

        @Override
        public Object doInBackground(Object[] args) {
            // The amount is sent as a decimal string. For example, a sumAmount of 150000 and a
            // discountAmount of 20000 give "130000".
            String isoAmount = "" + (sumAmount - discountAmount);
            String outLocal = FenbeNoApi.initLocalPayment(isoAmount,
                    merchantOrderId, transactionId,
                    bankInfo.getCode(), cardNumber, "",
                    bankCode, maskedCardNumber, otp);
            Log.e("---OUTLocalWithOtp",
                    outLocal);

            return outLocal;
        }

        @Override
        public void onCancelled() {
            paymentTask = null;
            loader.hideLoading();
        }
        @Override
        public void onPostExecute(Object result)
        {
            String output = (String) result;
            loader.hideLoading();
            // A null or empty reply goes to the final branch, whose button uses
            // FinishBankOtpActivityC.
            boolean hasLocalData = output != null && !"".equalsIgnoreCase(output);
            if (hasLocalData) {
                ObjectMapper client = new ObjectMapper();
                InitWithOtpResponse initWithOtpResponse = null;
                try {
                    initWithOtpResponse = client.readValue(output, InitWithOtpResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ",e.getMessage());
                }
                if(initWithOtpResponse != null)
                {
                    // "00" is the only success code. Every other code goes to the dialog that
                    // looks up a bank message.
                    if (initWithOtpResponse.getResponseCode().equalsIgnoreCase("00")) {
                        String secureCode = "";
                        try{
                            // The fields are joined with "|" in this fixed order: bank code,
                            // partner transaction id, response code, transaction id, then the key
                            // from HidingUtil. The SHA-256 hex of that string becomes secureCode.
                            String data = bankInfo.getCode() + "|" + initWithOtpResponse.getPartnerTransId()
                                    + "|" + initWithOtpResponse.getResponseCode() + "|" + transactionId
                                    + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKey());
                            secureCode = WalletUtils.sha256Hex(data);
                        }catch (Exception ex){
                        }
                        // The query carries bank, partnerTransId, status, transID and secureCode,
                        // appended in that order. The whole URL is returned to the caller rather
                        // than opened here.
                        redirectUrl = AppHelper.appendThreeAndReturn(
                                AppHelper.newBuilderFromString("https://paygate.example/paymentgw/otp_return?bank=").append(bankInfo.getCode())
                                .append("&partnerTransId=").append(initWithOtpResponse.getPartnerTransId()).append("&status=")
                                .append(initWithOtpResponse.getResponseCode()).append("&transID="),transactionId, "&secureCode=", secureCode);

                        Intent intent = new Intent();
                        intent.putExtra("urlRedirect", redirectUrl);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else{
                        MessageDialog dialog = new MessageDialog(BookingBusConfirmBankOtpPaymentActivity.this);
                        // The message is looked up by response code in
                        // AppConstants.bankResponseMessages. Codes with no entry fall back to the
                        // generic busy message.
                        String msgCode = AppConstants.bankResponseMessages.get(initWithOtpResponse.getResponseCode());
                        // This branch checks actionButton for null before relabelling it, but the
                        // listener is still attached to it afterwards.
                        if (dialog.actionButton != null){
                            dialog.actionButton.setText("Bỏ qua");
                            dialog.actionButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(BookingBusConfirmBankOtpPaymentActivity.this.getString(StringIds.app_name));
                        dialog.setMessage(msgCode != null ? msgCode : "Hệ thống đang bận, vui lòng thử lại!");
                        // The handler is built from this task, and DialogButtonListener gets both
                        // the dialog and the handler when the button is tapped.
                        FinishBankOtpActivityB finishBankOtpActivityB = new FinishBankOtpActivityB(this);
                        dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog,finishBankOtpActivityB));
                        dialog.show();
                    }
                }else{
                    // Reached when the reply was non-empty but Jackson could not parse it. Its
                    // button uses FinishBankOtpActivityA.
                    MessageDialog dialog = new MessageDialog(BookingBusConfirmBankOtpPaymentActivity.this);
                    dialog.setPositiveText(BookingBusConfirmBankOtpPaymentActivity.this.getString(StringIds.dialog_ok_button));
                    dialog.setTitle(BookingBusConfirmBankOtpPaymentActivity.this.getString(StringIds.app_name));
                    dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    FinishBankOtpActivityA finishBankOtpActivityA = new FinishBankOtpActivityA(this);
                    dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog,finishBankOtpActivityA));
                    dialog.show();
                }
            } else {
                MessageDialog dialog = new MessageDialog(BookingBusConfirmBankOtpPaymentActivity.this);
                dialog.setPositiveText(BookingBusConfirmBankOtpPaymentActivity.this.getString(StringIds.dialog_ok_button));
                dialog.setTitle(BookingBusConfirmBankOtpPaymentActivity.this.getString(StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                FinishBankOtpActivityC finishBankOtpActivityC = new FinishBankOtpActivityC(this);
                dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog,finishBankOtpActivityC));
                dialog.show();
            }
        }
    }
}
