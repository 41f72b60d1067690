/*
 * Shows a payment page in a WebView and settles its outcome by polling a transaction-status
 * service. onCreateView copies the arguments into fields, builds a '#'-separated transaction
 * record holding a STATUS placeholder, prepares the shared dialogs and loads redirectUrl. When the
 * first URL check in PaymentWebViewClient matches, a 30 s CountDownTimer sends
 * CheckTransactionTask requests one at a time and reads each answer when the task calls onTick
 * back. A final answer picks the value that replaces STATUS before saveRecord stores the record,
 * and whether the success screen, a pending dialog or a failure dialog follows. onDestroy stops
 * the timer and any running request.
 */
package app.mytv.payment;

import com.google.gson.Gson;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.util.AppHelper;
import app.pay.storage.TransactionDbHelper;
import wallet.bank.web.CheckTransactionTask;
import app.session.SessionManager2;
import app.util2.WalletUtils;
import app.dialog.ConfirmDialog3;
import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.callback.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import me.anwarshahriar.calligrapher.Calligrapher;

import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.StyleRes;
import app.res2.ViewIds;

/**
 * Every field is public and shared between onCreateView, the WebView client and the timer
 * callbacks, which all run on the main thread.
 */
public class PaymentFragment extends Fragment {

    /**
     * Routes each navigation the page starts: one URL check starts status polling, a URL
     * containing paymentgw/fail.html shows a failure dialog, and any other URL is loaded into the
     * same view.
     */
    public class PaymentWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Defers to WebViewClient's default handling, which cancels the load when the
            // certificate check fails.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        /**
         * The return value tells the WebView whether this method took over the navigation: both
         * marker branches return false, while the plain branch loads the URL itself and returns
         * true.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String link = "";
            // AppHelper.logIndexOfPair is given url and two marker strings; a non-negative result
            // starts the polling flow.
            if (AppHelper.logIndexOfPair(url, "app://fenbeno/thanh-cong", AppHelper.newBuilderFromThreeStrings("url: ", url, " indexof: "), "DEVLG", "paymentgw/success.html") >= 0) {
                view.loadUrl(link);
                // The loading dialog covers the page while the status is polled.
                PaymentFragment.this.loadingDialog.show();
                // poll the transaction status every 5 s for up to 30 s
                PaymentFragment.this.countDownTimer = new CountDownTimer(30000, 5000) {
                    // Last answer parsed from the service; it is overwritten on each answer and
                    // read by the checks below.
                    CheckTransactionStatusResponseV2 statusResponse;
                    // Set on timeout and on success; once true, every later onTick, including one
                    // re-entered from onPostExecute, does nothing.
                    boolean cancelled = false;
                    // The finished request whose answer this pass of onTick reads.
                    CheckTransactionTask answeredTask;

                    // Runs only when 30 s pass with no branch calling cancel(), because
                    // CountDownTimer.cancel() suppresses onFinish; the record is then saved with
                    // status 2, the same value the failure branches write.
                    @Override
                    public void onFinish() {
                        // An answer that comes after the timeout records no second outcome.
                        cancelled = true;
                        PaymentFragment.this.loadingDialog.dismiss();
                        // Failures while saving are swallowed so the dialog below still appears.
                        try {
                            PaymentFragment.this.recordData = PaymentFragment.this.recordData.replace("STATUS", "2");
                            PaymentFragment.this.saveRecord(PaymentFragment.this.recordData);
                        } catch (Exception e) {
                        }
                        String message = "Giao d\u1ecbch kh\u00f4ng th\u00e0nh c\u00f4ng!";
                        String buttonText = "B\u1ecf qua";
                        // A fresh dialog rather than the shared messageDialog, so its button text
                        // and title are set here.
                        MessageDialog messageDialog = new MessageDialog(PaymentFragment.this.getActivity());
                        if (messageDialog.okButton != null) {
                            messageDialog.okButton.setText(buttonText);
                            messageDialog.okButton.setVisibility(View.VISIBLE);
                        }
                        messageDialog.setTitle(PaymentFragment.this.getString(StringIds.app_name));
                        messageDialog.setMessage(message);
                        // Tapping OK finishes the hosting activity and with it this fragment.
                        messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new ActionCallback() {
                            @Override
                            public void onAction() {
                                PaymentFragment.this.getActivity().finish();
                            }
                        }));
                        messageDialog.show();
                    }

