/*
 * Hosts a card-purchase payment page in a WebView and turns the page's redirect URLs into an
 * outcome. onCreateView reads the order from the fragment arguments, builds a '#'-separated
 * transaction log with a STATUS placeholder, prepares the dialogs and loads urlRedirect.
 * PaymentWebViewClient routes the navigations. The app's own success URL starts a timer that polls
 * StatusCheckTask and, once the payment shows status 0, runs TopupRequestTask to issue the cards.
 * The gateway's success page starts a timer that polls CheckTransactionTask and opens
 * PaymentSuccessActivity on status "2". The outcomes replace STATUS with a code (0, -2 or 2) and
 * store the log through sendTransactionLog, and onDestroy cancels the shared countDownTimer.
 */
package app.buycard.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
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
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.PaymentTransaction;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import me.anwarshahriar.calligrapher.Calligrapher;

import app.res2.AppResources;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.pay.storage.TransactionDbHelper;
import wallet.bank.web.CheckTransactionTask;

import app.dialog.ConfirmDialog3;
import app.dialog.ConfirmDialog3.ConfirmNegativeListener;
import app.dialog.ConfirmDialog3.ConfirmPositiveListener;
import app.dialog.MessageDialog.DialogButtonListener;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;

import vn.fenbeno.utils.HidingUtil;

public class TopupWebFragment extends Fragment {
    public TopupWebFragment() {
        new DecimalFormat("###,###");
    }

    /**
     * Order data copied from the fragment arguments in onCreateView; merchantOrderId is the id
     * that both polling timers query.
     */
    public String urlRedirect;
    public String merchantOrderId;
    /**
     * Hold the latest poll task; each timer tick replaces it with a new instance, because an
     * AsyncTask can be executed only once.
     */
    public CheckTransactionTask transactionTask;
    public StatusCheckTask statusTask;
    /**
     * Shared by both polling paths; whichever success URL arrives last overwrites it, and
     * onDestroy cancels only the timer held here.
     */
    public CountDownTimer countDownTimer;
    public WebView webView;

    /**
     * Stays "0" for a guest and is replaced by the logged-in user id in onCreate; StatusCheckTask
     * parses it as a long.
     */
    public String walletId = "0";
    /**
     * sumAmount is the order total, and discountAmount is subtracted from it for the paid amount
     * shown on success, e.g. 100000 and 5000 give 95000.
     */
    public long sumAmount = 0;
    public int discountAmount = 0;

    /**
     * paymentLabel is derived from paymentSelected in onCreateView; paymentType picks the status
     * handling branch, where only "BUYCARD" leads to a purchase.
     */
    public String paymentSelected = "", paymentLabel = "", paymentType = "";
    public String receivePhone = "";
    public String channelId = "0";
    public String supplierValue = "";
    public String supplierName = "";

