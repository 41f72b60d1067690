/*
 * Shows a payment gateway page in a WebView and turns the page it ends on into a transaction
 * outcome. onCreateView reads the redirect URL, order id, amounts and payment method from the
 * arguments, builds the paymentLog template and two reusable dialogs, then loads the URL. The
 * inner client watches each navigation. A success page starts a 30 s status poll, a failure page
 * records failure at once, and other URLs load in the same WebView. The poll's reply opens the
 * success screen, the pending contact dialog or a failure dialog, and each writes a status code
 * into paymentLog before calling logTransaction.
 */
package app.payment.webview;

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
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import app.res2.AppResources;
import app.util.AppHelper;
import app.util2.WalletUtils;
import app.pay.storage.TransactionDbHelper;
import app.session.SessionManager2;
import app.common.log.Logger;
import app.signup.dialog.PhoneBanDialog;
import wallet.bank.web.CheckTransactionTask;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import me.anwarshahriar.calligrapher.Calligrapher;

import app.dialog.ConfirmDialog3;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.json.JsonParser;

/**
 * Public fields carry state between onCreateView, the WebView client and the poll timer, all of
 * which run on the main thread.
 */
public class WebPaymentFragment extends Fragment {

    public WebView webView;
    /**
     * The first page loaded, taken from the "urlRedirect" argument.
     */
    public String url;
    /**
     * Method code that onCreateView maps to paymentLabel; it may be null when the argument is
     * absent.
     */
    public String paymentSelected = "";

    /**
     * Only "WATER", in any letter case, can reach the success screen; any other value ends in a
     * failure dialog once a reply with error code "00" arrives.
     */
    public String paymentType = "";
    public String extraInfo = "";
    public String customerId = "";

    /**
     * Sent with every status request, so the poll asks about this order only.
     */
    public String merchantOrderId;
    /**
     * Amounts are whole numbers from the arguments, and the charged total is sumAmount -
     * discountAmount + fee, for example 50000 - 1000 + 0 = 49000.
     */
    public int discountAmount = 0;
    /**
     * Forwarded unchanged to the success screen.
     */
    public InquirePartnerResponse partnerResponse = null;
    /**
     * Goes into paymentLog and into the success intent.
     */
    public String bankCode = "";
    public int sumAmount = 0;

    /**
     * Stays "" unless paymentSelected matches one of the codes checked in onCreateView.
     */
    public String paymentLabel = "";
    /**
     * Covers the screen while the poll runs; the failure branches, onFinish and the go-home action
     * dismiss it.
     */
    public LoadingDialog loadingDialog = null;

    public int fee = 0;
    /**
     * Grouping pattern with no decimals, used only for the fee text; the separator follows the
     * default locale.
     */
    public DecimalFormat df = new DecimalFormat("###,###");

    /**
     * One-button dialog built once; each outcome replaces its message and button action before
     * showing it.
     */
    public MessageDialog statusDialog;
    /**
     * Two-button dialog for the pending outcome: skip goes home, contact opens the dialer.
     */
    public ConfirmDialog3 contactDialog;
    /**
     * Set only when a success page is seen; null until then, which onDestroy checks.
     */
    public CountDownTimer pollTimer;
    /**
     * The latest status request, kept so a tick can tell whether one is still running and
     * onDestroy can cancel it.
     */
    public CheckTransactionTask statusRequestTask;

    public InquirePartnerElectricResponse waterInquiry;
    /**
     * Its company code goes into paymentLog and into TopupSuccess.
     */
    public WaterCompany waterCompany;
    // "STATUS" is a placeholder that gets replaced by the result code of the transaction
    public String paymentLog = "";

