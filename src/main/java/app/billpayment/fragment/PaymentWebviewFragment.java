/*
 * Shows a payment gateway page in a WebView for a bill payment, then confirms the result with the
 * server and stores a local transaction record. onCreateView reads the order and bill details from
 * the fragment arguments and prebuilds a '#'-separated record string with a STATUS placeholder. It
 * also sets up the WebView and the two result dialogs. When the page reaches the success marker,
 * TopupWebViewClient starts a CountDownTimer that runs CheckTransactionTask requests and reads
 * each answer in onTick. The final status picks a success screen, a pending notice or a failure
 * dialog, and sets the placeholder value that saveRecord stores. onDestroy stops the timer and any
 * request still in flight.
 */
package app.billpayment.fragment;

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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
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

import app.common.log.Logger;
import app.pay.storage.TransactionDbHelper;
import app.res.R;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import wallet.bank.web.CheckTransactionTask;

import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog3;
import app.dialog.ConfirmDialog3.ConfirmNegativeListener;
import app.dialog.ConfirmDialog3.ConfirmPositiveListener;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.callback.ActionCallback;

public class PaymentWebviewFragment extends Fragment {
    /**
     * Order id sent in each status check; it comes from the "merchantOrderId" argument.
     */
    public String merchantOrderId;
    public String redirectUrl;

    public WebView webView;
    /**
     * Groups thousands with no decimals, so 150000 formats as "150,000" under a locale that uses
     * commas as separators.
     */
    public DecimalFormat df = new DecimalFormat("###,###");
    public static final String TAG = PaymentWebviewFragment.class.getSimpleName();
    public InquireResponse inquireResponse = null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * Bill total before discount; read as an int argument and widened to long.
     */
    public long sumAmount = 0;
    public int discountAmount = 0;
    public String paymentSelected = "";
    /**
     * Transaction record built in onCreateView and filled in as polling finds the outcome;
     * saveRecord stores it.
     */
    public String statusData = "";

    public String paymentType="";
    public String serviceType= "";
    public String provinceId= "";
    /**
     * Fixed channel code that goes into the record string; no argument changes it.
     */
    public String channelCode= "0";
    /**
     * Stays empty and is passed as-is into the TopupSuccess shown on the success screen.
     */
    public String voucherCode= "";
    public LoadingDialog loadingDialog = null;
    public String paymentMethodName= "";
    public MessageDialog resultDialog;
    public ConfirmDialog3 contactDialog;