    /**
     * Runs after onCreate, so loadingDialog already exists when the dialog callbacks set up here
     * use it. Reads the arguments, labels the payment method, builds the transaction log,
     * configures and loads the WebView, then prepares paymentDialog and resultDialog; nothing is
     * shown until a URL or poll result arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.topup_fragment_webview_transfer,
                container, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(rootView, "OpenSans-Regular.ttf");

        // An exception here, for instance from absent arguments, skips every read after the
        // failing one and leaves those fields at their defaults, while the earlier reads keep
        // their values.
        try {
            urlRedirect = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            paymentSelected = getArguments().getString("paymentSelected");
            getArguments().getString("serviceType");
            receivePhone = getArguments().getString("receivePhone");
            supplierValue = getArguments().getString("supplierValue");
            getArguments().getInt("channelId");
            bankCode = getArguments().getString("bankCode");
            discountAmount = getArguments().getInt("discountAmount");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        // In its own try, so a failure above does not skip it; Bundle.getInt gives 0 when the key
        // is missing or holds a non-int value such as a long.
        try {
            sumAmount = getArguments().getInt("sumAmount");
        } catch (Exception ex) {

        }

        // Maps the method code, ignoring case, to the label shown on the success screen; a null,
        // empty or unknown code leaves paymentLabel empty.
        if (paymentSelected != null && !"".equalsIgnoreCase(paymentSelected)) {
            if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentLabel = "Tài khoản/Thẻ liên kết";
            } else if (paymentSelected.equalsIgnoreCase("WALLET")) {
                paymentLabel = "Ví SamplePay";
            } else if (paymentSelected.equalsIgnoreCase("ATM")) {
                paymentLabel = "Tài khoản/Thẻ nội địa";
            } else if (paymentSelected.equalsIgnoreCase("VISA")) {
                paymentLabel = "Thẻ quốc tế";
            }
        }

        // Register click event handler for the back button
        ImageView backButton = rootView.findViewById(AppResources.ViewIds.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Call the onBackPressed method of the fragment's activity
                getActivity().onBackPressed();
            }
        });

        // Stays empty if the carrier lookup throws, so the log is still built.
        String carrierName = "";
        try {
            carrierName = WalletUtils.getCarrierName(supplierValue);
        } catch (Exception e) {

        }

        // The STATUS placeholder is swapped for an outcome code before saving. Example: carrier C,
        // supplier S, phone P, bank B, channel 0, discount 5 and total 100 give
        // "10#STATUS#…,C,S,P,…#P#S#B#0#5#100#", which a success turns into "10#0#…".
        transactionLog = "10#STATUS#";
        transactionLog = transactionLog + "Mua ma the di dong 37," + carrierName + "," + supplierValue + ",";
        transactionLog = transactionLog + receivePhone + ","
                + "Android SamplePay" + "#" + receivePhone + "#"
                + supplierValue + "#" + bankCode + "#" + channelId
                + "#" + discountAmount + "#" + sumAmount + "#";

        // JavaScript and DOM storage are enabled for the payment page, and wide viewport with
        // overview mode fits the page to the screen width. The client is attached before loadUrl,
        // so redirects from the first page already reach it.
        webView = rootView.findViewById(AppResources.ViewIds.webkit);
        AppHelper.setDefaultChromeClient(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new PaymentWebViewClient());
        webView.loadUrl(urlRedirect);

        // One MessageDialog is reused for every error and failure message; each use sets its
        // message and button listener before display.
        paymentDialog = new MessageDialog(getActivity());
        paymentDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
        paymentDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));

        paymentDialog.actionButton.setOnClickListener(new DialogButtonListener(paymentDialog, new NoOpAction()));
        // Non-cancelable dialog for pending transactions. Its negative button hides loading and
        // opens the pay screen through WalletUtils.startPayActivity; its positive button opens the
        // phone dialer with the support number.
        ConfirmDialog3 confirmDialog3 = new ConfirmDialog3(getActivity());
        confirmDialog3.setCancelable(false);
        confirmDialog3.setTitle((CharSequence) getResources().getString(AppResources.StringIds.phone_ban_dialog_title));
        Button negativeButton = confirmDialog3.negativeButton;
        if (negativeButton != null) {
            negativeButton.setText("Bỏ qua");
        }
        Button positiveButton = confirmDialog3.positiveButton;
        if (positiveButton != null) {
            positiveButton.setText("Liên hệ");
            confirmDialog3.positiveButton.setVisibility(View.VISIBLE);
        }
        confirmDialog3.negativeButton.setOnClickListener(new ConfirmNegativeListener(confirmDialog3, new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.hideLoading();
                WalletUtils.startPayActivity(getContext());
            }
        }));
        confirmDialog3.positiveButton.setOnClickListener(new ConfirmPositiveListener(confirmDialog3, new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = AppHelper.newIntentAfterCall(loadingDialog, Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        }));
        resultDialog = confirmDialog3;
        return rootView;
    }


    /**
     * Creates the fragment-wide loadingDialog before onCreateView runs; a guest keeps walletId
     * "0", which StatusCheckTask sends as wallet 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
            walletId = SessionManager2.getInstance(getActivity()).getUserId();
        }
    }

    /**
     * Reports this screen by class name when the host is a BaseActivity; other hosts are skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).trackStep(TopupWebFragment.class.getSimpleName());
        }
    }

    /**
     * Asks the wallet server for the payment made under one merchant order id and returns the
     * reply parsed as Result. The status timer calls execute().get(), which waits for
     * doInBackground, so each tick has the answer before deciding. Its own loadingDialog is a
     * separate instance from the fragment's and is shown and hidden around the request.
     */
    public class StatusCheckTask extends AsyncTask<String, Void, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result> {