    /**
     * The client's callbacks run later on the main thread, so the dialogs built after loadUrl
     * already exist when any navigation handler fires.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.topup_fragment_webview_transfer, container, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(view, "OpenSans-Regular.ttf");

        // If anything here throws, for example when there is no arguments bundle, the error is
        // logged, the fields set before the throw keep their values and the rest keep their
        // defaults.
        try {
            url = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            paymentSelected = getArguments().getString("paymentSelected");
            String serviceType = getArguments().getString("serviceType");
            String provinceId = getArguments().getString("provinceId");
            int channelId = getArguments().getInt("channelId");

            InquireResponse inquireResponse = getArguments().getParcelable("inquireResponse");
            partnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            bankCode = getArguments().getString("bankCode");
            // Bundle.getInt gives 0 for a missing key, so an absent amount counts as zero in the
            // total.
            sumAmount = getArguments().getInt("sumAmount");
            discountAmount = getArguments().getInt("discountAmount");
            waterInquiry = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
            waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
            customerId = getArguments().getString("customerId");
            fee = getArguments().getInt("fee");

            if (getArguments().getString("feePercent") != null) {
                String feePercent = getArguments().getString("feePercent");
            }
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        // Matching ignores case, VISA and VISATOKEN share one label, and any other code leaves
        // paymentLabel as "".
        if (paymentSelected != null && !"".equalsIgnoreCase(paymentSelected)) {
            if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentLabel = "Tài khoản/Thẻ liên kết";
            } else if (paymentSelected.equalsIgnoreCase("WALLET")) {
                paymentLabel = "Ví Meridia";
            } else if (paymentSelected.equalsIgnoreCase("ATM")) {
                paymentLabel = "Tài khoản/Thẻ nội địa";
            } else if (paymentSelected.equalsIgnoreCase("VISA") || paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                paymentLabel = "Thẻ quốc tế";
            }
        }
        ImageView ivBack = (ImageView) view.findViewById(AppResources.ViewIds.ivBack);
        // The back arrow behaves like the system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Fields are '#'-separated and must stay in this order. Without a waterCompany (the other
        // services' bank pages) the company field is empty. Example: customer "KH01", company "C1",
        // bank "B", extraInfo "", discount 1000, sum 50000 gives
        // "14#STATUS#Thanh toan hoa don tien nuoc KH01#KH01#C1#B##1000#50000#".
        paymentLog = "14#STATUS#Thanh toan hoa don tien nuoc " + customerId + "#" + customerId + "#" + (waterCompany != null ? waterCompany.getCompanyCode() : "") + "#" + bankCode + "#" + extraInfo + "#" + discountAmount + "#" + sumAmount + "#";

        loadingDialog = new LoadingDialog(getActivity());

        webView = (WebView) view.findViewById(AppResources.ViewIds.webkit);

        AppHelper.setDefaultChromeClient(webView);

        // The gateway pages run with JavaScript and DOM storage turned on.
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Wide viewport together with overview mode zooms the page out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Installed before loadUrl, so redirects in the first load already pass through
        // shouldOverrideUrlLoading.
        webView.setWebViewClient(new PaymentWebViewClient());

        webView.loadUrl(url);
        if (waterInquiry != null && waterInquiry.getBillDetails() != null && waterInquiry.getBillDetails().size() > 0) {
            BillDetail billDetail = waterInquiry.getBillDetails().get(0);

        }

        // The OK button starts with a no-op action; each outcome branch below swaps in its own
        // action.
        statusDialog = new MessageDialog(getActivity());
        statusDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
        statusDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
        statusDialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClickListener(statusDialog, new NoOpAction()));
        // Not cancelable, so the user has to choose one of the two buttons.
        contactDialog = new ConfirmDialog3(getActivity());
        contactDialog.setCancelable(false);
        contactDialog.setTitle(getResources().getString(AppResources.StringIds.phone_ban_dialog_title));
        Button skipButton = contactDialog.negativeButton;
        if (skipButton != null) {
            skipButton.setText("Bỏ qua");
        }
        Button contactButton = contactDialog.positiveButton;
        if (contactButton != null) {
            contactButton.setText("Liên hệ");
            contactDialog.positiveButton.setVisibility(View.VISIBLE);
        }

        // NEW_TASK with CLEAR_TASK replaces the whole task with the home screen, so back cannot
        // return to the payment pages.
        ActionCallback goHomeAction = new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.dismiss();
                Intent homeIntent = new Intent(getActivity(), ActivityHome.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
            }
        };
        contactDialog.negativeButton.setOnClickListener(new ConfirmDialog3.NegativeClickListener(contactDialog, goHomeAction));

        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        ActionCallback dialAction = new ActionCallback() {
            @Override
            public void onAction() {
                Intent dialIntent = AppHelper.newIntentAfterCall(loadingDialog, Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:18000000"));
                startActivity(dialIntent);
            }
        };
        contactDialog.positiveButton.setOnClickListener(new ConfirmDialog3.PositiveClickListener(contactDialog, dialAction));

        return view;
    }

    /**
     * Decides what to do for each navigation by looking for fixed path fragments in the URL.
     */
    public class PaymentWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), AppResources.StyleRes.myDialog));
            builder.setMessage(AppResources.StringIds.notification_error_ssl_cert_invalid);
            builder.setNegativeButton("Hủy", new SslCancelListener(handler));
            builder.setCancelable(false);
            AlertDialog alert = builder.create();
            alert.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            int k = url.indexOf("app://wallet.example/thanh-cong");
            Log.e("PAYWEB", "url: " + url + " indexof: " + k);
            if (url.indexOf("paymentgw/success.html") >= 0) {
                view.loadUrl("");
                // Shown for the whole poll; the failure branches and onFinish dismiss it.
                loadingDialog.show();
                // polls the transaction status every 5 seconds for up to 30 seconds
                pollTimer = new CountDownTimer(30000, 5000) {
                    // Set by the success branch and by onFinish; once set, any later call into
                    // onTick returns at once.
                    boolean cancelled = false;
                    // The last parsed reply, kept across ticks so onFinish can tell a final status
                    // "1" from the other cases.
                    CheckTransactionStatusResponseV2 response;
                    // The finished request whose answer this pass of onTick reads.
                    CheckTransactionTask answeredTask;

                    @Override
                    public void onTick(final long millisUntilFinished) {

                        if (cancelled) {
                            return;
                        }
                        try {
                            if (answeredTask == null) {
                                // The request runs in the background and calls onTick again
                                // with its answer; a tick while one is out sends no other.
                                if (statusRequestTask == null || statusRequestTask.getStatus() == AsyncTask.Status.FINISHED) {
                                    // Each request carries only the merchant order id.
                                    CheckTransactionStatusRequestV2 checkTransactionStatusRequest = new CheckTransactionStatusRequestV2(merchantOrderId);

                                    statusRequestTask = new CheckTransactionTask(checkTransactionStatusRequest) {
                                        @Override
                                        protected void onPostExecute(String json) {
                                            // Storing this task makes the re-entered onTick take
                                            // the reading path instead of sending another request.
                                            answeredTask = this;
                                            // Passes the remaining time captured when the request
                                            // was sent; the code here only forwards it.
                                            onTick(millisUntilFinished);
                                        }
                                    };
                                    statusRequestTask.execute();
                                }
                                return;
                            }
                            // The task has finished, so get() hands its answer back at once, and
                            // the checks below see this tick's reply.
                            String result = answeredTask.get();
                            // Cleared before parsing, so the next timer tick sends a fresh request
                            // instead of reading this one again.
                            answeredTask = null;
                            response = new JsonParser().fromJson(result, CheckTransactionStatusResponseV2.class);
                            Log.e("PAYLOG", "====result: " + response);

                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        } catch (ExecutionException ex) {
                            ex.printStackTrace();
                        }
                        // Only error code "00" leads to the status checks; no reply, an unparsed
                        // reply or any other code goes to the failure branch at the bottom.
                        if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                            Log.e("PAYLOG", "====paymentType: " + paymentType);
                            if (paymentType.equalsIgnoreCase("WATER")) {
                                // Status "2" is the branch that records "0" and opens the success
                                // screen.
                                if (response.getStatus() != null && response.getStatus().equals("2")) {
                                    paymentLog += response;
                                    Log.e("PAYLOG", "====TransactionStatus==== " + response);

                                    // Set before the timer is cancelled, so a request still out
                                    // when polling stops is ignored when it returns.
                                    cancelled = true;
                                    try {
                                        pollTimer.cancel();
                                    } catch (Exception ex) {
                                    }
                                    paymentLog = paymentLog.replace("STATUS", "0");
                                    logTransaction();
                                    // A fee of 0 or less shows "Miễn phí"; a fee of 1500 shows
                                    // "1,500đ" under a comma-grouping locale.
                                    String fm = "Miễn phí";
                                    if (fee > 0) {
                                        try {
                                            fm = df.format(fee) + "đ";
                                        } catch (Exception ex) {
                                        }
                                    }
                                    int amount = sumAmount - discountAmount + fee;
                                    // Arguments in order: charged total, method label, fee text,
                                    // discount, the reply's transaction id, the current time
                                    // formatted, customer, company code and the gross sum.
                                    TopupSuccess topupResponse = new TopupSuccess(amount, paymentLabel, fm, discountAmount, response.getTransactionId(), WalletUtils.formatDateTime(WalletUtils.currentTimestamp()), customerId, waterCompany.getCompanyCode(), sumAmount, 1);

                                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                    intent.putExtra("topupSuccess", topupResponse);
                                    intent.putExtra("inquirePartnerResponse", partnerResponse);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("bankCode", bankCode);
                                    intent.putExtra("inquirePartnerWaterResponse", waterInquiry);
                                    intent.putExtra("customerId", customerId);
                                    // This extra holds the charged total, the same value as
                                    // amount, not the sumAmount field.
                                    intent.putExtra("sumAmount", sumAmount - discountAmount + fee);
                                    if (waterCompany != null) {
                                        intent.putExtra("waterCompany", waterCompany);
                                    }
                                    // Clearing the task makes the success screen the only
                                    // activity, so back cannot reach the payment page.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                    paymentLog += response;
                                    pollTimer.cancel();
                                    paymentLog = paymentLog.replace("STATUS", "-2");
                                    logTransaction();
                                    contactDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                    contactDialog.show();
                                } else if (response.getStatus() == null || response.getStatus().equals("0") || response.getStatus().equals("1")) {
                                    // still pending, keep polling
                                } else {
                                    paymentLog += response;
                                    pollTimer.cancel();
                                    paymentLog = paymentLog.replace("STATUS", "2");
                                    logTransaction();
                                    statusDialog.setMessage("Giao dịch không thành công");
                                    statusDialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClickListener(statusDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            getActivity().finish();
                                        }
                                    }));
                                    statusDialog.show();
                                    statusDialog.setMessage("Giao dịch không thành công");
                                    statusDialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClickListener(statusDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            getActivity().finish();
                                        }
                                    }));
                                    statusDialog.show();
                                }
                            } else {
                                paymentLog += response;
                                pollTimer.cancel();
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                try {
                                    paymentLog = paymentLog.replace("STATUS", "2");
                                    logTransaction();
                                } catch (Exception ex) {
                                }

                                statusDialog.setMessage("Loại thanh toán không có!");
                                statusDialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClickListener(statusDialog, new NoOpDismissAction()));
                                statusDialog.show();
                            }
                        } else {
                            // Cancelling stops the remaining ticks and onFinish, so the failure
                            // written here is the only outcome.
                            pollTimer.cancel();
                            try {
                                paymentLog = paymentLog.replace("STATUS", "2");
                                logTransaction();
                            } catch (Exception ex) {
                            }

                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            if (cancelled) {
                                return;
                            }
                            statusDialog.setMessage("Giao dịch không thành công");
                            statusDialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClickListener(statusDialog, new ActionCallback() {
                                @Override
                                public void onAction() {
                                    getActivity().finish();
                                }
                            }));

                            statusDialog.show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // An answer that comes after the timeout records no second outcome.
                        cancelled = true;
                        // The poll may end while the user still sees the loading overlay, so it is
                        // closed before either dialog appears.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        // Still "1" after 30 s counts as pending (-2). No reply yet, null or "0"
                        // counts as failure (2).
                        if (response != null && response.getStatus() != null && response.getStatus().equals("1")) {
                            paymentLog = paymentLog.replace("STATUS", "-2");
                            contactDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                            contactDialog.show();
                        } else {

                            paymentLog = paymentLog.replace("STATUS", "2");

                            // This timeout branch relabels the shared dialog's button and title,
                            // and the change stays for any later show.
                            Button skipButton = statusDialog.positiveButton;
                            if (skipButton != null) {
                                skipButton.setText("Bỏ qua");
                                statusDialog.positiveButton.setVisibility(View.VISIBLE);
                            }
                            statusDialog.setTitle(getString(AppResources.StringIds.app_name));
                            statusDialog.setMessage("Giao dịch không thành công");
                            statusDialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClickListener(statusDialog, new ActionCallback() {
                                @Override
                                public void onAction() {
                                    getActivity().finish();
                                }
                            }));
                            statusDialog.show();
                        }
                        try {
                            // An exception from logTransaction is reported through Logger rather
                            // than thrown out of the timer callback.
                            logTransaction();
                        } catch (Exception e) {
                            Logger.logError(PhoneBanDialog.TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                        }

                    }

                }.start();

                // After the poll starts, returning false leaves this navigation to the WebView's
                // own handling.
                return false;
            }

            // A failure page records "2" at once without any status request, and OK finishes the
            // activity.
            if (url.indexOf("paymentgw/fail.html") >= 0) {
                loadingDialog.show();
                view.loadUrl("");

                Log.e("PAYWEB", "that bai: ");
                loadingDialog.dismiss();
                try {
                    paymentLog = paymentLog.replace("STATUS", "2");
                    logTransaction();
                } catch (Exception ex) {
                }
                statusDialog.setMessage("Giao dịch không thành công!");
                statusDialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClickListener(statusDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().finish();
                    }
                }));
                statusDialog.show();
                return false;
            }

            // Any other URL is loaded in this same WebView, and returning true tells the WebView
            // the app has handled the navigation.
            view.loadUrl(url);
            return true;

        }
    }

    public long logTransaction() {
        long id = 0;
        TransactionDbHelper transactionDbHelper = new TransactionDbHelper(getActivity());

        return id;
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
        // Stopping the timer prevents ticks and onFinish from running after the fragment is gone,
        // since they call getActivity and startActivity.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (statusRequestTask != null) {
            // A cancelled AsyncTask skips onPostExecute, so an outstanding request can no longer
            // call back into onTick.
            statusRequestTask.cancel(true);
        }
        super.onDestroy();
    }
}