                    @Override
                    public void onTick(final long millisUntilFinished) {
                        if (!cancelled) {
                            try {
                                // With no answer waiting, this pass is a send pass.
                                if (answeredTask == null) {
                                    // The request runs in the background and calls onTick again
                                    // with its answer; a tick while one is out sends no other.
                                    if (checkStatusTask == null || checkStatusTask.getStatus() == AsyncTask.Status.FINISHED) {
                                        // The request is keyed only by merchantOrderId from the
                                        // arguments, so every poll asks about the same order.
                                        CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        checkStatusTask = new CheckTransactionTask(request) {
                                            @Override
                                            protected void onPostExecute(String json) {
                                                // onPostExecute runs on the main thread like the
                                                // timer callbacks, so answeredTask is set and read
                                                // on one thread.
                                                answeredTask = this;
                                                onTick(millisUntilFinished);
                                            }
                                        };
                                        // execute starts the request in the background;
                                        // checkStatusTask keeps it so a later tick can see it is
                                        // still running and onDestroy can cancel it.
                                        checkStatusTask.execute(new String[0]);
                                    }
                                    // Send passes stop here; the answer is read on the re-entered
                                    // call.
                                    return;
                                }
                                // The task has finished, so get() hands its answer back at once.
                                String strResult = answeredTask.get();
                                // Cleared so the next timer tick sends a fresh request instead of
                                // reading this answer again.
                                answeredTask = null;
                                // Gson returns null for a null or empty body, which the check
                                // below treats as keep polling.
                                statusResponse = new Gson().fromJson(strResult, CheckTransactionStatusResponseV2.class);
                                Log.e("DEVLOG", "====result: " + statusResponse);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            CheckTransactionStatusResponseV2 checkTransactionStatusResponseV2 = statusResponse;
                            // No usable answer: polling goes on and the next tick sends another
                            // request.
                            if (checkTransactionStatusResponseV2 == null) {
                                return;
                            }
                            // A missing error code, or any code other than 00 compared
                            // case-insensitively, ends polling as a failure whatever the status
                            // says.
                            if (checkTransactionStatusResponseV2 == null || checkTransactionStatusResponseV2.getErrorCode() == null || !statusResponse.getErrorCode().equalsIgnoreCase("00")) {
                                // Stopping the timer here also means onFinish never runs for this
                                // payment.
                                PaymentFragment.this.countDownTimer.cancel();
                                try {
                                    PaymentFragment.this.recordData = PaymentFragment.this.recordData.replace("STATUS", "2");
                                    PaymentFragment.this.saveRecord(PaymentFragment.this.recordData);
                                } catch (Exception e) {
                                }
                                if (PaymentFragment.this.loadingDialog != null) {
                                    PaymentFragment.this.loadingDialog.dismiss();
                                }
                                if (!cancelled) {
                                    // The shared messageDialog is reused; its default no-op OK
                                    // listener is replaced with one that finishes the activity.
                                    PaymentFragment.this.messageDialog.setMessage("Giao d\u1ecbch kh\u00f4ng th\u00e0nh c\u00f4ng");
                                    MessageDialog failDialog = PaymentFragment.this.messageDialog;
                                    failDialog.okButton.setOnClickListener(new DialogButtonListener(failDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            PaymentFragment.this.getActivity().finish();
                                        }
                                    }));
                                    failDialog.show();
                                    return;
                                }
                                return;
                            }
                            // Error code 00: the status field now decides the outcome.
                            StringBuilder stringBuilder = AppHelper.newBuilderFromString("====paymentType: ");
                            AppHelper.logAppendedString(stringBuilder, PaymentFragment.this.paymentType, "DEVLOG");
                            // Status 2 falls through to the success code at the end, 98 takes the
                            // pending branch, null, 0 and 1 keep polling, and any other value is a
                            // failure; for example status 5 saves the record with status 2 and
                            // shows the failure dialog.
                            if (statusResponse.getStatus() == null || !statusResponse.getStatus().equals("2")) {
                                if (statusResponse.getStatus() == null || !statusResponse.getStatus().equals("98")) {
                                    if (statusResponse.getStatus() == null || statusResponse.getStatus().equals("0") || statusResponse.getStatus().equals("1")) {
                                        // Still in progress: the timer keeps running and the next
                                        // tick asks again.
                                        return;
                                    }
                                    // The transaction id from the answer is appended before STATUS
                                    // is replaced, so the saved record carries both.
                                    PaymentFragment.this.recordData = AppHelper.appendTransactionId(statusResponse, new StringBuilder().append(PaymentFragment.this.recordData));
                                    PaymentFragment.this.countDownTimer.cancel();
                                    PaymentFragment.this.recordData = PaymentFragment.this.recordData.replace("STATUS", "2");
                                    PaymentFragment.this.saveRecord(PaymentFragment.this.recordData);
                                    MessageDialog messageDialog = PaymentFragment.this.messageDialog;
                                    messageDialog.setMessage("Giao d\u1ecbch kh\u00f4ng th\u00e0nh c\u00f4ng");
                                    messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            PaymentFragment.this.getActivity().finish();
                                        }
                                    }));
                                    messageDialog.show();
                                    return;
                                }
                                // Status 98: the record is saved with status -2 and the
                                // non-cancelable confirmDialog lets the user dial out or go home.
                                PaymentFragment.this.recordData = AppHelper.appendTransactionId(statusResponse, new StringBuilder().append(PaymentFragment.this.recordData));
                                PaymentFragment.this.countDownTimer.cancel();
                                PaymentFragment.this.recordData = PaymentFragment.this.recordData.replace("STATUS", "-2");
                                PaymentFragment.this.saveRecord(PaymentFragment.this.recordData);
                                PaymentFragment.this.confirmDialog.setMessage("Giao d\u1ecbch \u0111ang \u0111\u01b0\u1ee3c ch\u1edd x\u1eed l\u00fd, vui l\u00f2ng li\u00ean h\u1ec7 v\u1edbi s\u1ed1 t\u1ed5ng \u0111\u00e0i ch\u0103m s\u00f3c kh\u00e1ch h\u00e0ng 00000000 (nh\u00e1nh 6) \u0111\u1ec3 bi\u1ebft th\u00eam th\u00f4ng tin.");
                                PaymentFragment.this.confirmDialog.show();
                                return;
                            }
                            // Server status 2 is written to the record as status 0; the record
                            // statuses used here are 0 for success, 2 for failure and -2 for
                            // pending.
                            PaymentFragment.this.recordData = AppHelper.appendTransactionId(statusResponse, new StringBuilder().append(PaymentFragment.this.recordData));
                            stringBuilder = AppHelper.newBuilderFromString("====TransactionStatus==== ");
                            AppHelper.logTransactionStatus(statusResponse, stringBuilder, "DEVLOG");
                            // Set before cancel() so no later onTick acts even if cancel() throws.
                            cancelled = true;
                            try {
                                PaymentFragment.this.countDownTimer.cancel();
                            } catch (Exception e) {
                            }
                            PaymentFragment.this.recordData = PaymentFragment.this.recordData.replace("STATUS", "0");
                            PaymentFragment.this.saveRecord(PaymentFragment.this.recordData);
                            String amountFeeFormatted = "Mi\u1ec5n ph\u00ed";
                            // With no fee the fixed label above is kept; otherwise amountFormat
                            // groups digits by the default locale, e.g. fee 2000 becomes 2,000
                            // plus the suffix in an English locale.
                            if (PaymentFragment.this.fee > 0) {
                                try {
                                    amountFeeFormatted = PaymentFragment.this.amountFormat.format((long) PaymentFragment.this.fee) + "\u0111";
                                } catch (Exception e) {
                                }
                            }
                            Intent intent = new Intent(PaymentFragment.this.getActivity(), PaymentSuccessActivity.class);
                            // The paid total is the summed amount minus the discount plus the fee,
                            // e.g. sumAmount 100000, discountAmount 5000 and fee 2000 give
                            // amountPay 95000 and amount 97000; sumAmount is narrowed to int
                            // first.
                            int amountPay = ((int) PaymentFragment.this.sumAmount) - PaymentFragment.this.discountAmount;
                            int amount = amountPay + PaymentFragment.this.fee;
                            // TopupSuccess carries both the total and the original sumAmount, the
                            // current time formatted by WalletUtils and the method label chosen in
                            // onCreateView.
                            TopupSuccess topupSuccess = new TopupSuccess(amount, PaymentFragment.this.paymentMethodLabel, amountFeeFormatted, PaymentFragment.this.discountAmount, statusResponse.getTransactionId(), WalletUtils.formatDateTime(WalletUtils.currentTimestamp()), PaymentFragment.this.customerId, PaymentFragment.this.note, (int) PaymentFragment.this.sumAmount, 1);
                            intent.putExtra("topupSuccess", topupSuccess);
                            intent.putExtra("inquirePartnerResponse", PaymentFragment.this.partnerResponse);
                            intent.putExtra("paymentType", PaymentFragment.this.paymentType);
                            intent.putExtra("bankCode", PaymentFragment.this.bankCode);
                            // The flags clear the current task, so going back from the success
                            // screen does not return to this payment page.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            PaymentFragment.this.startActivity(intent);
                        }
                    }
                }.start();
                // Returning false lets the WebView go on with the intercepted URL as well.
                return false;
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                PaymentFragment.this.loadingDialog.show();
                view.loadUrl("");
                Log.e("DEVLG", "that bai: ");
                PaymentFragment.this.loadingDialog.dismiss();
                MessageDialog messageDialog = new MessageDialog(PaymentFragment.this.getActivity());
                if (messageDialog.okButton != null) {
                    messageDialog.okButton.setText("B\u1ecf qua");
                    messageDialog.okButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitle(PaymentFragment.this.getString(StringIds.app_name));
                messageDialog.setMessage("Giao d\u1ecbch kh\u00f4ng th\u00e0nh c\u00f4ng!");
                messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        PaymentFragment.this.getActivity().finish();
                    }
                }));
                messageDialog.show();
                return false;
            } else {
                // Every other URL is loaded into this same view, so later navigations also pass
                // through this method.
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * customerId, the amounts and note below feed the TopupSuccess shown on the success screen.
     */
    public String customerId = "";
    public WebView webView;
    /**
     * First page loaded into webView, taken from the urlRedirect argument.
     */
    public String redirectUrl;
    /**
     * Order key sent with every status request.
     */
    public String merchantOrderId;
    /**
     * Raw payment method code from the arguments; onCreateView maps it to paymentMethodLabel.
     */
    public String paymentSelected;
    /**
     * Groups digits and shows no decimals; used only for the fee text on success.
     */
    public DecimalFormat amountFormat;
    public long sumAmount;
    public int discountAmount;
    public LoadingDialog loadingDialog;
    public String paymentType;
    /**
     * '#'-separated record built in onCreateView; its STATUS token is replaced by the final status
     * before each save, and String.replace changes every occurrence of the token.
     */
    public String recordData;
    public String note;
    /**
     * Passed to the success screen and used for the payment code in the record.
     */
    public InquirePartnerResponse partnerResponse;
    /**
     * Added to the total on success and written into the record.
     */
    public int fee;
    public String paymentMethodLabel;
    public String bankCode;
    /**
     * Latest status request; onTick checks it so only one request is out at a time.
     */
    public CheckTransactionTask checkStatusTask;
    /**
     * Polling timer started from the WebView client; cancelled on a final answer and in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Pending-outcome dialog shown for status 98.
     */
    public ConfirmDialog3 confirmDialog;
    /**
     * Shared failure dialog; its OK listener starts as a no-op and onTick swaps it.
     */
    public MessageDialog messageDialog;

    /**
     * These defaults stay for any field whose argument read is skipped because an earlier read
     * threw.
     */
    public PaymentFragment() {
        this.amountFormat = new DecimalFormat("###,###");
        this.sumAmount = 0;
        this.discountAmount = 0;
        this.paymentSelected = "";
        this.paymentType = "";
        this.note = "";
        this.loadingDialog = null;
        this.partnerResponse = null;
        this.paymentMethodLabel = "";
        this.bankCode = "";
        this.recordData = "";
        this.fee = 0;
    }

    /**
     * Must run before any polling, since recordData, the dialogs and merchantOrderId used by
     * onTick are all set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String feePercentStr = "";
        String serviceType = "";
        View rootView = LayoutInflater.from(getActivity()).inflate(LayoutRes.topup_fragment_webview_transfer, container, false);
        new Calligrapher(getActivity()).setFont(rootView, "OpenSans-Regular.ttf");
        try {
            // The first exception, including one from a missing arguments Bundle, skips every read
            // after it and is logged.
            this.redirectUrl = getArguments().getString("urlRedirect");
            this.merchantOrderId = getArguments().getString("merchantOrderId");
            this.paymentType = getArguments().getString("paymentType");
            this.paymentSelected = getArguments().getString("paymentSelected");
            serviceType = getArguments().getString("serviceType");
            String provinceId = getArguments().getString("provinceId");
            int channelId = getArguments().getInt("channelId");
            InquireResponse inquireResponse = (InquireResponse) getArguments().getParcelable("inquireResponse");
            this.partnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            bankCode = getArguments().getString("bankCode");
            customerId = getArguments().getString("customerId");
            // getInt gives 0 for a missing key, so a missing fee means no fee.
            fee = getArguments().getInt("fee");
            if (getArguments().getString("feePercent") != null) {
                feePercentStr = getArguments().getString("feePercent");
            }
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
        try {
            // A separate try, so a failure above does not stop these two reads; sumAmount is read
            // as an int and widened.
            this.sumAmount = (long) getArguments().getInt("sumAmount");
            this.discountAmount = getArguments().getInt("discountAmount");
        } catch (Exception e) {
        }
        // Matching is case-insensitive; an empty, null or unknown code leaves the label empty.
        if (!(this.paymentSelected == null || "".equalsIgnoreCase(this.paymentSelected))) {
            if (this.paymentSelected.equalsIgnoreCase("CONNECTED")) {
                this.paymentMethodLabel = "T\u00e0i kho\u1ea3n/Th\u1ebb li\u00ean k\u1ebft";
            } else if (this.paymentSelected.equalsIgnoreCase("WALLET")) {
                this.paymentMethodLabel = "V\u00ed Acme";
            } else if (this.paymentSelected.equalsIgnoreCase("ATM")) {
                this.paymentMethodLabel = "T\u00e0i kho\u1ea3n/Th\u1ebb n\u1ed9i \u0111\u1ecba";
            } else if (this.paymentSelected.equalsIgnoreCase("VISA")) {
                this.paymentMethodLabel = "Th\u1ebb qu\u1ed1c t\u1ebf";
            }
        }
        ((ImageView) rootView.findViewById(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            // The back arrow does what the system back button does on the hosting activity.
            @Override
            public void onClick(View view) {
                PaymentFragment.this.getActivity().onBackPressed();
            }
        });
        // Three payment types get the codes 4, 5 and 6 as the record's first field; any other type
        // leaves that field empty.
        boolean status2 = this.paymentType.equalsIgnoreCase("KPLUS");
        String data = "";

        if (status2) {
            AppHelper.newBuilderFromString("Thanh to\u00e1n d\u1ecbch v\u1ee5 K+ v\u1edbi m\u00e3 KH ").append(this.partnerResponse.getPaymentCode()).toString();
            data = "4";
        } else if (this.paymentType.equalsIgnoreCase("VTVCAB")) {
            AppHelper.newBuilderFromString("Thanh to\u00e1n d\u1ecbch v\u1ee5 VTVCAB v\u1edbi m\u00e3 KH ").append(this.partnerResponse.getPaymentCode()).toString();
            data = "5";
        } else if (this.paymentType.equalsIgnoreCase("PRUDENTIAL")) {
            AppHelper.newBuilderFromString("Thanh to\u00e1n d\u1ecbch v\u1ee5 PRUDENTIAL v\u1edbi m\u00e3 KH ").append(this.partnerResponse.getPaymentCode()).toString();
            data = "6";
        }
        // transaction record; STATUS is replaced once the final state is known
        StringBuilder stringBuilder = AppHelper.newBuilderFromStrings(data, "#");
        AppHelper.appendPaymentCode(this.partnerResponse, stringBuilder, "#");
        // The record holds the type code, the payment code added by AppHelper.appendPaymentCode,
        // paymentType, the STATUS token, bankCode, fee and discountAmount separated by '#', then
        // sumAmount added by AppHelper.appendLongString; for example bankCode B, fee 2000 and
        // discount 5000 put B#2000#5000# after STATUS#.
        this.recordData = AppHelper.appendLongString(stringBuilder.append(this.paymentType).append("#STATUS#").append(this.bankCode).append("#").append(this.fee).append("#").append(this.discountAmount).append("#"), this.sumAmount, "#");

        // setup LoadingDialog
        this.loadingDialog = new LoadingDialog(getActivity());

        // setup MessageDialog
        this.messageDialog = new MessageDialog(getActivity());
        // Default text and title; failure paths overwrite the message before showing it, and OK
        // does nothing beyond what DialogButtonListener itself does.
        this.messageDialog.setMessage(getString(StringIds.dialog_ok_button));
        this.messageDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
        DialogButtonListener buttonListener = new DialogButtonListener(this.messageDialog, new NoOpButtonAction());
        this.messageDialog.okButton.setOnClickListener(buttonListener);

        // setup ConfirmDialog
        confirmDialog = new ConfirmDialog3(getActivity());
        // Not cancelable, so the pending dialog can only be left through one of its two buttons.
        confirmDialog.setCancelable(false);
        confirmDialog.setTitleText((CharSequence) getResources().getString(StringIds.phone_ban_dialog_title));
        if (confirmDialog.negativeButton != null) {
            confirmDialog.negativeButton.setText("Liên hệ");
            confirmDialog.negativeButton.setVisibility(View.VISIBLE);
        }
        // The negative button builds an ACTION_DIAL intent through AppHelper with a tel: URI; a
        // dial intent only opens the dialer and places no call.
        confirmDialog.negativeButton.setOnClickListener(new ConfirmDialog3.ConfirmNegativeListener(confirmDialog, new ActionCallback() {
            @Override
            public void onAction() {
                Intent callIntent = AppHelper.newIntentAfterCall(loadingDialog, android.content.Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:00000000"));
                startActivity(callIntent);
            }
        }));

        if (confirmDialog.positiveButton != null) {
            confirmDialog.positiveButton.setText("Bỏ qua");
        }
        // The positive button hides the loading dialog and restarts at ActivityHome, clearing the
        // current task.
        confirmDialog.positiveButton.setOnClickListener(new ConfirmDialog3.ConfirmPositiveListener(confirmDialog, new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }));

        // Script and DOM storage are on for the page, and wide viewport with overview mode fits it
        // to the screen width.
        this.webView = (WebView) rootView.findViewById(ViewIds.webkit);
        AppHelper.setDefaultChromeClient(this.webView);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        // The client is set before loadUrl so the very first redirects already go through
        // shouldOverrideUrlLoading.
        this.webView.setWebViewClient(new PaymentWebViewClient());
        this.webView.loadUrl(this.redirectUrl);
        return rootView;
    }

    /**
     * Opens a TransactionDbHelper for each call and returns what addTransaction returns; each call
     * passes the whole current record.
     */
    public long saveRecord(String record) {
        return new TransactionDbHelper(getActivity()).addTransaction(record);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView creates another LoadingDialog and overwrites this one.
        this.loadingDialog = new LoadingDialog(getActivity());
        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
            SessionManager2.getInstance(getActivity()).getUserId();
        }
    }

    /**
     * Stops polling when the fragment goes away.
     */
    @Override
    public void onDestroy() {
        // cancel() keeps onTick and onFinish from firing on a destroyed fragment.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        if (this.checkStatusTask != null) {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so an answer still
            // in flight never re-enters onTick.
            this.checkStatusTask.cancel(true);
        }
        super.onDestroy();
    }
}
