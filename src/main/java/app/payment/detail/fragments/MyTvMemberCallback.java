/*
 * Shows a payment gateway page in a WebView and confirms the result with the server. onCreateView
 * reads payment details from the fragment arguments, builds a '#'-separated log record holding a
 * STATUS placeholder, sets up the dialogs and loads the gateway URL or HTML. On a success URL,
 * PaymentWebViewClient starts a CountDownTimer that polls the transaction status about every 5
 * seconds for up to 30 seconds. A fail URL ends the flow at once. Each outcome fills in the status
 * code, stores the record via insertLog and shows a success screen, a pending dialog or a failure
 * message. onDestroy cancels the timer.
 */
package app.payment.detail.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import me.anwarshahriar.calligrapher.Calligrapher;

import app.dialog.ConfirmDialog3;
import app.dialog.ConfirmDialog3.ConfirmNegativeListener;
import app.dialog.ConfirmDialog3.ConfirmPositiveListener;
import app.dialog.MessageDialog.DialogButtonListener;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.json.JsonParser;
import app.res.R;
import app.util.AppHelper;
import app.util2.WalletUtils;
import app.pay.storage.TransactionDbHelper;
import app.signup.dialog.PhoneBanDialog;
import app.common.log.LogCategory;
import app.session.SessionManager2;
import app.qr.fragments.QrContent2;
import wallet.bank.web.CheckTransactionTask;

public class MyTvMemberCallback extends Fragment {
    public WebView webView;
    /**
     * Gateway address, or, when isLoadData is true, an HTML document that onCreateView passes to
     * loadData instead of loadUrl.
     */
    public String redirectUrl;
    /**
     * Shared message dialog. Its OK button starts with a no-op callback, and the failure branches
     * replace that with a callback that finishes the host activity.
     */
    public MessageDialog messageDialog;
    /**
     * Order id sent in every CheckTransactionStatusRequestV2 while polling; it is read from the
     * merchantOrderId argument.
     */
    public String merchantOrderId;
    /**
     * Dialog shown when the result is still pending. Its skip button goes to the home screen and
     * its call button opens the dialer.
     */
    public ConfirmDialog3 statusDialog;
    /**
     * Latest status-check task; each poll tick creates a new one.
     */
    public CheckTransactionTask checkTask;
    /**
     * Timer of the current result check. The tick branches cancel it once an outcome is known, and
     * onDestroy cancels it so ticks stop with the fragment.
     */
    public CountDownTimer countDownTimer;
    public String bankCode = "";
    /**
     * QR payment details from the arguments. onCreateView copies its fields into statusLog, and
     * the success branch forwards it to the success screen.
     */
    public QrContent2 qrContent;
    /**
     * Optional QR check result forwarded to the success screen. A failed cast while reading it is
     * swallowed and leaves it null.
     */
    public CheckQrCodeHccResponse checkQrResponse;
    /**
     * Display label of the chosen payment method, mapped from paymentSelected in onCreateView; it
     * stays empty for unknown values.
     */
    public String paymentLabel = "";
    /**
     * Gross amount before discount. The amount charged is sumAmount - discountAmount + fee, e.g.
     * 100000 - 5000 + 1500 = 96500.
     */
    public int sumAmount = 0;
    public int discountAmount = 0;
    /**
     * paymentType decides the poll outcome: only QRCODE_TYPE1 can reach the success screen, and
     * any other type gets the unsupported-type message.
     */
    public String paymentSelected = "", paymentType = "", serviceType = "";
    /**
     * Groups thousands with the default locale's separator, e.g. 1500 becomes 1,500 in an English
     * locale; it is used only to format the fee.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");
    public int fee = 0;
    /**
     * Progress dialog covering the polling period. It is created in onCreateView before the
     * WebView starts loading, because the page callbacks call show() on it without a null check.
     */
    public LoadingDialog loadingIndicator = null;
    public String customerId = "";

    /**
     * Transaction log record built in onCreateView. Each outcome swaps its STATUS token for a code
     * (0 on the success path, -2 when pending, 2 on failure) and passes the record to insertLog.
     */
    public String statusLog = "";
    public boolean isLoadData = false;