        public LoadingDialog loadingDialog;
        public final String merchantOrderId;

        public StatusCheckTask(String transactionId) {
            loadingDialog = new LoadingDialog(getActivity());
            this.merchantOrderId = transactionId;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        /**
         * Returns null when the body is empty or null, because Gson parses an empty string to
         * null; returns the new empty Result only when parsing throws. A network exception is
         * swallowed and leaves the body empty.
         */
        @Override  // Function is check status transaction

        public com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result doInBackground(String... params) {
            String reponseResult = "";
            long walletNumber;
            Result result = new Result();
            // A null walletId becomes wallet 0; a non-numeric one makes Long.parseLong throw
            // before any request is sent.
            if (walletId == null) {
                walletNumber = 0;
            } else {
                walletNumber = Long.parseLong(walletId);
            }
            String requestId = merchantOrderId;

            // requestDate is the local time as 14 digits, year through seconds, and is used both
            // in the signed string and as its own form field.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String requestDate = dateFormat.format(new Date());

            // The string walletId|transactionId|requestDate| feeds
            // AppHelper.appendSecretWalletKey, which yields secureCode; the same three values are
            // posted below alongside it.
            StringBuilder dataBuilder = new StringBuilder();
            dataBuilder.append(walletNumber).append("|");
            dataBuilder.append(requestId).append("|");
            dataBuilder.append(requestDate).append("|");

            HidingUtil hidingUtil = new HidingUtil();
            String secureCode = AppHelper.appendSecretWalletKey(hidingUtil, dataBuilder);

            try {
                StringBuffer postData = new StringBuffer();
                // If serviceNameMap has an entry for the path, e.g. "svc", the URL becomes
                // serverUrl("rest/wallet/") + "svc/" + path; with no entry that segment is left
                // out.
                String servicePath = AppConstants.serviceNameMap.get(AppConstants.paymentByRequestIdPath) == null ? "" : AppConstants.serviceNameMap.get(AppConstants.paymentByRequestIdPath) + "/";
                String Url_PaymentByRequestId = WalletUtils.serverUrl("rest/wallet/") + servicePath + AppConstants.paymentByRequestIdPath;
                // Each value is URL-encoded as UTF-8 and joined into a form body in the order
                // walletId, transactionId, requestDate, secureCode.
                postData.append("walletId=" + WalletUtils.urlEncode(walletNumber + "", "UTF-8"));
                postData.append("&transactionId=" + WalletUtils.urlEncode(requestId + "", "UTF-8"));
                postData.append("&requestDate=" + WalletUtils.urlEncode(requestDate + "", "UTF-8"));
                postData.append("&secureCode=" + WalletUtils.urlEncode(secureCode + "", "UTF-8"));
                Log.e("------URLcheckStatus", postData.toString());
                reponseResult = WalletUtils.postRequest(Url_PaymentByRequestId, postData.toString());
            } catch (Exception e) {
            }
            Gson parser = new Gson();

            if (reponseResult != null) {
                AppHelper.logConcatStrings(reponseResult, "", "===JSON");
            }
            try {
                result = parser.fromJson(reponseResult, Result.class);
            } catch (Exception e) {
                System.out.println("-----e2: " + e.getMessage());
            }
            return result;
        }

        @Override
        public void onPostExecute(com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result result) {
            loadingDialog.hideLoading();
        }

        @Override
        public void onCancelled() {
            loadingDialog.hideLoading();
        }
    }

    /**
     * Fragment-wide spinner created in onCreate; the polling timers, TopupRequestTask and the
     * failure branches show and hide it.
     */
    public LoadingDialog loadingDialog = null;

    public MessageDialog paymentDialog;
    public ConfirmDialog3 resultDialog;
    /**
     * Set when the app-success poll sees status 0, and cleared again in the task's onPostExecute
     * or onCancelled.
     */
    public TopupRequestTask topupTask = null;
    /**
     * Outcomes append card data or response logs to this string and swap STATUS for 0 (success),
     * -2 (pending) or 2 (failure) before saving it.
     */
    public String transactionLog = "";
    public String bankCode = "";

