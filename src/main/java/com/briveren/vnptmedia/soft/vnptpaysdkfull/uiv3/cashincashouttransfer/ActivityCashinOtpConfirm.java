/*
 * Shows the OTP entry screen that finishes a cash-in from a linked bank card or a wallet transfer,
 * then sends the code entered to the server and routes the user to the payment result screen or a
 * dialog. onCreate reads the amount, the bank, the earlier cash-in response and the transaction
 * from the launching Intent, and sets up the OTP length and guide text for each bank code. The
 * continue button calls submitOtp, which shows the shared loading dialog and starts one of three
 * AsyncTasks: TransferTask when bankType is WALLET, OtpConfirmController for the listed bank
 * codes, and OtpConfirmHost for the rest. Each task does its network call in doInBackground, then
 * in onPostExecute dismisses the loading dialog, saves any new balance into SessionManager2, and
 * opens ActivityPaymentResult or a message dialog based on the error code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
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

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashInRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.OtpBankResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.SimpleDateFormat;
import java.util.Date;

import appres.wallet.sdk.ui.values.R;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.context.WalletApplication;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.wallet.api.CashInService;
import app.wallet.api.OtpValidator;
import app.wallet.api.WalletService;
import app.api.listener.EmptyCallback;
import app.api.listener.EmptyClickListener;
import app.api.listener.OtpBackPressListener;
import app.api.listener.OtpConfirmFinishListener;
import app.api.listener.OtpConfirmFinishListenerB;
import app.api.listener.OtpConfirmFinishListenerC;
import app.api.listener.OtpConfirmHomeAction;
import app.ui.dialog4.OneButtonDialog;
import app.dialog.ConfirmDialog2;
import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import app.text.StringUtils;

/**
 * XÁC THỰC OTP
 */
public class ActivityCashinOtpConfirm extends BaseActivity {

    /**
     * Session user id, loaded in onCreate; submitOtp parses it as a long before it starts either
     * cash-in task.
     */
    public String userId = "";
    /**
     * Phone number from the session; it becomes the request's customer code and is passed to the
     * OTP validator.
     */
    public String customerPhone = "";
    /**
     * Amount read from the Intent, with 0 when the extra is missing; it is sent as a decimal
     * string and forwarded to the result screen.
     */
    public long sumAmount = 0;

    /**
     * When false, a successful result screen is opened with a cleared task; when true, it is
     * opened for a result with request code 1, so this screen stays on the back stack.
     */
    public boolean processingPayment = false;
    /**
     * Created in onCreate and shown by submitOtp; each task's onPostExecute and onCancelled
     * dismiss it, so every outcome, cancellation included, closes it.
     */
    public LoadingDialog loadingDialog = null;
    public String cashinType = "";
    /**
     * When it equals WALLET (in any case), submitOtp skips the bank flow and runs a wallet
     * transfer, and onCreate skips the per-bank input setup.
     */
    public String bankType;
    /**
     * Linked bank card from the Intent; its code picks the OTP length, the task and the service
     * call, and its fields fill the cash-in request.
     */
    public WalletBankCustom walletBank = null;
    /**
     * Response from the earlier cash-in step; it supplies the auth method, the partner transaction
     * ids and the token key that the OTP calls need.
     */
    public CashIn cashInResponse;
    public Transaction transaction;
    /**
     * OTP transfer id for the wallet flow; TransferTask replaces it when the server returns a new
     * OTP id.
     */
    public String otpTransferId = "";
    /**
     * Int read from the Intent and passed on, unchanged, to every result-screen Intent under the
     * same key.
     */
    public int extraInt;

    public UIV3NavigationBar navigationBar;
    public UIV3Button continueButton;
    public UIV3TextView guideText;
    public UIV3TextView resendText;
    public String phoneNumber;

    public UIV3InputOtpView otpInput;
    /**
     * Trimmed OTP, with all spaces removed, captured when continue is tapped; each task takes its
     * own copy through its constructor.
     */
    public String otpValue;

    public OtpConfirmController otpConfirmController;
    public OtpConfirmHost otpConfirmHost;