    /**
     * Watches gateway navigation for success and fail result URLs. onPageFinished and
     * shouldOverrideUrlLoading carry the same polling logic, and only onPageFinished also matches
     * token_success URLs.
     */
    public class PaymentWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // indexOf(...) >= 0 is a plain substring test, like contains. Either success form
            // starts a server status check before any success is shown.
            if (url.indexOf("paymentgw/success.html") >= 0 || url.contains("paymentgw/token_success")) {
                view.loadUrl("");
                // Shown for the whole polling period; the unsupported-type, error-code and timeout
                // branches dismiss it.
                loadingIndicator.show();

                // 30-second window with a 5-second interval. The first tick comes right after
                // start(), and onFinish runs only if no branch cancels the timer first.
                countDownTimer = new CountDownTimer(30000, 5000) {
                    // Last parsed status response. It belongs to this timer, so it starts null,
                    // and if a check throws it keeps the previous tick's value.
                    private CheckTransactionStatusResponseV2 transactionResponse;
                    // Set once the success screen is launched so that any later tick does nothing
                    // and the error branch skips its dialog.
                    private boolean stopped = false;

                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (!stopped) {

                            try {
                                // Each tick sends a fresh status request for merchantOrderId and
                                // waits on get() for the raw JSON result before parsing it into
                                // CheckTransactionStatusResponseV2.
                                CheckTransactionStatusRequestV2 checkTransactionStatusRequest = new CheckTransactionStatusRequestV2(merchantOrderId);
                                checkTask = new CheckTransactionTask(checkTransactionStatusRequest);
                                String result = checkTask.execute().get();
                                transactionResponse = new JsonParser().fromJson(result,CheckTransactionStatusResponseV2.class);
                                Log.e("DEVTAG", "====result: " + transactionResponse);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            // Error code 00 (any case) means the check itself worked and the
                            // status field decides the outcome. A null response or any other code
                            // falls to the final else.
                            if (transactionResponse != null && transactionResponse.getErrorCode() != null && transactionResponse.getErrorCode().equalsIgnoreCase("00")) {

                                Log.e("DEVTAG", "====paymentType: " + paymentType);

                                // Only QRCODE_TYPE1 is handled here; any other paymentType ends
                                // with the unsupported-type message even when the check succeeded.
                                if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                    // Status 2 is the completed path: record the transaction id,
                                    // stop the timer, log code 0 and open the success screen.
                                    if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equals("2")) {
                                        // appendTransactionId receives the current record in a
                                        // StringBuilder, and its returned string replaces
                                        // statusLog before STATUS is filled in.
                                        statusLog = AppHelper.appendTransactionId(transactionResponse, new StringBuilder().append(statusLog));
                                        Log.e("DEVTAG", "====TransactionStatus==== "
                                                + transactionResponse.getErrorDescription());
                                        stopped = true;
                                        // Cancel sits in a try with an empty handler, so an
                                        // exception there still lets logging and navigation run.
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception e) {
                                        }
                                        statusLog = statusLog.replace("STATUS", "0");
                                        insertLog(statusLog);
                                        String feeFormat;
                                        try {
                                            // A positive fee is formatted with priceFormat plus
                                            // the đ sign, e.g. 2000 gives 2,000đ in an English
                                            // locale. A zero or negative fee, or a formatting
                                            // error, gives the free label.
                                            feeFormat = fee > 0 ? priceFormat.format(fee) + "đ" : "Miễn phí";
                                        } catch (Exception e) {
                                            feeFormat = "Miễn phí";
                                        }
                                        // The first argument is the amount charged (100000 gross,
                                        // 5000 discount and 1500 fee give 96500), and the gross
                                        // sumAmount is passed again near the end.
                                        TopupSuccess topupSuccess = new TopupSuccess(sumAmount - discountAmount + fee, paymentLabel, feeFormat, discountAmount,
                                                transactionResponse.getTransactionId(), WalletUtils.formatDateTime(WalletUtils.currentTimestamp()),
                                                customerId,
                                                "EVN",
                                                sumAmount, 1);
                                        // The success screen gets both the summary object and the
                                        // raw QR, bank and customer details as extras.
                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", bankCode);
                                        intent.putExtra("checkQrCodeResponse", checkQrResponse);
                                        intent.putExtra("qrContent", qrContent);
                                        intent.putExtra("customerId", customerId);
                                        intent.putExtra("sumAmount", sumAmount - discountAmount + fee);
                                        // NEW_TASK with CLEAR_TASK removes the existing task, so
                                        // back from the success screen does not return to this
                                        // payment page.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equals("98")) {
                                        statusLog = AppHelper.appendTransactionId(transactionResponse,
                                                new StringBuilder().append(statusLog));
                                        countDownTimer.cancel();
                                        statusLog = statusLog.replace("STATUS", "-2");
                                        insertLog(statusLog);
                                        statusDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                                        statusDialog.show();
                                    } else if (transactionResponse
                                            .getStatus() == null
                                            || transactionResponse
                                            .getStatus()
                                            .equals("0") || transactionResponse
                                            .getStatus().equals("1")) {
                                        // still being processed: keep polling
                                    } else {
                                        // Any other status is a failure: log code 2 and show the
                                        // failure message, whose OK button finishes the host
                                        // activity.
                                        statusLog = AppHelper.appendTransactionId(transactionResponse,
                                                new StringBuilder().append(statusLog));
                                        countDownTimer.cancel();
                                        statusLog = statusLog.replace("STATUS", "2");
                                        insertLog(statusLog);
                                        messageDialog.setMessage("Giao dịch không thành công");
                                        // These callbacks call getActivity().finish(), so they
                                        // need the fragment to still be attached when OK is
                                        // tapped.
                                        ActionCallback dismissCallback = new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        };
                                        messageDialog.okButton
                                                .setOnClickListener(new DialogButtonListener(messageDialog, dismissCallback));
                                        messageDialog.show();
                                        messageDialog.setMessage("Giao dịch không thành công");
                                        ActionCallback finishCallback = new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        };
                                        messageDialog.okButton
                                                .setOnClickListener(new DialogButtonListener(messageDialog, finishCallback));
                                        messageDialog.show();
                                    }
                                } else {

                                    // Unsupported payment type: stop polling, dismiss the loader,
                                    // log code 2 and show the message. Its callback adds no
                                    // action, unlike the failure dialogs that finish the activity.
                                    statusLog = AppHelper.appendTransactionId(transactionResponse,
                                            new StringBuilder().append(statusLog));
                                    countDownTimer.cancel();
                                    if (loadingIndicator != null) {
                                        loadingIndicator.dismiss();
                                    }

                                    // Logging is wrapped so that a storage error cannot stop the
                                    // message from showing.
                                    try {
                                        statusLog = statusLog.replace("STATUS", "2");
                                        insertLog(statusLog);
                                    } catch (Exception e) {
                                    }
                                    messageDialog.setMessage("Loại thanh toán không có!");
                                    ActionCallback dismissCallback = new UnsupportedPaymentDismissB();
                                    messageDialog.okButton
                                            .setOnClickListener(new DialogButtonListener(messageDialog, dismissCallback));
                                    messageDialog.show();
                                }
                            } else {
                                // Reached for a null response or an error code other than 00:
                                // polling ends, code 2 is logged and the loader closes.
                                countDownTimer.cancel();
                                try {
                                    statusLog = statusLog.replace("STATUS", "2");
                                    insertLog(statusLog);
                                } catch (Exception e) {
                                }
                                if (loadingIndicator != null) {
                                    loadingIndicator.dismiss();
                                }

                                // If the success path already ran, return without putting a
                                // failure dialog over the success navigation.
                                if (stopped) {
                                    return;
                                }
                                messageDialog.setMessage("Giao dịch không thành công");
                                ActionCallback dismissCallback = new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        getActivity().finish();
                                    }
                                };
                                messageDialog.okButton
                                        .setOnClickListener(new DialogButtonListener(messageDialog, dismissCallback));
                                messageDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Reached only when 30 seconds pass with no cancel, which means the last
                        // kept response had error code 00 and status null, 0 or 1.
                        if (loadingIndicator != null) {
                            loadingIndicator.dismiss();
                        }

                        // A final status of 1 counts as pending (code -2 and the pending dialog);
                        // null or 0 at timeout counts as failure with code 2.
                        if (transactionResponse.getStatus() != null
                                && transactionResponse.getStatus().equals("1")) {
                            statusLog = statusLog.replace("STATUS", "-2");
                            statusDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                            statusDialog.show();

                        } else {
                            statusLog = statusLog.replace("STATUS", "2");
                            // The OK button is relabelled to the skip text and made visible before
                            // the failure message appears.
                            if (messageDialog.okButton != null) {
                                messageDialog.okButton.setText("Bỏ qua");
                                messageDialog.okButton.setVisibility(View.VISIBLE);
                            }
                            messageDialog.setTitle(getString(R.string.app_name));
                            messageDialog.setMessage("Giao dịch không thành công");
                            ActionCallback dismissCallback = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    getActivity().finish();
                                }
                            };
                            messageDialog.okButton
                                    .setOnClickListener(new DialogButtonListener(messageDialog, dismissCallback));
                            messageDialog.show();
                        }
                        // Unlike the tick branches, a storage failure here is reported to the log
                        // sink under the UI category rather than ignored.
                        try {
                            insertLog(statusLog);
                        } catch (Exception e) {
                            LogCategory category = LogCategory.UI;
                            AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("exception = "),
                                    PhoneBanDialog.TAG, category);
                        }
                    }
                };
                // start() begins the checks; the timer is already stored in countDownTimer, which
                // the branches and onDestroy use to cancel it.
                countDownTimer.start();
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                loadingIndicator.show();
                view.loadUrl("");
                Log.e("DEVTAG", "that bai: ");
                loadingIndicator.dismiss();

                try {
                    statusLog = statusLog.replace("STATUS", "2");
                    insertLog(statusLog);
                } catch (Exception e) {
                }
                messageDialog.setMessage("Giao dịch không thành công!");
                ActionCallback dismissCallback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().finish();
                    }
                };
                messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, dismissCallback));
                messageDialog.show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("DEVTAG", "url: " + url + " indexof: " + url.indexOf("app://pay.example/thanh-cong"));
            // Same success handling as onPageFinished, but only the success.html form is matched
            // here, and the loader is shown only while the fragment is added.
            if (url.indexOf("paymentgw/success.html") >= 0) {
                view.loadUrl("");
                if (isAdded()) {
                    loadingIndicator.show();
                }

                // Mirrors the timer started in onPageFinished, with the same 30-second window and
                // 5-second checks, so status-handling changes must be made in both places.
                countDownTimer = new CountDownTimer(30000, 5000) {
                    private CheckTransactionStatusResponseV2 transactionResponse;
                    private boolean stopped = false;

                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (!stopped) {

                            try {
                                CheckTransactionStatusRequestV2 checkTransactionStatusRequest = new CheckTransactionStatusRequestV2(merchantOrderId);
                                checkTask = new CheckTransactionTask(checkTransactionStatusRequest);
                                // get() holds this tick until the check task hands back its JSON
                                // string, so the decision below always sees this tick's result or
                                // the previous one.
                                String result = checkTask.execute().get();
                                transactionResponse = new JsonParser().fromJson(result,CheckTransactionStatusResponseV2.class);
                                Log.e("DEVTAG", "====result: " + transactionResponse);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            // Same decision table as in onPageFinished: 00 with status 2 succeeds,
                            // 98 is pending, null, 0 or 1 keeps polling, and anything else fails.
                            if (transactionResponse != null && transactionResponse.getErrorCode() != null && transactionResponse.getErrorCode().equalsIgnoreCase("00")) {

                                Log.e("DEVTAG", "====paymentType: " + paymentType);

                                if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                    if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equals("2")) {
                                        statusLog = AppHelper.appendTransactionId(transactionResponse, new StringBuilder().append(statusLog));
                                        Log.e("DEVTAG", "====TransactionStatus==== "
                                                + transactionResponse.getErrorDescription());
                                        // Set before cancelling so that any later tick skips its
                                        // work.
                                        stopped = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception e) {
                                        }
                                        statusLog = statusLog.replace("STATUS", "0");
                                        insertLog(statusLog);
                                        String feeFormat;
                                        try {
                                            feeFormat = fee > 0 ? priceFormat.format(fee) + "đ" : "Miễn phí";
                                        } catch (Exception e) {
                                            feeFormat = "Miễn phí";
                                        }
                                        // This path dismisses the loader before opening the
                                        // success screen.
                                        loadingIndicator.dismiss();
                                        TopupSuccess topupSuccess = new TopupSuccess(sumAmount - discountAmount + fee, paymentLabel, feeFormat, discountAmount,
                                                transactionResponse.getTransactionId(), WalletUtils.formatDateTime(WalletUtils.currentTimestamp()),
                                                customerId,
                                                "EVN",
                                                sumAmount, 1);
                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", bankCode);
                                        intent.putExtra("checkQrCodeResponse", checkQrResponse);
                                        intent.putExtra("customerId", customerId);
                                        intent.putExtra("sumAmount", sumAmount - discountAmount + fee);
                                        intent.putExtra("qrContent", qrContent);
                                        // The success screen becomes the root of a fresh task,
                                        // replacing the activity that hosts this fragment.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equals("98")) {
                                        statusLog = AppHelper.appendTransactionId(transactionResponse,
                                                new StringBuilder().append(statusLog));
                                        countDownTimer.cancel();
                                        statusLog = statusLog.replace("STATUS", "-2");
                                        insertLog(statusLog);
                                        statusDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                                        statusDialog.show();
                                    } else if (transactionResponse
                                            .getStatus() == null
                                            || transactionResponse
                                            .getStatus()
                                            .equals("0") || transactionResponse
                                            .getStatus().equals("1")) {
                                        // still being processed: keep polling
                                    } else {
                                        // Unexpected status: code 2 is logged and the failure
                                        // message's OK button finishes the host activity.
                                        statusLog = AppHelper.appendTransactionId(transactionResponse,
                                                new StringBuilder().append(statusLog));
                                        countDownTimer.cancel();
                                        statusLog = statusLog.replace("STATUS", "2");
                                        insertLog(statusLog);
                                        messageDialog.setMessage("Giao dịch không thành công");
                                        ActionCallback dismissCallback = new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        };
                                        messageDialog.okButton
                                                .setOnClickListener(new DialogButtonListener(messageDialog, dismissCallback));
                                        messageDialog.show();
                                        messageDialog.setMessage("Giao dịch không thành công");
                                        ActionCallback finishCallback = new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        };
                                        messageDialog.okButton
                                                .setOnClickListener(new DialogButtonListener(messageDialog, finishCallback));
                                        messageDialog.show();
                                    }
                                } else {

                                    // Payment type other than QRCODE_TYPE1: polling stops, the
                                    // loader closes, code 2 is logged, and the message's callback
                                    // adds no further action.
                                    statusLog = AppHelper.appendTransactionId(transactionResponse,
                                            new StringBuilder().append(statusLog));
                                    countDownTimer.cancel();
                                    if (loadingIndicator != null) {
                                        loadingIndicator.dismiss();
                                    }

                                    try {
                                        statusLog = statusLog.replace("STATUS", "2");
                                        insertLog(statusLog);
                                    } catch (Exception e) {
                                    }
                                    messageDialog.setMessage("Loại thanh toán không có!");
                                    ActionCallback dismissCallback = new UnsupportedPaymentDismissA();
                                    messageDialog.okButton
                                            .setOnClickListener(new DialogButtonListener(messageDialog, dismissCallback));
                                    messageDialog.show();
                                }
                            } else {
                                // A null response or a non-00 error code ends polling as a failure
                                // with code 2.
                                countDownTimer.cancel();
                                try {
                                    statusLog = statusLog.replace("STATUS", "2");
                                    insertLog(statusLog);
                                } catch (Exception e) {
                                }
                                if (loadingIndicator != null) {
                                    loadingIndicator.dismiss();
                                }

                                if (stopped) {
                                    return;
                                }
                                messageDialog.setMessage("Giao dịch không thành công");
                                ActionCallback dismissCallback = new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        getActivity().finish();
                                    }
                                };
                                messageDialog.okButton
                                        .setOnClickListener(new DialogButtonListener(messageDialog, dismissCallback));
                                messageDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Reached only after a full 30 seconds with the last response at error
                        // code 00 and status null, 0 or 1.
                        if (loadingIndicator != null) {
                            loadingIndicator.dismiss();
                        }

                        // At timeout, status 1 means pending with code -2; null or 0 means failure
                        // with code 2 and the failure message.
                        if (transactionResponse.getStatus() != null
                                && transactionResponse.getStatus().equals("1")) {
                            statusLog = statusLog.replace("STATUS", "-2");
                            statusDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                            statusDialog.show();
                        } else {
                            statusLog = statusLog.replace("STATUS", "2");
                            if (messageDialog.okButton != null) {
                                messageDialog.okButton.setText("Bỏ qua");
                                messageDialog.okButton.setVisibility(View.VISIBLE);
                            }
                            messageDialog.setTitle(getString(R.string.app_name));
                            messageDialog.setMessage("Giao dịch không thành công");
                            ActionCallback dismissCallback = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    getActivity().finish();
                                }
                            };
                            messageDialog.okButton
                                    .setOnClickListener(new DialogButtonListener(messageDialog, dismissCallback));
                            messageDialog.show();
                        }
                        // A storage failure at timeout is sent to the log sink rather than
                        // dropped.
                        try {
                            insertLog(statusLog);
                        } catch (Exception e) {
                            LogCategory category = LogCategory.UI;
                            AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("exception = "),
                                    PhoneBanDialog.TAG, category);
                        }
                    }
                };
                // start() begins the checks, and countDownTimer now points at this timer,
                // replacing any earlier reference.
                countDownTimer.start();
                // Returning true keeps the WebView from loading the result URL, so onPageFinished
                // does not handle it a second time.
                return true;
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                // Fail URL: code 2 is logged and the failure message shown, and returning true
                // keeps the WebView from opening the fail page itself.
                loadingIndicator.show();
                view.loadUrl("");
                Log.e("DEVTAG", "that bai: ");
                loadingIndicator.dismiss();

                try {
                    statusLog = statusLog.replace("STATUS", "2");
                    insertLog(statusLog);
                } catch (Exception e) {
                }
                messageDialog.setMessage("Giao dịch không thành công!");
                ActionCallback dismissCallback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().finish();
                    }
                };
                messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, dismissCallback));
                messageDialog.show();
                return true;
            } else {
                // Every other URL is loaded by this WebView itself and true is returned, so links
                // stay inside the WebView instead of getting the default handling.
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onReceivedSslError(WebView wv, SslErrorHandler sslHandler, SslError err) {
            // The dialog offers only a cancel button wired to CancelClickListener. super is not
            // called, so the handler waits for that tap.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(),
                    R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            CancelClickListener cancelListener = new CancelClickListener(sslHandler);
            builder.setNegativeButton("Hủy", cancelListener);
            builder.create().show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LayoutInflater lf = LayoutInflater.from(getActivity());
        View v = lf.inflate(R.layout.topup_fragment_webview_transfer, container, false);
        // Applies the OpenSans-Regular font to the inflated view tree.
        new Calligrapher(getActivity()).setFont(v, "OpenSans-Regular.ttf");
        // All argument reads share one try, so the first exception skips the rest, leaves those
        // fields at their defaults and is only logged.
        try {
            redirectUrl = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            paymentSelected = getArguments().getString("paymentSelected");
            // serviceType defaults to empty, while the other string arguments become null when
            // absent.
            serviceType = getArguments().getString("serviceType", "");
            getArguments().getString("provinceId");
            getArguments().getInt("channelId");

            InquireResponse inquireResponse = getArguments().getParcelable("inquireResponse");
            bankCode = getArguments().getString("bankCode");
            // getInt returns 0 for missing keys, so an absent sumAmount, discountAmount or fee
            // counts as zero.
            sumAmount = getArguments().getInt("sumAmount");
            discountAmount = getArguments().getInt("discountAmount");
            // The inner try means a bad checkQrCodeResponse value leaves checkQrResponse null
            // without skipping the remaining reads.
            try {
                checkQrResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            } catch (Exception e) {

            }
            qrContent = (QrContent2) getArguments().getSerializable("qrContent");
            customerId = getArguments().getString("customerId");
            fee = getArguments().getInt("fee");
            if (getArguments().getString("feePercent") != null) {
                getArguments().getString("feePercent");
            }
            isLoadData = getArguments().getBoolean("isLoadData", false);
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
        // Maps paymentSelected to a display label, ignoring case; null, empty or unknown values
        // keep the empty default.
        if (paymentSelected != null && !"".equalsIgnoreCase(paymentSelected)) {
            if (paymentSelected.equalsIgnoreCase("CONNECTED")) {

                paymentLabel = "Tài khoản/Thẻ liên kết";
            } else if (paymentSelected.equalsIgnoreCase("WALLET")) {

                paymentLabel = "Ví Example";
            } else if (paymentSelected.equalsIgnoreCase("ATM")) {

                paymentLabel = "Tài khoản/Thẻ nội địa";
            } else if (paymentSelected.equalsIgnoreCase("VISA") || paymentSelected.equalsIgnoreCase("VISATOKEN")) {

                paymentLabel = "Thẻ quốc tế";
            }
        }

        ((ImageView) v.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon delegates to the activity's back handling.
                getActivity().onBackPressed();
            }
        });

        String koidatien = "Thanh toan dich vu cong truc tuyen " + customerId;
        // The note goes into the log record below, which lists merchant, provider, bill code, an
        // empty field, customer, QR reference, note, amount, bank, service type, discount and
        // gross amount, separated by '#'. A null or empty note is written as an empty field.
        String noiDung = qrContent.qrNote;
        if (TextUtils.isEmpty(qrContent.qrNote)) {
            noiDung = "";
        }

        // transaction log record; "STATUS" is replaced once the result is known
        statusLog = AppHelper.newBuilderFromString("56#STATUS#QR Code#")
                .append(qrContent.merchantId)
                .append("#")
                .append(qrContent.providerName)
                .append("#")
                .append(qrContent.billCode)
                .append("##")
                .append(qrContent.customerName)
                .append("#")
                .append(qrContent.qrRefNumber)
                .append("#")
                .append(noiDung)
                .append("#")
                .append(qrContent.amount)
                .append("#")
                .append(bankCode)
                .append("#")
                .append(serviceType)
                .append("#")
                .append(discountAmount)
                .append("#")
                .append(sumAmount)
                .append("####").toString();

        loadingIndicator = new LoadingDialog(getActivity());
        webView = (WebView) v.findViewById(R.id.webkit);
        AppHelper.setDefaultChromeClient(webView);
        // Enables JavaScript and DOM storage for the gateway page; wide viewport with overview
        // mode fits the page to the screen width.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The client is set before loading so that the first redirects already pass through the
        // result-URL checks.
        PaymentWebViewClient webViewClient = new PaymentWebViewClient();
        webView.setWebViewClient(webViewClient);
        // loadData renders redirectUrl as UTF-8 HTML; otherwise redirectUrl is opened as an
        // address.
        if (isLoadData) {
            webView.loadData(redirectUrl, "text/html; charset=utf-8", "utf-8");
        } else {
            webView.loadUrl(redirectUrl);
        }

        messageDialog = new MessageDialog(this.getActivity());
        messageDialog.setOkText(getString(R.string.dialog_ok_button));
        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        // The default OK callback does nothing; the failure branches later swap in callbacks that
        // finish the activity.
        messageDialog.okButton.setOnClickListener(
                new DialogButtonListener(messageDialog, new EmptyActionCallback()));
        statusDialog = new ConfirmDialog3(this.getActivity());
        // setCancelable(false) keeps the pending dialog open until one of its buttons is used.
        statusDialog.setCancelable(false);
        statusDialog.setTitle((CharSequence) this
                .getResources().getString(R.string.phone_ban_dialog_title));

        // Relabels the skip and call buttons and makes the call button visible.
        if (statusDialog.skipButton != null) {
            statusDialog.skipButton.setText("Bỏ qua");
        }
        if (statusDialog.callButton != null) {
            statusDialog.callButton.setText("Gọi ngay");
            statusDialog.callButton.setVisibility(View.VISIBLE);
        }

        // Skip: dismiss the loader and open the home screen as the root of a new task.
        final ActionCallback skipCallback = new ActionCallback() {

            @Override
            public void onAction() {
                loadingIndicator.dismiss();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };
        statusDialog.skipButton.setOnClickListener(new ConfirmPositiveListener(statusDialog, skipCallback));

        // Call: builds the dial intent through AppHelper.newIntentAfterCall with the loader, then
        // sets the tel: URI. ACTION_DIAL fills in the number without placing the call.
        final ActionCallback callActionCallback = new ActionCallback() {

            @Override
            public void onAction() {
                Intent intent = AppHelper.newIntentAfterCall(loadingIndicator, Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        };
        statusDialog.callButton.setOnClickListener(new ConfirmNegativeListener(statusDialog, callActionCallback));

        return v;
    }

    /**
     * Stores one log record through a new TransactionDbHelper bound to the current activity and
     * returns addTransaction's result. Several callers wrap it in try/catch so that a storage
     * error does not block the dialog that follows.
     */
    public long insertLog(String content) {
        long data = new TransactionDbHelper(getActivity()).addTransaction(content);
        Log.e("devtag", "===========: " + data);
        return data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
            SessionManager2.getInstance(getActivity()).getUserId();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops ticks that would otherwise call getActivity() and startActivity on
        // a fragment that no longer has an activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