    /**
     * Issues the purchased cards once payment is confirmed. doInBackground sends the amount,
     * carrier and the partner transaction id from the status poll. onPostExecute parses the reply
     * as TopupResponse, records the cards or shows an error, then saves the log.
     */
    public class TopupRequestTask extends AsyncTask<String, Void, String> {
        public final TopupWebFragment fragment = TopupWebFragment.this;

        public final String amount;
        public final String supplierValue;
        public final String partnerTransactionId;

        public TopupRequestTask(String amount, String supplierValue, String PartnerTransID) {
            this.amount = amount;
            this.supplierValue = supplierValue;
            this.partnerTransactionId = PartnerTransID;
        }

        @Override
        public void onPreExecute() {
        }

        /**
         * AsyncTask calls this instead of onPostExecute after a cancel, so it must clear topupTask
         * and hide the spinner that the status timer showed.
         */
        @Override
        public void onCancelled() {
            topupTask = null;
            loadingDialog.hideLoading();
        }

        /**
         * Also stores the carrier name in the fragment's supplierName; this task's own
         * supplierValue shadows the fragment field, but supplierName does not. Any exception
         * yields an empty string, which onPostExecute treats as failure.
         */
        @Override
        public String doInBackground(String... params) {
            String response = "";
            try {
                String sdkCarrierCode = WalletUtils.toSdkCarrierCode(supplierValue);
                supplierName = WalletUtils.getCarrierName(supplierValue);
                response = FenbeNoApi.sendReliefDebt("37", sdkCarrierCode, supplierValue, amount, partnerTransactionId, "" + System.currentTimeMillis());

            } catch (Exception e) {
            }

            return response;
        }


