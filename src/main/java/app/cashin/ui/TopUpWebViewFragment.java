/*
 * Runs the cash-in payment page in a WebView opened at the urlRedirect argument and reacts when
 * the page navigates to the gateway's success or fail URL. On success, a timer's first tick saves
 * the connected bank and opens the payment success screen, either in a fresh task or for a result.
 * On failure, it saves requestData, a record with a STATUS placeholder, to the local transaction
 * store with status 2 and shows a failure dialog. onActivityResult passes a payment-flow result
 * on, and onDestroy stops the timer.
 */
package app.cashin.ui;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import app.pay.storage.TransactionDbHelper;
import app.dialog.ConfirmDialog3;
import app.dialog.ConfirmDialog3.ConfirmNegativeListener;
import app.dialog.ConfirmDialog3.ConfirmPositiveListener;
import app.dialog.MessageDialog.DialogButtonListener;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.util.AppHelper;
import app.core.notify.store.AppPreferences;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.StyleRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.anwarshahriar.calligrapher.Calligrapher;
import android.app.Activity;

public class TopUpWebViewFragment extends Fragment {
    /**
     * Bank code from the arguments; it is written into requestData.
     */
    public String bankCode;
    /**
     * Supplier value from the arguments; it is turned into a carrier name through WalletUtils and
     * written into requestData twice.
     */
    public String supplierValue;

    public TopUpWebViewFragment() {
        this.amountFormat = new DecimalFormat("###,###");
        this.amount = 0L;
        this.discountAmount = 0;
        this.paymentSelected = "";
        this.receivePhone = "";
        // Fixed at "0" and written into requestData; it is the STATUS placeholder, not this field,
        // that gets replaced later.
        this.transactionStatus = "0";
        this.supplierValue = "";
        this.progressDialog = null;
        this.requestData = "";
        this.bankCode = "";
        this.fee = 0;
        this.processingPayment = false;
    }

    private DecimalFormat amountFormat;

    public String redirectUrl;

    public String paymentSelected;

    public String receivePhone;

    /**
     * Read from the int sumAmount argument and cast back to int when it is passed to the success
     * screen.
     */
    public long amount;

    /**
     * True inside a payment flow; on success the next screen is then opened for a result instead
     * of clearing the task.
     */
    public boolean processingPayment;

    public int discountAmount;

    public int fee;

    public WebView webView;

    /**
     * Set only once the success page is reached; onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;

    public LoadingDialog progressDialog;
    /**
     * Record written to the transaction store; it holds the literal STATUS until a result replaces
     * it.
     */
    public String requestData;
    public String transactionStatus;
    public MessageDialog resultDialog;
    public ConfirmDialog3 confirmDialog;
    /**
     * Stores the last bank used for cash-in, written on success.
     */
    public AppPreferences bankStore;

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater cloned = LayoutInflater.from(this.getActivity());
        View rootView = cloned.inflate(LayoutRes.topup_fragment_webview_transfer, container, false);
        (new Calligrapher(this.getActivity())).setFont(rootView, "OpenSans-Regular.ttf");

