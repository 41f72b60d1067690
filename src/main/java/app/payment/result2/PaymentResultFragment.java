package app.payment.result2;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.google.gson.Gson;

import app.billpayment.fragment.PaymentWebviewFragment;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.payment.webview.WebPaymentFragment;
import app.util2.WalletUtils;
import wallet.bank.web.CheckTransactionTask;

/**
 * The bank-page step of the PaymentFragment checkout (ATM, Visa, linked bank and card token) with the
 * checkout's arguments (urlRedirect, merchantOrderId, paymentType, the product's data). A water bill's
 * page is WebPaymentFragment and a telecom bill's (BILLVNPT) PaymentWebviewFragment, shown inside this
 * one; for the other products this fragment shows the gateway page itself and, once it returns to
 * paymentgw/success.html, polls the transaction status every 5 s for 30 s: paid (2) opens the product's
 * receipt in PaymentSuccessActivity with the same arguments, anything else but pending (0, 1) fails.
 * resultUrl is kept for AppHelper's record helpers, which this page doesn't call (no history screen reads
 * a record of these products).
 */
public class PaymentResultFragment extends Fragment {
    public String resultUrl = "";
    public Fragment page;
    public WebView webView;
    public CountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        String paymentType = args.getString("paymentType");
        if (!"WATER".equalsIgnoreCase(paymentType) && !"BILLVNPT".equalsIgnoreCase(paymentType)) {
            View layout = inflater.inflate(R.layout.topup_fragment_webview_transfer, container, false);
            layout.findViewById(R.id.ivBack).setOnClickListener(v -> getActivity().onBackPressed());
            webView = (WebView) layout.findViewById(R.id.webkit);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.contains("paymentgw/success.html")) {
                        poll(args);
                    } else if (url.contains("paymentgw/fail.html")) {
                        showResult("Giao dịch không thành công!");
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
            webView.loadUrl(args.getString("urlRedirect"));
            return layout;
        }
        FrameLayout frame = new FrameLayout(getActivity());
        frame.setId(R.id.container);
        page = getChildFragmentManager().findFragmentById(R.id.container);
        if (page == null) {
            page = "WATER".equalsIgnoreCase(paymentType) ? new WebPaymentFragment() : new PaymentWebviewFragment();
            page.setArguments(args);
            getChildFragmentManager().beginTransaction().replace(R.id.container, page).commit();
        }
        return frame;
    }

    public void poll(final Bundle args) {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        countDownTimer = new CountDownTimer(30000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                CheckTransactionStatusResponseV2 status = null;
                try {
                    String json = new CheckTransactionTask(new CheckTransactionStatusRequestV2(args.getString("merchantOrderId"))).execute().get();
                    status = new Gson().fromJson(json, CheckTransactionStatusResponseV2.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                String state = status != null && "00".equals(status.getErrorCode()) ? status.getStatus() : "";
                if ("0".equals(state) || "1".equals(state)) {
                    return;
                }
                cancel();
                loadingDialog.dismiss();
                if (!"2".equals(state)) {
                    showResult("Giao dịch không thành công");
                    return;
                }
                int sum = args.getInt("sumAmount"), discount = args.getInt("discountAmount");
                String selected = args.getString("paymentSelected");
                String source = "ATM".equalsIgnoreCase(selected) ? "Tài khoản/Thẻ nội địa" : "CONNECTED".equalsIgnoreCase(selected) ? "Tài khoản/Thẻ liên kết" : "Thẻ quốc tế";
                TopupSuccess topupSuccess = new TopupSuccess(sum - discount, source, "Miễn phí", discount, status.getTransactionId(),
                        WalletUtils.formatDateTime(WalletUtils.currentTimestamp()), args.getString("receivePhone"), args.getString("supplierName"), sum, 1);
                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                intent.putExtras(args);
                intent.putExtra("topupSuccess", topupSuccess);
                intent.putExtra("dallenorSuccess", new Gson().fromJson(status.getResponseData(), DallenorPaymentSuccess.class));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
                showResult("Giao dịch không thành công");
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    public void showResult(String message) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setMessage(message);
        dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, () -> getActivity().finish()));
        dialog.show();
    }
}