        /**
         * status starts at "2" and becomes "0" only when the reply parses and its responseCode is
         * "00".
         */
        @Override
        public void onPostExecute(final String result) {
            loadingDialog.hideLoading();
            String status = "2";
            topupTask = null;
            // The & evaluates both sides, but "".equalsIgnoreCase(null) returns false without
            // throwing, so a null result just gives false.
            boolean isSuccess = result != null;
            isSuccess = isSuccess & !"".equalsIgnoreCase(result);

            if (isSuccess) {
                new ObjectMapper(null, null, null);
                TopupResponse response = null;
                try {

                    Gson parser = new Gson();

                    // Primitives.wrap leaves a non-primitive class unchanged, so this is a plain
                    // cast to TopupResponse; a parse error leaves response null, which falls
                    // through to the busy message below.
                    Object object = parser.fromJson(result, (Type) TopupResponse.class);
                    response = Primitives.wrap(TopupResponse.class).cast(object);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (response != null) {
                    if (response.getResponseCode().equalsIgnoreCase("00")) {
                        if (response.getCardDetailList() != null && response.getCardDetailList().size() > 0) {
                            // Appends the serial, PIN and expiry of each card, e.g. two cards add
                            // "#s1#p1#e1#s2#p2#e2".
                            for (CardDetail cardDetail : response.getCardDetailList()) {
                                transactionLog = transactionLog + "#" + cardDetail.getSerial() + "#" + cardDetail.getPinCode() + "#" + cardDetail.getExpiredDate();
                            }
                        }

                        // Starts a TopupCountdownTimer with 1000 ms in total and a 500 ms
                        // interval, handing it this task and the parsed response.
                        new TopupCountdownTimer(this, 1000, 500, response).start();
                        status = "0";
                    } else {
                        Button actionButton = paymentDialog.actionButton;
                        if (actionButton != null) {
                            actionButton.setText("Bỏ qua");
                            paymentDialog.actionButton.setVisibility(View.VISIBLE);
                        }
                        paymentDialog.setTitle(getString(AppResources.StringIds.app_name));
                        // Looks the response code up in partnerResponseMessages; an unknown code
                        // shows the generic busy, try-again message.
                        paymentDialog.setMessage(AppConstants.partnerResponseMessages.get(response.getResponseCode()) != null ?
                                AppConstants.partnerResponseMessages.get(response.getResponseCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        paymentDialog.actionButton.setOnClickListener(new DialogButtonListener(paymentDialog, new NoOpListenerL()));
                        paymentDialog.display();
                        status = "2";
                    }
                } else {
                    paymentDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    paymentDialog.actionButton.setOnClickListener(new DialogButtonListener(paymentDialog, new NoOpListenerM()));
                    paymentDialog.display();
                    status = "2";
                }
            } else {
                paymentDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                paymentDialog.actionButton.setOnClickListener(new DialogButtonListener(paymentDialog, new NoOpListenerN()));
                paymentDialog.display();
                status = "2";
            }
            // Runs after every branch above, so the log is saved once whatever the outcome; a
            // failure while saving is swallowed.
            try {
                transactionLog = transactionLog.replace("STATUS", status);
                sendTransactionLog(transactionLog);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * shouldOverrideUrlLoading matches URLs by substring in a fixed order: the app success URL,
     * the app failure URL, the gateway's success.html, then fail.html. Any other URL is loaded in
     * this WebView.
     */
    public class PaymentWebViewClient extends WebViewClient {
        /**
         * Shows a non-cancelable dialog whose only button calls handler.cancel(), so a page with a
         * certificate error is not loaded; the WebView waits on the handler until the button is
         * pressed.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), AppResources.StyleRes.myDialog));

            dialogBuilder.setMessage(AppResources.StringIds.notification_error_ssl_cert_invalid);

            dialogBuilder.setCancelable(false)
                    .setNegativeButton("Hủy", new SslCancelListener(handler)).create().show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Log.e("URLDEBUG", "url: " + url + " indexof: " + url.indexOf("app://samplepay/thanh-cong"));
            // URLs without the app success marker go through the checks below; the success marker
            // itself is handled by the final else.
            if (url.indexOf("app://samplepay/thanh-cong") < 0) {
                if (url.indexOf("app://samplepay/that-bai") >= 0) {
                    // App failure URL: saves the log with code 2 and shows a message whose button
                    // finishes the activity.
                    loadingDialog.showLoading();
                    view.loadUrl("");
                    Log.e("URLDEBUG", "that bai: ");
                    loadingDialog.hideLoading();
                    try {
                        transactionLog = transactionLog.replace("STATUS", "2");
                        sendTransactionLog(transactionLog);
                    } catch (Exception e) {

                    }
                    paymentDialog.setMessage((CharSequence) "Giao dịch không thành công!");
                    paymentDialog.actionButton.setOnClickListener(new DialogButtonListener(paymentDialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                            getActivity().finish();
                        }
                    }));
                    paymentDialog.display();
                    return false;
                } else if (url.indexOf("paymentgw/success.html") >= 0) {
                    view.loadUrl("");
                    loadingDialog.showLoading();
                    // CountDownTimer calls onTick right at start and then about every 5000 ms, so
                    // roughly six polls happen before onFinish at 30000 ms. A branch that calls
                    // cancel stops the polling, and cancel also keeps onFinish from running.
                    countDownTimer = new CountDownTimer(30000,
                            5000) {

                        // stopped is set when the success branch runs; statusResponse and
                        // cardDetails live on the timer, so onFinish sees the last parsed reply.
                        boolean stopped = false;
                        CheckTransactionStatusResponseV2 statusResponse;
                        List<CardDetail> cardDetails = new ArrayList<>();

                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (!stopped) {
                                CheckTransactionStatusRequestV2 requestV2 = new CheckTransactionStatusRequestV2(merchantOrderId);

                                transactionTask = new CheckTransactionTask(requestV2);
                                String result = null;
                                try {
                                    // execute().get() waits for the task's result. If parsing
                                    // throws, statusResponse keeps the previous tick's value.
                                    result = transactionTask.execute(new String[0]).get();

                                    Gson gson = new Gson();
                                    statusResponse = gson.fromJson(result, CheckTransactionStatusResponseV2.class);
                                    Log.e("TXDEBUG", "====result: " + statusResponse);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }

                                // With errorCode "00" and paymentType BUYCARD: status "2" is
                                // success, "98" is pending, "0", "1" or null keep polling, and any
                                // other status fails. A null reply or any other errorCode ends
                                // polling as a failure.
                                if (statusResponse != null && statusResponse.getErrorCode() != null && statusResponse.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TXDEBUG", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("BUYCARD")) {

                                        if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("2")) {
                                            transactionLog = transactionLog + statusResponse.getReponseLog();
                                            Log.e("TXDEBUG", "====TransactionStatus==== "
                                                    + statusResponse.getReponseLog());
                                            stopped = true;
                                            try {
                                                countDownTimer.cancel();
                                                // responseData holds a JSON array of cards, which
                                                // Gson reads as a List<CardDetail> through
                                                // CardDetailListType. Only the first card's serial,
                                                // PIN and expiry go into the log, and parse errors
                                                // are swallowed so the success screen still opens.
                                                if (!TextUtils.isEmpty(statusResponse.getResponseData())) {
                                                    Type type = new CardDetailListType().getType();

                                                    if (type != null) {
                                                        cardDetails = new Gson().fromJson(statusResponse.getResponseData(), type);

                                                        if (cardDetails != null && cardDetails.size() > 0) {
                                                            transactionLog = transactionLog + "#" + cardDetails.get(0).getSerial() + "#" + cardDetails.get(0).getPinCode() + "#" + cardDetails.get(0).getExpiredDate();
                                                        }
                                                    }
                                                }
                                            } catch (Exception ex) {

                                            }
                                            transactionLog = transactionLog.replace("STATUS", "0");
                                            sendTransactionLog(transactionLog);
                                            // The paid amount is the total minus the discount,
                                            // e.g. 100000 − 5000 = 95000; the full total is passed
                                            // as well, and the fee label reads free.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (int) sumAmount - discountAmount,
                                                    paymentLabel,
                                                    "Miễn phí",
                                                    discountAmount,
                                                    statusResponse.getTransactionId(),
                                                    WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()),
                                                    receivePhone, WalletUtils.getCarrierName(supplierValue), (int) sumAmount, 1);
                                            // Opens the success screen in a new task that clears
                                            // the current one, so Back does not return here. The
                                            // card list travels in a Bundle under "listCards";
                                            // Gson builds an ArrayList for a List type, so the
                                            // Serializable cast holds.
                                            Intent history = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            history.putExtra("topupSuccess", topupSuccess);
                                            history.putExtra("paymentType", "BUYCARD");
                                            history.putExtra("bankCode", bankCode);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("listCards", (Serializable) cardDetails);
                                            history.putExtra("BUNDLE", bundle);
                                            history.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(history);
                                        } else if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("98")) {
                                            transactionLog = transactionLog + statusResponse.getReponseLog();
                                            countDownTimer.cancel();

                                            transactionLog = transactionLog.replace("STATUS", "-2");
                                            sendTransactionLog(transactionLog);

                                            resultDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                            resultDialog.display();
                                        } else if (statusResponse.getStatus() != null &&
                                                !statusResponse.getStatus().equals("0") &&
                                                !statusResponse.getStatus().equals("1")) {

                                            // Any status other than "0" and "1": polling stops,
                                            // the log gets code 2, and the message dialog's button
                                            // finishes the activity.
                                            transactionLog = transactionLog + statusResponse.getReponseLog();
                                            countDownTimer.cancel();

                                            transactionLog = transactionLog.replace("STATUS", "2");
                                            sendTransactionLog(transactionLog);

                                            paymentDialog.setMessage((CharSequence) "Giao dịch không thành công");
                                            paymentDialog.actionButton.setOnClickListener(new DialogButtonListener(paymentDialog, new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            }));
                                            paymentDialog.display();

                                            paymentDialog.setMessage("Giao dịch không thành công");
                                            paymentDialog.actionButton.setOnClickListener(new DialogButtonListener(paymentDialog, new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            }));
                                            paymentDialog.display();
                                        }
                                    } else {
                                        // A payment type other than BUYCARD is treated as
                                        // unsupported: polling stops and the log is saved with
                                        // code 2.
                                        transactionLog = transactionLog + statusResponse.getReponseLog();
                                        countDownTimer.cancel();
                                        if (loadingDialog != null) {
                                            loadingDialog.hideLoading();
                                        }
                                        try {
                                            transactionLog = transactionLog.replace("STATUS", "2");
                                            sendTransactionLog(transactionLog);
                                        } catch (Exception ex) {

                                        }
                                        paymentDialog.setMessage((CharSequence) "Loại thanh toán không có!");
                                        paymentDialog.actionButton.setOnClickListener(new DialogButtonListener(paymentDialog, new NoOpDialogAction()));
                                        paymentDialog.display();
                                    }
                                } else {
                                    // A null reply or an errorCode other than "00" stops polling
                                    // at the first such tick and logs the order as failed.
                                    countDownTimer.cancel();
                                    try {
                                        transactionLog = transactionLog.replace("STATUS", "2");
                                        sendTransactionLog(transactionLog);
                                    } catch (Exception ex) {

                                    }
                                    if (loadingDialog != null) {
                                        loadingDialog.hideLoading();
                                    }
                                    if (stopped) return;

                                    paymentDialog.setMessage((CharSequence) "Giao dịch không thành công");
                                    paymentDialog.actionButton.setOnClickListener(new DialogButtonListener(paymentDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            getActivity().finish();
                                        }
                                    }));
                                    paymentDialog.display();
                                }
                            }
                        }

                        // Runs only when no tick cancelled the timer, so statusResponse is the
                        // last "00" reply, with status "0", "1" or null. The log is saved with
                        // code 2 first; status "1" then shows the pending dialog, and anything
                        // else shows a failure.
                        @Override
                        public void onFinish() {

                            try {
                                transactionLog = transactionLog.replace("STATUS", "2");
                                sendTransactionLog(transactionLog);
                            } catch (Exception ex) {

                            }
                            if (loadingDialog != null) {
                                loadingDialog.hideLoading();
                            }
                            if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("1")) {
                                resultDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                resultDialog.display();
                            } else {
                                Button actionButton = paymentDialog.actionButton;
                                if (actionButton != null) {
                                    actionButton.setText("Bỏ qua");
                                    paymentDialog.actionButton.setVisibility(View.VISIBLE);
                                }
                                paymentDialog.setTitle(getString(AppResources.StringIds.app_name));
                                paymentDialog.setMessage("Giao dịch không thành công");
                                paymentDialog.actionButton.setOnClickListener(new DialogButtonListener(paymentDialog, new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        getActivity().finish();
                                    }
                                }));
                                paymentDialog.display();
                            }
                        }
                    }.start();
                } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                    // Gateway failure page: handled the same way as the app failure URL.
                    loadingDialog.showLoading();
                    view.loadUrl("");
                    Log.e("URLDEBUG", "that bai: ");
                    loadingDialog.hideLoading();
                    try {
                        transactionLog = transactionLog.replace("STATUS", "2");
                        sendTransactionLog(transactionLog);
                    } catch (Exception e) {

                    }
                    paymentDialog.setMessage((CharSequence) "Giao dịch không thành công!");
                    paymentDialog.actionButton.setOnClickListener(new DialogButtonListener(paymentDialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                            getActivity().finish();
                        }
                    }));
                    paymentDialog.display();
                    return false;
                } else {
                    // Any other URL loads in this same WebView, and returning true tells the
                    // WebView that the app has handled it.
                    view.loadUrl(url);
                    return true;
                }
            } else {
                // App success URL: polls StatusCheckTask until the first payment transaction shows
                // status 0, then runs TopupRequestTask to issue the cards.
                view.loadUrl("");
                loadingDialog.showLoading();
                // Same 30000 ms span and 5000 ms interval as the gateway timer; statusResult is
                // kept across ticks.
                countDownTimer = new CountDownTimer(30000,
                        5000) {
                    boolean stopped = false;
                    Result statusResult = null;


                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!stopped) {
                            statusTask = new StatusCheckTask(merchantOrderId);
                            try {
                                statusResult = statusTask.execute().get();

                                Log.e("TXDEBUG", "====result: " + statusResult);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }

                            // A null result, for instance from an empty response body, skips this
                            // tick, and the next tick asks again.
                            if (statusResult == null) {
                                return;
                            }
                            if (statusResult != null && statusResult.getErrorCode() != null
                                    && statusResult.getErrorCode()
                                    .equalsIgnoreCase("00")) {
                                Log.e("TXDEBUG", "====paymentType: " + paymentType);
                                if (paymentType.equalsIgnoreCase("BUYCARD")) {

                                    if (statusResult
                                            .getListPaymentTransaction() != null && statusResult
                                            .getListPaymentTransaction().size() > 0) {
                                        Log.e("TXDEBUG",
                                                "====TransactionStatus==== "
                                                        + statusResult
                                                        .getListPaymentTransaction()
                                                        .get(0)
                                                        .getTransactionStatus());
                                        // Only the first transaction in the list is checked;
                                        // status 0 moves on to the card request, and any other
                                        // value waits for the next tick.
                                        if (statusResult
                                                .getListPaymentTransaction()
                                                .get(0)
                                                .getTransactionStatus() == 0) {
                                            // Stops and cancels before the card request, so no
                                            // later tick or onFinish reports the order as failed;
                                            // the spinner shown when polling began stays up until
                                            // TopupRequestTask hides it.
                                            stopped = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ex) {

                                            }
                                            // sumAmount is passed as text, e.g. 100000 becomes
                                            // "100000", along with the partner transaction id of
                                            // the first transaction.
                                            topupTask = new TopupRequestTask(sumAmount + "", supplierValue, statusResult.getListPaymentTransaction().get(0).getPartnerTransactionId());
                                            topupTask.execute();
                                        }
                                    }
                                } else {
                                    // Unsupported payment type: the timer is cancelled only when
                                    // the dialog button is pressed, so ticks go on until then.
                                    loadingDialog.hideLoading();
                                    try {
                                        transactionLog = transactionLog.replace("STATUS", "2");
                                        sendTransactionLog(transactionLog);
                                    } catch (Exception ex) {

                                    }
                                    paymentDialog.setMessage((CharSequence) "Loại thanh toán không có!");
                                    paymentDialog.actionButton.setOnClickListener(new DialogButtonListener(paymentDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ex) {

                                            }
                                        }
                                    }));
                                    paymentDialog.display();
                                }
                            } else {
                                // An errorCode that is missing or not "00" ends polling as a
                                // failure with code 2.
                                loadingDialog.hideLoading();
                                stopped = true;
                                countDownTimer.cancel();
                                try {
                                    transactionLog = transactionLog.replace("STATUS", "2");
                                    sendTransactionLog(transactionLog);
                                } catch (Exception ex) {

                                }
                                paymentDialog.setMessage((CharSequence) "Giao dịch không thành công");
                                paymentDialog.actionButton.setOnClickListener(new DialogButtonListener(paymentDialog, new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        getActivity().finish();
                                    }
                                }));
                                paymentDialog.display();
                            }
                        }
                    }

                    // Runs when no tick cancelled the timer within 30 s, e.g. when every reply was
                    // null or had a status other than 0; the log is saved with code 2 and the
                    // failure message is shown.
                    @Override
                    public void onFinish() {
                        loadingDialog.hideLoading();
                        try {
                            transactionLog = transactionLog.replace("STATUS", "2");
                            sendTransactionLog(transactionLog);
                        } catch (Exception ex) {

                        }
                        paymentDialog.setMessage((CharSequence) "Giao dịch không thành công!");
                        paymentDialog.actionButton.setOnClickListener(new DialogButtonListener(paymentDialog, new ActionCallback() {
                            @Override
                            public void onAction() {
                                getActivity().finish();
                            }
                        }));
                        paymentDialog.display();
                    }
                }.start();
            }
            return false;
        }
    }

    /**
     * Writes the log through a new TransactionDbHelper and returns what addTransaction returns.
     * Callers replace STATUS first, and String.replace changes every occurrence, so a later
     * replace on the same string finds no placeholder unless appended response text contains one.
     */
    public long sendTransactionLog(String logInsert) {

        TransactionDbHelper db = new TransactionDbHelper(getActivity());
        long result = db.addTransaction(logInsert);
        AppHelper.logStringLong("===========: ", result, "dblog");
        return result;

    }

    /**
     * Cancels the polling timer so that no tick or onFinish runs after the fragment is gone, when
     * their getActivity() calls could return null.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