        // On failure the error is logged and the constructor defaults stay in place.
        try {
            this.redirectUrl = this.getArguments().getString("urlRedirect");
            this.getArguments().getString("merchantOrderId");
            this.getArguments().getString("paymentType");
            this.paymentSelected = this.getArguments().getString("paymentSelected");
            this.getArguments().getString("serviceType");
            this.receivePhone = this.getArguments().getString("receivePhone");
            this.supplierValue = this.getArguments().getString("supplierValue");
            this.getArguments().getInt("channelId");
            this.bankCode = this.getArguments().getString("bankCode");
            this.discountAmount = this.getArguments().getInt("discountAmount");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        // A separate try, so a failure here does not affect the fields read above; bankConnected
        // stays null when the key is absent.
        try {
            this.amount = (long)this.getArguments().getInt("sumAmount");
            this.fee = this.getArguments().getInt("fee");
            this.processingPayment = this.getArguments().getBoolean("processingPayment", false);
            this.bankConnected = (WalletBankCustom)this.getArguments().getSerializable("walletBankConnected");
        } catch (Exception e) {
        }

        String check = this.paymentSelected;
        if (check != null && !"".equalsIgnoreCase(check) && !this.paymentSelected.equalsIgnoreCase("CONNECTED")
                && !this.paymentSelected.equalsIgnoreCase("WALLET") && !this.paymentSelected.equalsIgnoreCase("ATM")) {
            this.paymentSelected.equalsIgnoreCase("VISA");
        }

        ImageView ivBack = (ImageView)rootView.findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopUpWebViewFragment.this.getActivity().onBackPressed();
            }
        });
        String carrierName = "";

        // If the supplier lookup throws, the carrier part of the description is left empty.
        try {
            carrierName = WalletUtils.newFragmentByArg(this.supplierValue);
        } catch (Exception e) {
        }

        // Builds the record with AppHelper builders. It begins with 10 and the STATUS placeholder,
        // then a description holding the carrier, supplier and phone. After that come
        // receivePhone, supplierValue, bankCode, transactionStatus and discountAmount, separated
        // by '#', and the amount is appended through appendLongString.
        this.requestData = AppHelper.appendLongString(AppHelper.newBuilderFromThreeStrings("10#STATUS#",
                AppHelper.appendTwoStrings(AppHelper.newBuilderFromThreeStrings("Mua ma the di dong 37,", carrierName, ",").append(this.supplierValue).append(","), this.receivePhone,
                ",Android DemoWallet"), "#").append(this.receivePhone).append("#").append(this.supplierValue).append("#").append(this.bankCode).append("#").append(this.transactionStatus)
                .append("#").append(this.discountAmount).append("#"), this.amount, "#");
        this.webView = (WebView)rootView.findViewById(ViewIds.webkit);
        AppHelper.setDefaultChromeClient(this.webView);
        // DOM storage and JavaScript are enabled for the gateway page, and the wide viewport with
        // overview mode fits the page to the screen width.
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        // PaymentWebViewClient intercepts the gateway's result pages and its SSL errors.
        this.webView.setWebViewClient(new PaymentWebViewClient());
        this.webView.loadUrl(this.redirectUrl);
        // Reused for the failure message; its button listener is replaced each time a failure is
        // shown.
        this.resultDialog = new MessageDialog(this.getActivity());
        this.resultDialog.setContent(this.getString(StringIds.dialog_ok_button));
        this.resultDialog.setHeader(this.getString(StringIds.phone_ban_dialog_title));
        this.resultDialog.actionButton.setOnClickListener(new DialogButtonListener(this.resultDialog, new NoOpAction()));
        // Cannot be dismissed, so the user has to pick one of its two buttons; the timer's
        // onFinish shows it when the status is 1.
        this.confirmDialog = new ConfirmDialog3(this.getActivity());
        this.confirmDialog.setDismissible(false);
        this.confirmDialog.setHeaderText(this.getResources().getString(StringIds.phone_ban_dialog_title));
        Button negativeButton = this.confirmDialog.negativeButton;
        if (negativeButton != null) {
            negativeButton.setText("Bỏ qua");
        }
        Button positiveButton = this.confirmDialog.positiveButton;
        if (positiveButton != null) {
            positiveButton.setText("Liên hệ");
            this.confirmDialog.positiveButton.setVisibility(View.VISIBLE);
        }
        // Skipping hides the loading dialog and opens the pay screen through WalletUtils.
        this.confirmDialog.negativeButton.setOnClickListener(new ConfirmNegativeListener(this.confirmDialog, new ActionCallback() {
            @Override
            public void onAction() {
                TopUpWebViewFragment.this.progressDialog.hideLoading();
                WalletUtils.startPayActivity(TopUpWebViewFragment.this.getActivity());
            }
        }));
        this.confirmDialog.positiveButton.setOnClickListener(new ConfirmPositiveListener(this.confirmDialog, new ActionCallback() {
            @Override
            public void onAction() {
                // ACTION_DIAL only puts the number into the dialer; the user still has to place
                // the call.
                Intent intent = AppHelper.newIntentAfterCall(TopUpWebViewFragment.this.progressDialog, "android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:18000000"));
                TopUpWebViewFragment.this.startActivity(intent);
            }
        }));
        return rootView;
    }

    /**
     * Adds the record to the local transaction database, logs the id that addTransaction returns,
     * and returns that id.
     */
    public long submitStatus(String content) {
        TransactionDbHelper db = new TransactionDbHelper(this.getActivity());
        long idw = db.addTransaction(content);
        AppHelper.logStringLong("===========: ", idw, "devuser");
        return idw;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles the success screen that was opened with request code 1. When it reports
        // processingPayment, this activity returns RESULT_OK with this fragment's flag and
        // finishes. Other request codes and results that are not OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch(requestCode) {
                case 1:
                    boolean processingPayment = intent.getBooleanExtra("processingPayment", false);
                    if (processingPayment) {
                        Intent data = new Intent();
                        data.putExtra("processingPayment", this.processingPayment);
                        this.getActivity().setResult(Activity.RESULT_OK, data);
                        this.getActivity().finish();
                    }
                default:
            }
        }

    }

    public WalletBankCustom bankConnected;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView wires up the callbacks that use it.
        this.progressDialog = new LoadingDialog(this.getActivity());
        if (SessionManager2.getInstance(this.getActivity()).isLoggedIn()) {
            SessionManager2.getInstance(this.getActivity()).getPhoneNumber();
        }

        // Preferences that receive the newest cash-in bank on success.
        this.bankStore = new AppPreferences(this.getContext());
    }

    /**
     * Sends the gateway's navigations to the right place: the two result pages are handled in the
     * app, and every other URL is loaded in the same WebView.
     */
    public class PaymentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String urlNewString) {
            // Matches the success page anywhere in the URL; returning false below lets the WebView
            // go on with this navigation.
            if (urlNewString.indexOf("paymentgw/success.html") >= 0) {
                view.loadUrl("");
                TopUpWebViewFragment.this.progressDialog.showLoading();
                // Runs for 30000 ms with a 5000 ms interval, so at most 6 ticks. The timer
                // delivers its first tick as soon as it starts, and that tick cancels the timer
                // and carries on.
                TopUpWebViewFragment.this.countDownTimer = new CountDownTimer(30000L, 5000L) {
                    List<String> arrayList = new ArrayList<String>();
                    public CheckTransactionStatusResponseV2 statusResponse;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            TopUpWebViewFragment.this.countDownTimer.cancel();
                            try {
                                // Saves "bankId|code", e.g. 12|ABC; if bankConnected is null, the
                                // exception is swallowed and nothing is stored.
                                TopUpWebViewFragment.this.bankStore.setPrivateKeyCashInBankNewest(TopUpWebViewFragment.this.bankConnected.getBankId() + "|" + TopUpWebViewFragment.this.bankConnected.getCode());
                            } catch (Exception e) {
                            }

                            Intent intent = new Intent(TopUpWebViewFragment.this.getActivity(), PaymentSuccessActivity.class);
                            // These keys match the argument names that CashInSuccessFragment
                            // reads.
                            intent.putExtra("sumAmount", (int)TopUpWebViewFragment.this.amount);
                            intent.putExtra("fee", TopUpWebViewFragment.this.fee);
                            intent.putExtra("walletBankConnected", TopUpWebViewFragment.this.bankConnected);
                            intent.putExtra("paymentType", "CASHIN");
                            intent.putExtra("processingPayment", TopUpWebViewFragment.this.processingPayment);
                            // Outside a payment flow the success screen replaces the whole task;
                            // inside one it is opened with request code 1, so onActivityResult can
                            // pass its result on.
                            if (!TopUpWebViewFragment.this.processingPayment) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                TopUpWebViewFragment.this.startActivity(intent);
                            } else {
                                TopUpWebViewFragment.this.startActivityForResult(intent, 1);
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onFinish() {
                        try {
                            // Replaces the STATUS placeholder with 2 before saving; a failed save
                            // is swallowed so the dialogs still appear.
                            TopUpWebViewFragment.this.requestData = TopUpWebViewFragment.this.requestData.replace("STATUS", "2");
                            TopUpWebViewFragment.this.submitStatus(TopUpWebViewFragment.this.requestData);
                        } catch (Exception e) {
                        }

                        if (TopUpWebViewFragment.this.progressDialog != null) {
                            TopUpWebViewFragment.this.progressDialog.hideLoading();
                        }

                        // Status 1 shows the confirm dialog with its contact and skip buttons; any
                        // other status shows the failure message, whose button finishes the
                        // activity.
                        if (this.statusResponse.getStatus() != null && this.statusResponse.getStatus().equals("1")) {
                            TopUpWebViewFragment.this.confirmDialog.setContent("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                            TopUpWebViewFragment.this.confirmDialog.showDialog();
                        } else {
                            MessageDialog dialog = TopUpWebViewFragment.this.resultDialog;
                            Button actionButton = dialog.actionButton;
                            if (actionButton != null) {
                                actionButton.setText("Bỏ qua");
                                dialog.actionButton.setVisibility(View.VISIBLE);
                            }
                            dialog.setHeader(TopUpWebViewFragment.this.getString(StringIds.app_name));
                            dialog.setContent("Giao dịch không thành công");
                            dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new ActionCallback() {
                                @Override
                                public void onAction() {
                                    try {
                                        TopUpWebViewFragment.this.getActivity().finish();
                                    } catch (Exception e) {
                                    }

                                }
                            }));
                            dialog.showDialog();
                        }

                    }
                }.start();
                return false;
            } else if (urlNewString.indexOf("paymentgw/fail.html") >= 0) {
                // Saves the record with status 2, as onFinish does, then shows the failure message
                // with a button that finishes the activity.
                TopUpWebViewFragment.this.progressDialog.showLoading();
                view.loadUrl("");
                Log.e("DEVUSER", "that bai: ");
                TopUpWebViewFragment.this.progressDialog.hideLoading();

                try {
                    TopUpWebViewFragment.this.requestData = TopUpWebViewFragment.this.requestData.replace("STATUS", "2");
                    TopUpWebViewFragment.this.submitStatus(TopUpWebViewFragment.this.requestData);
                } catch (Exception e) {
                }

                TopUpWebViewFragment.this.resultDialog.setContentText((CharSequence)"Giao dịch không thành công!");
                TopUpWebViewFragment.this.resultDialog.actionButton.setOnClickListener(new DialogButtonListener(TopUpWebViewFragment.this.resultDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        try {
                            TopUpWebViewFragment.this.getActivity().finish();
                        } catch (Exception e) {
                        }

                    }
                }));
                TopUpWebViewFragment.this.resultDialog.showDialog();
                return false;
            } else {
                // Any other URL is loaded explicitly in this WebView, and returning true reports
                // it as handled.
                view.loadUrl(urlNewString);
            }

            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The dialog cannot be dismissed and offers only a cancel button, which calls
            // handler.cancel() through SslCancelListener and so stops the load.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(TopUpWebViewFragment.this.getActivity(), StyleRes.myDialog));
            builder.setMessage(StringIds.notification_error_ssl_cert_invalid);
            builder.setCancelable(false);
            builder.setNegativeButton("Hủy", new SslCancelListener(handler));
            builder.create().show();
        }

        public PaymentWebViewClient() {
        }
    }

    @Override
    public void onDestroy() {
        // Stops a running status timer so its callbacks cannot reach the fragment after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