    /**
     * Background task for the listed bank codes: it builds a CashInRequest from walletBank and
     * cashInResponse, submits it with the OTP, and opens the result screen for success or failure.
     */
    public class OtpConfirmController extends AsyncTask {
        public final ActivityCashinOtpConfirm activity = ActivityCashinOtpConfirm.this;

        /**
         * Fixed at construction, so edits to the input after submission do not change the code
         * that is sent; it shadows the activity field of the same name.
         */
        public final String otpValue;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Stays null if the chosen service call throws inside the try below, and onPostExecute
            // then takes the failure path with the default reason.
            CashIn result = null;
            CashInRequest cashInRequest = new CashInRequest();
            // Request fields are filled only when a bank is present; the amount is turned into a
            // string by concatenation, e.g. 150000 becomes "150000".
            if (walletBank != null) {
                cashInRequest.setAccountId(walletBank.getCardNumber());
                cashInRequest.setActiveId(walletBank.getActiveId());
                cashInRequest.setAmount(sumAmount + "");
                cashInRequest.setBankId(walletBank.getId());
                cashInRequest.setBankName(walletBank.getCode());
                // The card date is sent as a zero-padded month, a slash and the year, taken from
                // the issue date parsed with the pattern below; for example, a month of 7 gives
                // "07/" followed by the year.
                if (walletBank.getIssueDate() != null) {
                    String month = "";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        // A parse failure is swallowed by the catch, which leaves the card date
                        // unset instead of setting it to empty as the else branch does.
                        Date issueDate = simpleDateFormat.parse(walletBank.getIssueDate() + "");
                        if (WalletUtils.getMonth(WalletUtils.toTimestamp(issueDate)) < 10) {
                            month = "0";
                        }
                        cashInRequest.setCardDate(month + WalletUtils.getMonth(WalletUtils.toTimestamp(issueDate)) + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(issueDate)));
                    } catch (Exception ex) {
                    }
                } else {
                    cashInRequest.setCardDate("");
                }
                cashInRequest.setCardName(walletBank.getAccountName());
                cashInRequest.setCode("");
                cashInRequest.setCurencyCode("");
                cashInRequest.setCusCode(customerPhone);
                cashInRequest.setDeposit("1");
                cashInRequest.setDescription("");
                cashInRequest.setMerchantId("1102");
                cashInRequest.setPmtType("1");
                cashInRequest.setWalletId(walletBank.getWalletId());
                // The auth method from the first step is carried over so the server can check the
                // OTP the same way it was issued.
                if (cashInResponse != null) {
                    try {
                        cashInRequest.setAuthMethod(cashInResponse.getAuthMethod());
                    } catch (Exception ex) {
                    }
                }
            }

            CashInService cashInService = new CashInService();
            // For the listed codes the OTP is submitted together with the partner transaction ids;
            // any other code falls through to a plain cashIn call that carries no OTP.
            if (walletBank.getCode().equalsIgnoreCase("VIETBANK") || walletBank.getCode().equalsIgnoreCase("")
                    || walletBank.getCode().equalsIgnoreCase("") || walletBank.getCode().equalsIgnoreCase("")
                    || walletBank.getCode().equalsIgnoreCase("") || walletBank.getCode().equalsIgnoreCase("AGRIBANK")
                    || walletBank.getCode().equalsIgnoreCase("") || walletBank.getCode().equalsIgnoreCase("")
                    || walletBank.getCode().equalsIgnoreCase("VIETINBANK") || walletBank.getCode().equalsIgnoreCase("SEABANK")
                    || walletBank.getCode().equalsIgnoreCase("SACOMBANK")  || walletBank.getCode().equalsIgnoreCase("")
                    || walletBank.getCode().equalsIgnoreCase("HDBANK")  || walletBank.getCode().equalsIgnoreCase("IVBBANK")
                    || walletBank.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                String partnerTransactionId = "";
                // One bank code takes its partner id from getPartnerTransactionId; every other
                // listed code uses getTransactionIdToPartner.
                if (walletBank.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                    partnerTransactionId = cashInResponse.getPartnerTransactionId();
                } else {
                    partnerTransactionId = cashInResponse.getTransactionIdToPartner();
                }
                String bankTransactionId = "";

                // Only this subset sends a bank transaction id; for the other codes it stays an
                // empty string.
                if (walletBank.getCode().equalsIgnoreCase("") || walletBank.getCode().equalsIgnoreCase("HDBANK")
                        || walletBank.getCode().equalsIgnoreCase("IVBBANK") || walletBank.getCode().equalsIgnoreCase("")
                        || walletBank.getCode().equalsIgnoreCase("")) {
                    bankTransactionId = cashInResponse.getPartnerTransactionId();
                }

                // This code goes through cashInWithOtp, with the response's token key as the
                // signature; an exception is swallowed, so result stays null.
                if (walletBank.getCode().equalsIgnoreCase("SEABANK")) {
                    try {
                        String authSignature = cashInResponse.getTokenKey();
                        result = cashInService.cashInWithOtp(cashInRequest, partnerTransactionId, otpValue, authSignature);
                    } catch (Exception ex) {
                    }
                } else {
                    result = cashInService.cashInWalletWithOtp(cashInRequest, partnerTransactionId, bankTransactionId, otpValue);
                }

            } else {
                result = cashInService.cashIn(cashInRequest);
            }
            return result;
        }

        public OtpConfirmController(String otpValue) {
            this.otpValue = otpValue;
        }

        @Override
        public void onPostExecute(Object response) {
            // The cast relies on doInBackground returning a CashIn or null.
            CashIn result = (CashIn) response;
            otpConfirmController = null;
            // The loading dialog is closed and the keyboard hidden before any branch runs, so each
            // outcome below starts with a clear screen.
            loadingDialog.dismiss();

            try {
                WalletUtils.hideKeyboard(ActivityCashinOtpConfirm.this, ActivityCashinOtpConfirm.this.getCurrentFocus());
            } catch (Exception ignored) {
            }

            Intent intent;

            // Default failure text, replaced by the entry in AppConstants.mainResponseMessages for
            // the error code when that entry exists.
            String reason = "Hệ thống đang bận, vui lòng thử lại!";
            if (result != null) {
                // Error code 00 is the success path; the balance string is parsed and stored
                // before the success screen opens, and any parsing error is ignored so navigation
                // still happens.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    //Lưu lại số dư
                    try {
                        String availableBalance = result.getAvailableBalance();
                        if (!TextUtils.isEmpty(availableBalance)) {
                            // Làm việc với số dư từng loại thẻ
                            if (availableBalance.contains("#")) {
                                // With several segments, the first segment's last pipe field is
                                // saved as the prepaid balance and the last fields of all segments
                                // are summed; for example, "a|100#b|250" gives a prepaid balance
                                // of 100 and a balance of 350.
                                String[] a = availableBalance.split("#");
                                if (a != null && a.length > 0) {

                                    try {
                                        String lastElement = a[0];
                                        if (lastElement.contains("|")) {
                                            String[] selectedBalance = lastElement.split("\\|");
                                            if (selectedBalance.length >= 2) {
                                                SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(selectedBalance[selectedBalance.length - 1] + "");
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }

                                    long total = 0;
                                    for (String s : a) {
                                        if (s.contains("|")) {
                                            String[] selectedBalance = s.split("\\|");
                                            if (selectedBalance.length >= 2) {
                                                try {
                                                    // A non-numeric last field is skipped by the catch,
                                                    // so it adds nothing to the total instead of
                                                    // aborting the sum.
                                                    total = total + Long.parseLong(selectedBalance[selectedBalance.length - 1]);
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }
                                    }
                                    SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance(total + "");
                                }
                            } else if (availableBalance.contains("|")) {
                                // With a single segment such as "x|500", the last field, 500, is
                                // saved as both the balance and the prepaid balance.
                                String[] selectedBalance = availableBalance.split("\\|");
                                if (selectedBalance.length >= 2) {
                                    SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance(selectedBalance[selectedBalance.length - 1]);

                                    SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(selectedBalance[selectedBalance.length - 1] + "");
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    intent = new Intent(ActivityCashinOtpConfirm.this, ActivityPaymentResult.class);
                    intent.putExtra("", extraInt);
                    // The long amount is narrowed to int here, so only values within int range
                    // arrive unchanged.
                    intent.putExtra("sumAmount", (int) sumAmount);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("walletBankConnected", walletBank);
                    intent.putExtra("paymentType", "CASHIN");
                    // Outside the payment flow the task is cleared, so Back from the result screen
                    // cannot return to this OTP screen.
                    if (!processingPayment) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        startActivityForResult(intent, 1);
                    }
                    // Returning here keeps success out of the shared failure tail below, which
                    // would otherwise open a second result screen.
                    return;
                } else if (result.getErrorCode().equalsIgnoreCase("181")) {
                    if (AppConstants.mainResponseMessages.get(result.getErrorCode()) != null) {
                        reason = AppConstants.mainResponseMessages.get(result.getErrorCode());
                    }

                    intent = new Intent(ActivityCashinOtpConfirm.this, ActivityPaymentResult.class);
                } else if (result.getErrorCode().equalsIgnoreCase("112")
                        || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    // Codes 112, 111 and 900 log the user out and show the session-expired dialog;
                    // no result screen is opened.
                    SessionManager2.getInstance(ActivityCashinOtpConfirm.this).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(ActivityCashinOtpConfirm.this, result.getErrorCode());
                    return;
                } else {
                    // For the bank code matched here a two-button dialog replaces the failure
                    // screen: cancel runs OtpBackPressListener and OK runs OtpConfirmHomeAction,
                    // and the return skips the shared tail.
                    if (walletBank.getCode() != null && "".equalsIgnoreCase(walletBank.getCode())) {
                        ConfirmDialog2 confirmDialog = new ConfirmDialog2(ActivityCashinOtpConfirm.this);
                        confirmDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        confirmDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : reason);
                        if (confirmDialog.cancelButton != null) {
                            confirmDialog.cancelButton.setText("");
                        }
                        if (confirmDialog.okButton != null) {
                            confirmDialog.okButton.setText("");
                            confirmDialog.okButton.setVisibility(View.VISIBLE);
                        }
                        confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(confirmDialog, new OtpBackPressListener(this)));
                        confirmDialog.okButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(confirmDialog, new OtpConfirmHomeAction(this)));
                        confirmDialog.show();
                        return;
                    }

                    if (AppConstants.mainResponseMessages.get(result.getErrorCode()) != null) {
                        reason = AppConstants.mainResponseMessages.get(result.getErrorCode());
                    }

                    intent = new Intent(ActivityCashinOtpConfirm.this, ActivityPaymentResult.class);
                }
            } else {
                // A null result, meaning the call failed or threw, also reaches the shared tail
                // with the default reason.
                intent = new Intent(ActivityCashinOtpConfirm.this, ActivityPaymentResult.class);
            }
            // Shared failure tail: every non-returning branch above opens the result screen with
            // paymentResult false and the reason, always for a result with request code 1.
            intent.putExtra("", extraInt);
            intent.putExtra("sumAmount", (int) sumAmount);
            intent.putExtra("paymentResult", false);
            intent.putExtra("reason", reason);
            intent.putExtra("walletBankConnected", walletBank);
            intent.putExtra("paymentType", "CASHIN");
            startActivityForResult(intent, 1);
        }

        @Override
        public void onCancelled() {
            // Cancellation also clears the task reference and closes the loading dialog, matching
            // onPostExecute.
            otpConfirmController = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Background task for bank codes outside the cash-in lists: it checks the OTP through
     * OtpValidator, and on failure it shows dialogs rather than a failure result screen.
     */
    public class OtpConfirmHost extends AsyncTask {
        public final ActivityCashinOtpConfirm activity = ActivityCashinOtpConfirm.this;

        public final String otpValue;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            OtpBankResult otpBankResult = null;
            OtpValidator otpValidator = new OtpValidator();
            // The amount goes to the validator as a decimal string, alongside the earlier cash-in
            // response and the bank, which supply the transaction context.
            otpBankResult = otpValidator.validate(otpValue, customerPhone, sumAmount + "", cashInResponse, walletBank);
            Log.e("------OUT VALIDOTP", "".toLowerCase());
            return otpBankResult;
        }

        public OtpConfirmHost(String otpValue) {
            this.otpValue = otpValue;
        }

        @Override
        public void onPostExecute(Object response) {
            // The cast relies on doInBackground returning an OtpBankResult or null.
            OtpBankResult result = (OtpBankResult) response;

            otpConfirmHost = null;
            loadingDialog.dismiss();
            try {
                WalletUtils.hideKeyboard(ActivityCashinOtpConfirm.this, ActivityCashinOtpConfirm.this.getCurrentFocus());
            } catch (Exception ignored) {
            }
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    //Lưu lại số dư
                    try {
                        String availableBalance = result.getAvailableBalance();
                        if (!TextUtils.isEmpty(availableBalance)) {
                            // Làm việc với số dư từng loại thẻ
                            if (availableBalance.contains("#")) {
                                // Only the first segment is kept, so "a|100#b|250" saves a balance
                                // of 100 instead of the sum that OtpConfirmController stores, and
                                // no prepaid balance is set.
                                String temp = availableBalance.split("#")[0];
                                availableBalance = temp;
                            }
                            if (availableBalance.contains("|")) {
                                String[] selectedBalance = availableBalance.split("\\|");
                                if (selectedBalance.length >= 2) {
                                    SessionManager2.getInstance(ActivityCashinOtpConfirm.this).setAvailableBalance(selectedBalance[selectedBalance.length - 1]);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    Intent intent = new Intent(ActivityCashinOtpConfirm.this, ActivityPaymentResult.class);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("", extraInt);
                    intent.putExtra("sumAmount", (int) sumAmount);
                    intent.putExtra("walletBankConnected", walletBank);
                    // Unlike OtpConfirmController, this path also passes processingPayment on to
                    // the result screen.
                    intent.putExtra("processingPayment", processingPayment);
                    intent.putExtra("paymentType", "CASHIN");
                    if (!processingPayment) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        startActivityForResult(intent, 1);
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("181")) {
                    // Code 181 shows a message dialog titled with phone_ban_dialog_title, whose OK
                    // button runs OtpConfirmFinishListener.
                    MessageDialog messageDialog = new MessageDialog(ActivityCashinOtpConfirm.this);
                    if (messageDialog.okButton != null) {
                        messageDialog.okButton.setText("");
                        messageDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new OtpConfirmFinishListener(this)));
                    messageDialog.show();
                } else if (result.getErrorCode().equalsIgnoreCase("112")
                        || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    // Codes 112, 111 and 900 log the user out and show the session-expired dialog,
                    // the same as in the other tasks.
                    SessionManager2.getInstance(ActivityCashinOtpConfirm.this).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(ActivityCashinOtpConfirm.this, result.getErrorCode());
                } else {
                    // Any other code shows its table message, or the default text, under the app
                    // name; OK runs OtpConfirmFinishListenerB.
                    MessageDialog messageDialog = new MessageDialog(ActivityCashinOtpConfirm.this);
                    if (messageDialog.okButton != null) {
                        messageDialog.okButton.setText("");
                        messageDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.app_name));
                    messageDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new OtpConfirmFinishListenerB(this)));
                    messageDialog.show();
                }
            } else {
                // A null result shows the default text, with OK running OtpConfirmFinishListenerC.
                MessageDialog messageDialog = new MessageDialog(ActivityCashinOtpConfirm.this);
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new OtpConfirmFinishListenerC(this)));
                messageDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            otpConfirmHost = null;
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up below comes from this layout, so it must be set before any
        // findViewById call.
        setContentView(R.layout.activity_fill_otp);

        SessionManager2.getInstance(this).getUsername();
        userId = SessionManager2.getInstance(this).getUserId();
        SessionManager2.getInstance(this).getEmail();
        customerPhone = SessionManager2.getInstance(this).getPhone();
        SessionManager2.getInstance(this).getAvailableBalance2();
        // All Intent reads share one try, so a failed cast leaves the fields after it at their
        // defaults.
        try {
            processingPayment = getIntent().getBooleanExtra("processingPayment", false);
            sumAmount = getIntent().getLongExtra("sumAmount", 0);

            walletBank = (WalletBankCustom) getIntent().getSerializableExtra("walletBankConnected");
            cashInResponse = (CashIn) getIntent().getSerializableExtra("cashInResponse");
            cashinType = getIntent().getStringExtra("cashinType");
            bankType = getIntent().getStringExtra("bankType");
            transaction = (Transaction) getIntent().getSerializableExtra("transaction");
            otpTransferId = getIntent().getStringExtra("");
            extraInt = getIntent().getIntExtra("", 0);
            Log.e("====phone", customerPhone);
            phoneNumber = customerPhone;
            Log.e("====mPhoneNumber", phoneNumber);
        } catch (Exception exception) {
            Log.e("", exception.getMessage());
        }

        // Created before any view is wired, because submitOtp and every task use it.
        loadingDialog = new LoadingDialog(this);

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCashinOtpConfirm.this.onBackPressed();
            }
        });
        guideText = findViewById(R.id.text_guide);
        resendText = findViewById(R.id.text_resend_otp);
        continueButton = findViewById(R.id.button_continue);

        navigationBar.setTittle("");
        //Chuẩn bị nội dung
        String note_1 = "";
        // The phone number is formatted in groups before styling, and the span range is found by
        // searching for that formatted text inside the combined string.
        String phone = WalletUtils.formatNumberGrouped(phoneNumber);
        String original = note_1 + phone;
        Spannable txtSpan = new SpannableString(original);

        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900));
        // Colour and bold cover only the phone part; SPAN_EXCLUSIVE_EXCLUSIVE stops the style
        // spreading to text inserted at either edge.
        txtSpan.setSpan(foregroundSpan, original.indexOf(phone), original.indexOf(phone) + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan bss = new StyleSpan(Typeface.BOLD);
        txtSpan.setSpan(bss, original.indexOf(phone), original.indexOf(phone) + phone.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        guideText.setText(txtSpan);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Turns off clearing focus on touch, which the BaseActivity setter appears to control, so
        // the OTP field keeps focus while the user taps.
        setTouchClearsFocus(false);
        otpInput = findViewById(R.id.edit_otp);
        // Numeric input is the default; a branch below can switch it to text for one bank code.
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Wallet transfers always get a count of 6; bank flows get a per-code count passed to
        // setFilters, with 6 when no branch matches.
        if (bankType != null && bankType.equalsIgnoreCase("WALLET")) {
            otpInput.setFilters(6);
            otpInput.setHintText("");
        } else {
            if (walletBank.getCode().equalsIgnoreCase("VIETBANK")) {
                otpInput.setFilters(7);
                otpInput.setHintText("");
            } else if (walletBank.getCode().equalsIgnoreCase("BIDV") || walletBank.getCode().equalsIgnoreCase("")
                    || walletBank.getCode().equalsIgnoreCase("VIETINBANK") || walletBank.getCode().equalsIgnoreCase("SEABANK")
                    || walletBank.getCode().equalsIgnoreCase("VIETCOMBANK") || walletBank.getCode().equalsIgnoreCase("SACOMBANK")) {
                otpInput.setFilters(6);
                otpInput.setHintText("");
            } else if (walletBank.getCode().equalsIgnoreCase("")
                    || walletBank.getCode().equalsIgnoreCase("") || walletBank.getCode().equalsIgnoreCase("")) {
                otpInput.setFilters(8);
                otpInput.setHintText("");
                if (walletBank.getCode().equalsIgnoreCase("")) {
                    otpInput.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            } else {
                otpInput.setFilters(6);
                otpInput.setHintText("");
            }

            // For these codes input is forced back to numeric after the branches above.
            if (walletBank.getCode().equalsIgnoreCase("") || walletBank.getCode().equalsIgnoreCase("")) {
                otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            if (walletBank.getCode().equalsIgnoreCase("")) {
                // For this code the auth method in the earlier response replaces the guide text,
                // with the auth value or an empty string formatted into it: ESECURE gets a count
                // of 3 and hint "000", and TOKEN gets 6.
                if (cashInResponse != null && cashInResponse.getAuthMethod() != null) {
                    if ("ESECURE".equalsIgnoreCase(cashInResponse.getAuthMethod())) {
                        guideText.setText(getResources().getString(R.string.text_note_otp_shb,
                                cashInResponse.getAuthValue() != null ?
                                        cashInResponse.getAuthValue() : ""));
                        otpInput.setFilters(3);
                        otpInput.setHintText("000");
                    } else if ("TOKEN".equalsIgnoreCase(cashInResponse.getAuthMethod())) {
                        guideText.setText(getResources().getString(R.string.text_note_otp_shb_1,
                                cashInResponse.getAuthValue() != null ?
                                        cashInResponse.getAuthValue() : ""));
                        otpInput.setFilters(6);
                        otpInput.setHintText("");
                    }
                }
            }
        }
        //Continue
        continueButton.updateState(false, false);
        //Resend OTP
        resendText.setVisibility(View.GONE);
        UIV3TextView otpWarningText = findViewById(R.id.text_otp_warning);
        otpInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled when the input holds at least 6 characters and disabled
                // otherwise, whatever count setFilters was given.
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
                // Spaces are removed so an OTP typed or pasted with gaps is sent as one token.
                otpValue = otpInput.getText().trim().replaceAll(" ", "");
                submitOtp();
            }
        });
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
     * Without a network connection nothing is sent: the attempt is logged, and a dialog is shown
     * only while the activity is still alive.
     */
    public final void submitOtp() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            //Hiện thị dialog
            loadingDialog.show();
            if (bankType != null && bankType.equalsIgnoreCase("WALLET")) {
                // The OTP and the current transfer id are written into the shared transaction
                // object before the transfer runs.
                transaction.setOtpValue(otpValue);
                transaction.setOtpTransferId(otpTransferId);
                new TransferTask(transaction).execute();
            } else {
                // The two lists both lead to OtpConfirmController; codes in neither list go to
                // OtpConfirmHost.
                if (walletBank.getCode().equalsIgnoreCase("VIETBANK") || walletBank.getCode().equalsIgnoreCase("")
                        || walletBank.getCode().equalsIgnoreCase("") || walletBank.getCode().equalsIgnoreCase("")
                        || walletBank.getCode().equalsIgnoreCase("") || walletBank.getCode().equalsIgnoreCase("AGRIBANK")
                        || walletBank.getCode().equalsIgnoreCase("") || walletBank.getCode().equalsIgnoreCase("VIETINBANK")
                        || walletBank.getCode().equalsIgnoreCase("SEABANK")) {
                    Long.parseLong(userId);
                    new OtpConfirmController(otpValue).execute();
                } else if (walletBank.getCode().equalsIgnoreCase("SACOMBANK") || walletBank.getCode().equalsIgnoreCase("")
                            || walletBank.getCode().equalsIgnoreCase("HDBANK") || walletBank.getCode().equalsIgnoreCase("IVBBANK")
                            || walletBank.getCode().equalsIgnoreCase("VIETCOMBANK") || walletBank.getCode().equalsIgnoreCase("")){
                        Long.parseLong(userId);
                        new OtpConfirmController(otpValue).execute();
                } else {
                    // Continue is disabled only on this path, and nothing shown here enables it
                    // again apart from the text watcher on the next edit.
                    continueButton.updateState(false, false);
                    new OtpConfirmHost(otpValue).execute();
                }
            }
        } else {
            Logger.logWithCategory("", Logger.LogCategory.UI, "Network is not available");
            if (WalletUtils.isActivityAlive(this)) {
                MessageDialog messageDialog = new MessageDialog(this);
                messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage(getString(R.string.str_network));
                // The OK button is given NoOpActionCallback, so tapping it does nothing more than
                // the DialogButtonListener does itself.
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoOpActionCallback()));
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.show();
            } else {
                Logger.logWithCategory("", Logger.LogCategory.UI, "Activity is not valid.");
            }
        }
    }

    /**
     * Wallet transfer task that sends the transaction holding the OTP; the server may answer with
     * a new OTP id, which keeps the user on this screen for another round.
     */
    public class TransferTask extends AsyncTask {

        public final Transaction transaction;

        public TransferTask(Transaction transaction) {
            this.transaction = transaction;
        }

        @Override
        public Object doInBackground(Object[] params) {
            WalletService walletService = new WalletService();
            Result result = walletService.transfer(transaction);
            return result;
        }

        @Override
        public void onPostExecute(Object response) {
            // The cast relies on doInBackground returning a Result or null; a null result or a
            // null error code closes the loading dialog and shows nothing else.
            Result result = (Result) response;
            loadingDialog.dismiss();

            if (result != null && result.getErrorCode() != null) {

                if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                    //Lưu lại số dư
                    try {
                        // The balance is updated from the payment data first, and a failure there
                        // is ignored so the flow below still runs.
                        WalletUtils.updateBalanceFromPayment(result.getData());
                    } catch (Exception ignored) {
                    }

                    // A usable OTP id must be non-null, non-empty and not the text "null"; when
                    // one is present it is stored in both the field and the activity's transaction
                    // for the next submit, and no screen change happens.
                    if (result.getOtpId() != null && !"".equalsIgnoreCase(result.getOtpId()) && !result.getOtpId().equals("null")) {
                        otpTransferId = result.getOtpId();
                        ActivityCashinOtpConfirm.this.transaction.setOtpTransferId(result.getOtpId());
                    } else {
                        // Without a new OTP id the transfer is complete and the result screen
                        // replaces the task, passing on cashinType and bankType.
                        Intent intent = new Intent(ActivityCashinOtpConfirm.this, ActivityPaymentResult.class);
                        intent.putExtra("sumAmount", (int) sumAmount);
                        intent.putExtra("paymentResult", true);
                        intent.putExtra("walletBankConnected", walletBank);
                        intent.putExtra("paymentType", "CASHIN");
                        intent.putExtra("cashinType", cashinType);
                        intent.putExtra("bankType", bankType);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("05")) {
                    //Show dialog.
                    MessageDialog messageDialog = new MessageDialog(ActivityCashinOtpConfirm.this);
                    if (messageDialog.okButton != null) {
                        messageDialog.okButton.setText("");
                        messageDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    // Code 05 shows an error dialog with its table message or the default text; OK
                    // gets EmptyCallback.
                    messageDialog.setTitle(getString(R.string.error_dialog_title));
                    messageDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new EmptyCallback()));
                    messageDialog.show();
                } else if (result.getErrorCode().equalsIgnoreCase("112")
                        || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    // Codes 112, 111 and 900 log the user out and show the session-expired dialog.
                    SessionManager2.getInstance(ActivityCashinOtpConfirm.this).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(ActivityCashinOtpConfirm.this, result.getErrorCode());
                } else if (result.getErrorCode() == null || !result.getErrorCode().equalsIgnoreCase("51") && !result.getErrorCode().equalsIgnoreCase("93") && !result.getErrorCode().equalsIgnoreCase("98")) {
                    // Codes 51, 93 and 98 show no dialog
                    OneButtonDialog messageDialog = new OneButtonDialog(ActivityCashinOtpConfirm.this);
                    // All remaining codes except the three excluded by the condition show a
                    // one-button dialog with a red confirm button.
                    messageDialog.setTitle("");
                    messageDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.confirmButton.setText(StringUtils.format(""));
                    messageDialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    messageDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(messageDialog, new EmptyClickListener()));
                    messageDialog.show();
                }
            }
        }

        @Override
        public void onCancelled() {
            // Only the loading dialog is dismissed; this task is not stored in a field, so there
            // is no reference to clear.
            loadingDialog.dismiss();
        }
    }
}