    public String bankCode = "";
    public String customerId = "";
    /**
     * Shared between the web client, which starts it, and onDestroy, which cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * The latest status request; replaced only after the previous one has finished.
     */
    public CheckTransactionTask transactionTask;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);
        Calligrapher calligraphyObj = new Calligrapher(getActivity());
        calligraphyObj.setFont(layout, "OpenSans-Regular.ttf");

        // All arguments are read in one try, so the first failure (for example a missing arguments
        // bundle) leaves the rest at their defaults; a missing key gives null for strings and 0
        // for ints.
        try {
            redirectUrl = getArguments().getString("urlRedirect");
            merchantOrderId= getArguments().getString("merchantOrderId");
            paymentType= getArguments().getString("paymentType");
            paymentSelected= getArguments().getString("paymentSelected");
            serviceType= getArguments().getString("serviceType");
            provinceId= getArguments().getString("provinceId");
            getArguments().getInt("channelId");

            bankCode = getArguments().getString("bankCode");
            inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            discountAmount= getArguments().getInt("discountAmount");


        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
        try {
            // Read in its own try, so it still runs when the block above threw partway; a missing
            // key gives 0.
            sumAmount= getArguments().getInt("sumAmount");
        } catch (Exception e) {

        }
        // Maps the selected method to the label shown on the success screen; an unmatched or empty
        // value leaves the label empty.
        if (paymentSelected!= null && !"".equalsIgnoreCase(paymentSelected)){
            if (paymentSelected.equalsIgnoreCase("CONNECTED")){
                paymentMethodName= "Tài khoản/Thẻ liên kết";
            }else if (paymentSelected.equalsIgnoreCase("WALLET")){
                paymentMethodName= "Ví Acme";
            }else if (paymentSelected.equalsIgnoreCase("ATM")){
                paymentMethodName= "Tài khoản/Thẻ nội địa";
            }else if (paymentSelected.equalsIgnoreCase("VISA") || paymentSelected.equalsIgnoreCase("VISATOKEN")){
                paymentMethodName= "Thẻ quốc tế";
            }
        }

        ImageView ivBack = (ImageView) layout.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        String serviceName ="";
        String providerName= "";
        String customerName= "";
        // Any exception in this block leaves statusData empty, so the record then holds only the
        // fields prepended below.
        try {
            if (inquireResponse!= null){
                // Prefers the customer id from inquireResponse and falls back to the partner
                // payment code; with neither, customerId stays empty.
                customerId= inquireResponse.getCustomerId();
            }
            else if (inquirePartnerResponse!= null){
                customerId= inquirePartnerResponse.getPaymentCode();
            }

            // Service type "32" uses a fixed provider and service name and leaves customerName
            // empty; every other type derives them from the province and the inquiry response.
            if (serviceType.equalsIgnoreCase("32")){
                providerName = "Mobifone";
                serviceName = "Thanh toán cước viễn thông";
            }
            else {
                // Takes the first province whose id matches provinceId, ignoring case; with no
                // match the provider name stays empty.
                for (int i= 0; i< AppConstants.provinces.size(); i++){
                    if (AppConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(provinceId)){
                        try {
                            providerName = "Acme "+ AppConstants.provinces.get(i).getProvinceName();
                        }catch (Exception e){

                        }
                        break;
                    }
                }

                customerName = inquireResponse.getCustomerName();


                // The service name is looked up by the inquiry's description text.
                serviceName = AppConstants.paymentServiceNames.get(inquireResponse.getDescription());
            }
            // Example: provider "P", customer "N", sumAmount 150000 gives "P#N#Tiền
            // cước#150,000đ#" (grouping separator as in the locale).
            statusData= providerName+ "#"+ customerName+ "#Tiền cước#"+ df.format(sumAmount)+ "đ#";

        } catch (Exception e) {
        }
        // The STATUS placeholder is replaced with the final result before the record is saved
        try {
            String noidung= "Thanh toán cước viễn thông cho mã "+ customerId;
            // Example: serviceType "32", customerId "C1", serviceName "S", bankCode "B", discount
            // 0, sum 150000 builds "32#STATUS#<content>#C1#S#B#0#0#150000#" followed by the
            // earlier part. The second field is the one later replaced with 0, -2 or 2.
            statusData= serviceType+ "#STATUS#"+ noidung+ "#"+ customerId+ "#"+ serviceName+ "#"+ bankCode+ "#"+ channelCode+ "#"+ discountAmount+ "#"+ sumAmount+ "#"+ statusData;
        }catch (Exception ex){
        }

        webView = (WebView) layout.findViewById(R.id.webkit);
        AppHelper.setDefaultChromeClient(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Installs the client that intercepts navigation, so the success and fail pages are
        // detected before any other handling.
        webView.setWebViewClient(new TopupWebViewClient());
        webView.loadUrl(redirectUrl);
        //init dialog
        resultDialog= new MessageDialog(getActivity());
        resultDialog.setButtonText(getString(R.string.dialog_ok_button));
        resultDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        // The default OK action only closes the dialog; the failure paths below replace it with
        // one that finishes the activity.
        resultDialog.actionButton.setOnClickListener(new DialogButtonListener(resultDialog, new DismissCallback()));
        contactDialog= new ConfirmDialog3(getActivity());

        // Not cancelable, so the user must pick one of its two buttons.
        contactDialog.setCancelable(false);
        contactDialog.setTitle((CharSequence)getResources().getString(R.string.phone_ban_dialog_title));
        if (contactDialog.positiveButton != null) {
            contactDialog.positiveButton.setText("Bỏ qua");
        }
        if (contactDialog.negativeButton != null) {
            contactDialog.negativeButton.setText("Liên hệ");
            contactDialog.negativeButton.setVisibility(View.VISIBLE);
        }

        // "Skip" hides the loading dialog and restarts the home screen in a cleared task, leaving
        // the payment flow.
        contactDialog.positiveButton.setOnClickListener(new ConfirmPositiveListener(contactDialog, new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }));
        // "Contact" opens the phone dialer prefilled with the support number; ACTION_DIAL does not
        // place the call itself.
        contactDialog.negativeButton.setOnClickListener(new ConfirmNegativeListener(contactDialog, new ActionCallback() {
            @Override
            public void onAction() {
                Intent callIntent = AppHelper.newIntentAfterCall(loadingDialog, Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:18005550"));
                startActivity(callIntent);
            }
        }));

        return layout;
    }


    /**
     * Opens a TransactionDbHelper for each call, inserts the '#'-joined record string and returns
     * the id that addTransaction gives back.
     */
    public long saveRecord(String data) {
        TransactionDbHelper db = new TransactionDbHelper(getActivity());
        // insert
        long id = db.addTransaction(data);
        AppHelper.logStringLong("===========: ", id,"DEVLOG");
        return id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreate runs before onCreateView, so the dialog listeners and the
        // web client can use it.
        loadingDialog= new LoadingDialog(getActivity());
        if (SessionManager2.getInstance(getActivity()).isLoggedIn() ){
            SessionManager2.getInstance(getActivity()).getUserId();
        }

        getContext();
    }

    /**
     * Decides by URL: the success page starts status polling, the fail page records a failure at
     * once, and any other URL is loaded in this same WebView.
     */
    public class TopupWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(final  WebView view, final SslErrorHandler handler, SslError error) {
            // Defers to the default WebViewClient handling of certificate errors.
            super.onReceivedSslError(view, handler, error);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A non-negative index from the helper counts as reaching the success page.
            int index= AppHelper.logIndexOfPair(url, "app://acme.example/thanh-cong", AppHelper.newBuilderFromThreeStrings("url: ", url, " indexof: "), "DEVLOG", "paymentgw/success.html");
            if (index>= 0){
                view.loadUrl("");

                // Stays visible while polling runs; each outcome branch below decides whether to
                // hide it.
                loadingDialog.show();
                // Polls the transaction status every 5 seconds for up to 30 seconds
                countDownTimer = new CountDownTimer(30000, 5000) {
                    // Set once an outcome is final; onTick does nothing once it is set.
                    boolean completed= false;
                    // Last parsed answer, kept so onFinish can tell a still-pending "1" from a
                    // failure.
                    CheckTransactionStatusResponseV2 statusResponse;
                    // The finished request whose answer this pass of onTick reads.
                    CheckTransactionTask answeredTask;
                    @Override
                    public void onTick(final long millisUntilFinished) {
                        if (!completed){
                            try{
                                if (answeredTask == null){
                                    // The request runs in the background and calls onTick again
                                    // with its answer; a tick while one is out sends no other.
                                    if (transactionTask == null || transactionTask.getStatus() == AsyncTask.Status.FINISHED){
                                        CheckTransactionStatusRequestV2 request= new CheckTransactionStatusRequestV2(merchantOrderId);
                                        transactionTask = new CheckTransactionTask(request){
                                            @Override
                                            protected void onPostExecute(String json) {
                                                answeredTask = this;
                                                // Re-enters onTick with the remaining time from the
                                                // tick that started the request; answeredTask is now
                                                // set, so this pass goes straight to parsing.
                                                onTick(millisUntilFinished);
                                            }
                                        };
                                        transactionTask.execute();
                                    }
                                    // Returns whether or not a request was started, so no outcome
                                    // is decided until an answer arrives.
                                    return;
                                }
                                // The task has finished, so get() hands its answer back at once.
                                String json = answeredTask.get();
                                answeredTask = null;
                                Gson gson = new Gson();

                                // Gson returns null for a null body, which sends this pass to the
                                // failure branch below.
                                statusResponse = gson.fromJson(json, CheckTransactionStatusResponseV2.class);
                                Log.e("DEVLOG", "====result: "+statusResponse);
                            }catch ( InterruptedException e){
                                e.printStackTrace();
                            }catch (ExecutionException e){
                                e.printStackTrace();
                            }
                            BaseDialog shownDialog;
                            // Error code "00" means the check itself succeeded and its status can
                            // be read; anything else, or no response, counts as a failed payment.
                            if (statusResponse!= null && statusResponse.getErrorCode()!= null && statusResponse.getErrorCode().equalsIgnoreCase("00")){
                                AppHelper.logAppendedString(AppHelper.newBuilderFromString("====paymentType: "), paymentType, "DEVLOG");
                                // Status values are read only for the BILLVNPT payment type; any
                                // other type is recorded as failed with an unsupported-type
                                // message.
                                if (paymentType.equalsIgnoreCase("BILLVNPT")){
                                    // Status "2" is success: the record is saved with status 0 and
                                    // the success screen opens.
                                    if (statusResponse.getStatus()!= null && statusResponse.getStatus().equals("2")){
                                        statusData = AppHelper.appendTransactionId(statusResponse, new StringBuilder().append(statusData));
                                        AppHelper.logTransactionStatus(statusResponse, AppHelper.newBuilderFromString("====TransactionStatus==== "), "DEVLOG");
                                        completed= true;
                                        try{
                                            countDownTimer.cancel();
                                        }catch (Exception e){

                                        }

                                        statusData= statusData.replace("STATUS", "0");
                                        saveRecord(statusData);
                                        // The charged amount is the total minus the discount,
                                        // after casting the total to int; for example 150000 -
                                        // 10000 = 140000. The full total goes in as the last
                                        // amount argument.
                                        TopupSuccess topupSuccess = new TopupSuccess((int) sumAmount - discountAmount,  paymentMethodName,"Miễn phí",discountAmount,statusResponse.getTransactionId(),WalletUtils.formatDateTime(WalletUtils.currentTimestamp()), customerId, voucherCode,(int) sumAmount,1);
                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("topupSuccess",topupSuccess);
                                        intent.putExtra("paymentType","BILLVNPT");
                                        intent.putExtra("bankCode",bankCode);
                                        intent.putExtra("provinceId",provinceId);
                                        intent.putExtra("serviceType",serviceType);
                                        intent.putExtra("inquireResponse",inquireResponse);
                                        intent.putExtra("inquirePartnerResponse",inquirePartnerResponse);
                                        // Starts the success screen in a new, cleared task, so
                                        // back does not return to this payment page.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    }
                                    else if (statusResponse.getStatus()!= null && statusResponse.getStatus().equals("98")){
                                        statusData = AppHelper.appendTransactionId(statusResponse, new StringBuilder().append(statusData));
                                        countDownTimer.cancel();

                                        statusData= statusData.replace("STATUS", "-2");
                                        saveRecord(statusData);

                                        shownDialog = contactDialog;
                                        shownDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18005550 (nhánh 3) để biết thêm thông tin.");
                                    }else if (statusResponse.getStatus()== null || statusResponse.getStatus().equals("0") || statusResponse.getStatus().equals("1")){
                                        return;
                                    }else {
                                        statusData = AppHelper.appendTransactionId(statusResponse, new StringBuilder().append(statusData));
                                        countDownTimer.cancel();
                                        statusData= statusData.replace("STATUS", "2");
                                        saveRecord(statusData);

                                        resultDialog.setMessage("Giao dịch không thành công");
                                        resultDialog.actionButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        }));
                                        resultDialog.show();
                                        shownDialog = resultDialog;
                                        shownDialog.setMessage("Giao dịch không thành công");
                                        resultDialog.actionButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        }));
                                    }

                                }else {
                                    // Saves the record with status 2 and hides the loading dialog
                                    // before showing the unsupported-type message.
                                    statusData = AppHelper.appendTransactionId(statusResponse, new StringBuilder().append(statusData));
                                    countDownTimer.cancel();
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    try {
                                        statusData= statusData.replace("STATUS", "2");
                                        saveRecord(statusData);
                                    }catch (Exception e){

                                    }
                                    shownDialog = resultDialog;
                                    shownDialog.setMessage("Loại thanh toán không có!");
                                    // Its button action is an empty callback, so the button leaves
                                    // the activity open.
                                    resultDialog.actionButton.setOnClickListener(new DialogButtonListener(resultDialog, new UnsupportedPaymentCallback()));
                                }

                            }else {
                                // Failure path for a failed check or missing response: the timer
                                // stops, the record is saved with status 2, and the dialog's
                                // button finishes the activity.
                                countDownTimer.cancel();
                                try {
                                    statusData= statusData.replace("STATUS", "2");
                                    saveRecord(statusData);
                                }catch (Exception e){

                                }
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                if (completed) {
                                    return;
                                }
                                shownDialog = resultDialog;
                                shownDialog.setMessage("Giao dịch không thành công");
                                resultDialog.actionButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        getActivity().finish();
                                    }
                                }));
                            }
                            // Shows whichever dialog the branch chose; the success and
                            // still-pending paths returned earlier and never reach this.
                            shownDialog.show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // An answer that comes after the timeout records no second outcome.
                        completed= true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        BaseDialog shownDialog;
                        // A last known status of "1" is recorded as pending (-2) with the contact
                        // dialog; anything else, including no answer at all, is recorded as failed
                        // (2).
                        if (statusResponse!= null&& statusResponse.getStatus()!= null&& statusResponse.getStatus().equals("1")){
                            statusData= statusData.replace("STATUS", "-2");

                            shownDialog = contactDialog;
                            shownDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18005550 (nhánh 6) để biết thêm thông tin.");
                        }else {
                            statusData= statusData.replace("STATUS", "2");

                            shownDialog = resultDialog;
                            if (resultDialog.actionButton != null) {
                                // Relabels the OK button to "Bỏ qua" and makes sure it is visible
                                // for this timeout failure.
                                resultDialog.actionButton.setText("Bỏ qua");
                                resultDialog.actionButton.setVisibility(View.VISIBLE);
                            }
                            shownDialog.setTitle(getString(R.string.app_name));
                            shownDialog.setMessage("Giao dịch không thành công");
                            resultDialog.actionButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                @Override
                                public void onAction() {
                                    getActivity().finish();
                                }
                            }));
                        }
                        shownDialog.show();
                        try {
                            // The record is saved after the dialog is shown; a save error is
                            // logged and the dialog stays up.
                            saveRecord(statusData);
                        }catch (Exception e){
                            AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("exception = "),TAG,Logger.LogCategory.UI);
                        }
                    }

                };
                // Returning false after starting the timer lets the WebView carry on loading the
                // success URL itself.
                countDownTimer.start();
                return false;

            }else if (url.indexOf("paymentgw/fail.html")>= 0){
                loadingDialog.show();

                view.loadUrl("");
                Log.e("DEVLOG","that bai: ");
                loadingDialog.dismiss();
                try {
                    statusData= statusData.replace("STATUS", "2");
                    saveRecord(statusData);
                }catch (Exception e){

                }

                resultDialog.setMessage("Giao dịch không thành công!");
                resultDialog.actionButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().finish();
                    }
                }));
                resultDialog.show();
                return false;

            }
            else {
                // Loads every other URL in this WebView and returns true, so navigation never
                // leaves the app.
                view.loadUrl(url);
            }
            return true;
        }
    }

    @Override
    public void onDestroy() {
        // Stops polling so no tick or onFinish runs after the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (transactionTask != null) {
            // Cancelling the AsyncTask means its onPostExecute is not called, so a late answer
            // cannot re-enter onTick.
            transactionTask.cancel(true);
        }
        super.onDestroy();
    }
}
