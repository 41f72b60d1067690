/*
 * Shows a fixed portal start page in a WebView and turns the portal's payment page into a native
 * payment flow. The page-load callbacks check each URL. When an https portal URL on the payment
 * path appears, they read the amount and bill code from its query and run InquiryTask to check the
 * user's subscriber type. For the accepted types, InquiryTask starts PaymentTask to verify the
 * bill, and PaymentTask opens the payment detail screen with a filled bundle. The shared
 * paymentStarted flag stops a second inquiry for the same page, and both tasks rely on the loader
 * created in onResume.
 */
package app.pti.ui;

import com.google.gson.Gson;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import app.session.SessionManager2;
import app.common.log.Logger;
import app.util2.WalletUtils;
import app.text.StringUtils;
import app.util.AppHelper;
import app.util2.FenbeNoApi;
import app.ui.dialog4.OneButtonDialog;
import app.common.dialog.loading.LoadingDialog;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckSubTypeResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pti.PtiData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vbi.UIV3VbiActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.lang.reflect.Type;

/**
 * Hosts the WebView together with the two AsyncTasks, which run as inner classes so they can reach
 * the loader, the session and the fragment's context.
 */
public class PtiWebFragment extends Fragment {

    /**
     * The portal entry page. Its host is also the only host that isPortalUrl accepts for payment
     * URLs.
     */
    private static final String START_URL = "https://portal.example/Personal";

    /**
     * Cached inflated layout, so onCreateView builds the views only once per fragment instance.
     */
    public View rootView;
    public WebView webView;
    /**
     * Set true once an inquiry has been launched for a payment URL and cleared by any other page
     * load, so the same payment page does not start a second inquiry.
     */
    public boolean paymentStarted = false;
    /**
     * Created lazily in onResume. Both tasks call show on it in onPreExecute, so it must exist
     * before any page load can start a task.
     */
    public LoadingDialog loader;
    public SessionManager2 sessionManager;
    /**
     * Guards the single initial load of START_URL across repeated onResume calls.
     */
    public boolean urlLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // When the fragment's view is recreated, the already built hierarchy is returned as is,
        // which keeps the WebView and its history.
        if (this.rootView == null) {
            View view = inflater.inflate(LayoutRes.fragment_pti_main, container, false);

            sessionManager = SessionManager2.getInstance(getContext());

            // Set up title bar
            UIV3NavigationBar pti_navigationBar = (UIV3NavigationBar) view.findViewById(ViewIds.nbTitle);
            pti_navigationBar.setTittle("");
            // Back first steps through the WebView's own history and closes the activity only when
            // no earlier page remains.
            pti_navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        getActivity().finish();
                    }
                }
            });

            // The right-hand exit icon closes the activity at once, whatever the web history
            // holds.
            pti_navigationBar.addRightIconWithPadding(DrawableResources.exit, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });

            // Setup WebView
            webView = (WebView) view.findViewById(ViewIds.webkit);
            AppHelper.setDefaultChromeClient(webView);
            // DOM storage and JavaScript are switched on because the portal pages run as a web app
            // inside this view.
            webView.getSettings().setDomStorageEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

            webView.getSettings().setJavaScriptEnabled(true);
            // PageViewClient is where payment URLs are detected, so page loads must go through it.
            webView.setWebViewClient(new PageViewClient());
            // A WebView keeps a single chrome client, so this plain one takes over from any client
            // installed earlier.
            webView.setWebChromeClient(new PlainChromeClient());

            webView.setVerticalScrollBarEnabled(true);
            webView.setHorizontalScrollBarEnabled(true);

            if (getArguments() != null) {
                String url = getArguments().getString("URL");
            }

            // Stored only after full setup, so a later call to onCreateView skips the block above.
            this.rootView = view;
        }

        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Created here rather than in onCreateView so that a context is available and the dialog
        // exists before the first page load below.
        if (loader == null){
            loader = new LoadingDialog(getContext());
        }

        // load the start page only once
        if (!urlLoaded) {
            // The flag is set before loadUrl so the start page is requested once. Later resumes
            // keep whatever page the user reached.
            urlLoaded = true;
            webView.loadUrl(START_URL);
        }
    }

    private boolean isPortalUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return "https".equalsIgnoreCase(uri.getScheme())
                && host != null
                && host.equalsIgnoreCase(Uri.parse(START_URL).getHost());
    }

    /**
     * Adds nothing to WebChromeClient, so the page gets the default chrome behaviour.
     */
    public class PlainChromeClient extends WebChromeClient {
    }

    public class PageViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Defers to the default WebViewClient, which returns false, so the WebView loads every
            // link itself.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppHelper.logConcatStrings("-----onPageStarted-----: ",url,"");
            super.onPageStarted(view, url, favicon);

            try {
                // String.valueOf turns a null url into the text "null", so the contains checks
                // below never throw.
                String urlString = String.valueOf(url);
                if (urlString.contains("")) {
                    Intent intent = new Intent(getContext(), PVIActivity.class);
                    intent.putExtra("CALL_FROM_PTI", true);
                    startActivity(intent);
                    getActivity().finish();
                } else if (urlString.contains("")) {
                    Intent intent = new Intent(getContext(), UIV3VbiActivity.class);
                    intent.putExtra("CALL_FROM_PTI", true);
                    startActivity(intent);
                    getActivity().finish();
                } else if (urlString.contains("/Payment/VNPTApp") && isPortalUrl(urlString) && !paymentStarted){
                    // The payment page carries its values as query parameters. Only amount and
                    // billcode go on to the inquiry.
                    String code = WalletUtils.getQueryParamValue(urlString, "billcode");
                    String merchant_code = WalletUtils.getQueryParamValue(urlString, "merchant_code");
                    String order_id = WalletUtils.getQueryParamValue(urlString, "order_id");
                    String amount = WalletUtils.getQueryParamValue(urlString, "trans_amount");
                    String desc = WalletUtils.getQueryParamValue(urlString, "desc");

                    // The phone stored in the session is what InquiryTask sends as its subscriber
                    // identifier.
                    InquiryTask task = new InquiryTask(sessionManager.getPhone(), amount, code);
                    task.execute(new String[0]);

                    // Set after the task starts so that onPageFinished for the same URL sees the
                    // flag and does not inquire a second time.
                    paymentStarted = true;
                } else {
                    // Any page that is not the payment page resets the flag, so returning to the
                    // payment page later inquires again.
                    paymentStarted = false;
                }
            } catch (Exception e){
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Exceptions from URL parsing or task start are swallowed, so a bad URL simply leaves
            // the page as it is.
            try {
                String urlString = String.valueOf(url);
                // Same check as in onPageStarted. Whichever callback sees the payment URL first
                // starts the inquiry, and the flag blocks the other one.
                if (urlString.contains("/Payment/VNPTApp") && isPortalUrl(urlString) && !paymentStarted){
                    String code = WalletUtils.getQueryParamValue(urlString, "billcode");
                    String merchant_code = WalletUtils.getQueryParamValue(urlString, "merchant_code");
                    String order_id = WalletUtils.getQueryParamValue(urlString, "order_id");
                    String amount = WalletUtils.getQueryParamValue(urlString, "trans_amount");
                    String desc = WalletUtils.getQueryParamValue(urlString, "desc");

                    InquiryTask task = new InquiryTask(sessionManager.getPhone(), amount, code);
                    task.execute(new String[0]);

                    paymentStarted = true;
                } else {
                    paymentStarted = false;
                }
            } catch (Exception e){
            }

        }
    }

    /**
     * Lets the host activity route the system back key: it returns true when the WebView handled
     * it by going back a page, and false when the caller should do its own back handling.
     */
    public boolean goBackIfPossible() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Second step of the flow. It sends the verify request built by InquiryTask and, on a good
     * answer, builds the bundle for ActivityPaymentDetail.
     */
    public class PaymentTask extends AsyncTask {
        public String requestBody;
        public String requestTag;
        public String serviceCode;
        public String requestAction;

        /**
         * Kept from the payment URL. It becomes both the integer sumAmount and the second part of
         * billingCode.
         */
        public String amount;

        @Override
        public Object doInBackground(Object[] objects) {
            String strings[] = (String[]) objects;

            // Blocking network call on the background thread. The serviceCode and requestAction
            // passed in come from InquiryTask.
            String result = FenbeNoApi.inquireBillByService(requestBody, requestTag, serviceCode, requestAction);

            AppHelper.sendConcatToSink("------OUT = ", result, "", Logger.LogCategory.UI);

            return result;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            loader.show();
        }

        /**
         * Runs on the main thread. The loader is dismissed first so it never stays on screen over
         * a dialog or the next activity.
         */
        @Override
        public void onPostExecute(Object objects) {
            String result = (String) objects;
            loader.dismiss();

            // Null or empty results skip parsing and go straight to the busy dialog at the end.
            if (result != null & !"".equalsIgnoreCase(result)){
                try {
                    Gson gson = new Gson();
                    // Parses the verify response. Any exception anywhere in this block, including
                    // later ones, ends in the empty catch below, and no dialog is shown.
                    Object object = gson.fromJson(result, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse result_state = InquirePartnerElectricResponse.class.cast(object);

                    if (result_state == null) {
                        final OneButtonDialog oneButtonDialog_ket_thuc = new OneButtonDialog(getActivity());
                        oneButtonDialog_ket_thuc.setTitle("");
                        if (oneButtonDialog_ket_thuc.messageView != null) {
                            oneButtonDialog_ket_thuc.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        oneButtonDialog_ket_thuc.confirmButton.setText(StringUtils.toText(""));
                        oneButtonDialog_ket_thuc.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog_ket_thuc, new NoopClickListenerO()));
                        oneButtonDialog_ket_thuc.show();
                    } else if (result_state.getResponseCode() != null) {
                        // Only response code "00" (ignoring case) continues. A null response code
                        // falls through with nothing shown.
                        if (result_state.getResponseCode().equalsIgnoreCase("00")) {
                            // A missing bill amount is allowed, but an amount of exactly "0" is
                            // treated as an error.
                            if (result_state.getBillAmount() == null || !result_state.getBillAmount().equals("0")) {

                                String old_option_detail = result_state.getOptions();

                                // The response's options string holds the PtiData JSON. Its data,
                                // product and productPack objects must all be present, because the
                                // getters below are chained on them.
                                PtiData ptiData = gson.fromJson(old_option_detail, PtiData.class);

                                String productName = TextUtils.isEmpty(ptiData.getData().getProduct().getName()) ? "" : ptiData.getData().getProduct().getName();
                                String providerName = TextUtils.isEmpty(ptiData.getData().getProduct().getProviderName()) ? "" : ptiData.getData().getProduct().getProviderName();
                                String productPackName = TextUtils.isEmpty(ptiData.getData().getProduct().getProductPack().getName()) ? "" : ptiData.getData().getProduct().getProductPack().getName();
                                String effectiveDate = TextUtils.isEmpty(ptiData.getData().getProduct().getEffectiveDate()) ? "" : ptiData.getData().getProduct().getEffectiveDate();
                                String expiredDate = TextUtils.isEmpty(ptiData.getData().getProduct().getExpiredDate()) ? "" : ptiData.getData().getProduct().getExpiredDate();
                                String type = TextUtils.isEmpty(ptiData.getData().getProduct().getProductPack().getType()) ? "" : ptiData.getData().getProduct().getProductPack().getType();

                                // Inserts slashes after the first two and the next two characters,
                                // so "ABCDEFGH" becomes "AB/CD/EFGH". A value shorter than four
                                // characters makes substring throw, and the catch below ends the
                                // flow.
                                effectiveDate =  !TextUtils.isEmpty(effectiveDate) ? effectiveDate.substring(0,2)+"/"+effectiveDate.substring(2,4)+"/"+effectiveDate.substring(4) : effectiveDate;
                                expiredDate =  !TextUtils.isEmpty(expiredDate) ? expiredDate.substring(0,2)+"/"+expiredDate.substring(2,4)+"/"+expiredDate.substring(4) : expiredDate;

                                // Extra info is read as "key:value" items separated by ";" and
                                // only the values are kept.
                                String extraInfoStr = !TextUtils.isEmpty(ptiData.getData().getProduct().getExtraInfo()) ? ptiData.getData().getProduct().getExtraInfo() : "";
                                //-- create history detail
                                if (extraInfoStr.contains(";")) {
                                    //more than one element in extra Info
                                    String[] extraInfs = extraInfoStr.split(";");
                                    StringBuilder extraInfoBd = new StringBuilder();
                                    // For example, "a:1;b:2;c" gives "1; 2; c". An item with no
                                    // colon is kept whole, and "; " goes between items but not
                                    // after the last one.
                                    for (int i = 0; i < extraInfs.length; i++) {

                                        if (extraInfs[i].contains(":")) {
                                            // Keeps only the part between the first and second
                                            // colon, so "k:v:w" gives "v". An item such as "k:"
                                            // has no second element after split and throws.
                                            String extra = extraInfs[i].split(":")[1];
                                            extraInfoBd.append(extra);
                                        } else {
                                            extraInfoBd.append(extraInfs[i]);
                                        }

                                        if (i < extraInfs.length - 1) {
                                            extraInfoBd.append("; ");
                                        }
                                    }

                                    extraInfoStr = extraInfoBd.toString();

                                } else if (extraInfoStr.contains(":")) {
                                    //only one element
                                    extraInfoStr = extraInfoStr.split(":")[1];
                                } else {
                                    // no separator: extra info is left out
                                    extraInfoStr = "";
                                }

                                // Builds a "#"-separated history record that starts with the
                                // service code 224, followed by product, provider, pack, the two
                                // formatted dates, pack type, extra info and bill code.
                                String historyDetail = "224#" + productName + "#" +
                                        providerName + "#" + productPackName + "#" + effectiveDate + "#" + expiredDate + "#" +
                                        type + "#" + extraInfoStr + "#" + (TextUtils.isEmpty(ptiData.getBillcode()) ? "" : ptiData.getBillcode());

                                // -- create billing code
                                String billingCode = ptiData.getBillcode() + "," + amount;

                                Bundle paymentBundle = new Bundle();
                                paymentBundle.putString("serviceType", "224");
                                paymentBundle.putString("paymentType", "");
                                // The amount from the payment URL must be a plain integer string.
                                // Anything else throws NumberFormatException, and the flow stops
                                // in the catch with no dialog.
                                paymentBundle.putInt("sumAmount", Integer.valueOf(amount));
                                paymentBundle.putSerializable("inquirePartnerResponse", result_state);
                                paymentBundle.putString("billingInquireResponse", billingCode);
                                paymentBundle.putSerializable("", ptiData);
                                paymentBundle.putString("historyDetail", historyDetail);
                                paymentBundle.putString("bankName", "");
                                paymentBundle.putBoolean("isWallet", true);
                                paymentBundle.putString("paymentSelected", "WALLET");
                                paymentBundle.putInt("channelId", 1);

                                // The payment screen receives everything through this bundle. The
                                // wallet is preselected as the payment method.
                                Intent newIntent = new Intent(getContext(), ActivityPaymentDetail.class);
                                newIntent.putExtras(paymentBundle);

                                startActivity(newIntent);

                            } else {
                                final OneButtonDialog oneButtonDialog_ket_thuc = new OneButtonDialog(getActivity());
                                oneButtonDialog_ket_thuc.setTitle("");
                                oneButtonDialog_ket_thuc.setMessage(getString(StringIds.text_alert_system_error));
                                oneButtonDialog_ket_thuc.confirmButton.setText(StringUtils.toText(""));
                                oneButtonDialog_ket_thuc.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog_ket_thuc, new NoopClickListenerP()));
                                oneButtonDialog_ket_thuc.show();
                            }
                        } else {
                            final OneButtonDialog oneButtonDialog_ket_thuc = new OneButtonDialog(getActivity());
                            oneButtonDialog_ket_thuc.setTitle("");
                            oneButtonDialog_ket_thuc.setMessage(getString(StringIds.text_alert_system_error));
                            oneButtonDialog_ket_thuc.confirmButton.setText(StringUtils.toText(""));
                            oneButtonDialog_ket_thuc.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog_ket_thuc, new NoopClickListenerQ()));
                            oneButtonDialog_ket_thuc.show();
                        }
                    }
                } catch (Exception e){
                }
            } else {
                // Shown when the verify call returned null or an empty string.
                final OneButtonDialog oneButtonDialog_ket_thuc = new OneButtonDialog(getActivity());
                oneButtonDialog_ket_thuc.setTitle("");
                if (oneButtonDialog_ket_thuc.messageView != null) {
                    oneButtonDialog_ket_thuc.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                oneButtonDialog_ket_thuc.confirmButton.setText(StringUtils.toText(""));
                oneButtonDialog_ket_thuc.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog_ket_thuc, new NoopClickListenerR()));
                oneButtonDialog_ket_thuc.show();
            }
        }

        /**
         * The body, tag, service and action are passed unchanged to the verify call. The amount is
         * kept for building the bundle.
         */
        public PaymentTask(String body, String tag, String service, String action, String amount){
            this.requestBody = body;
            this.requestTag = tag;
            this.serviceCode = service;
            this.requestAction = action;

            this.amount = amount;
        }
    }

    /**
     * First step of the flow. It asks the backend for the caller's subscriber type and, when that
     * type is accepted, starts PaymentTask.
     */
    public class InquiryTask extends AsyncTask {
        /**
         * Holds the phone number passed to the constructor, which is what checkSubType receives.
         */
        public String sessionId;
        public String amount;
        public String billCode;

        @Override
        public Object doInBackground(Object[] objects) {

            String strings[] = (String[]) objects;
            CheckSubTypeResponse result = null;
            // Blocking call on the background thread that returns the raw JSON text of the
            // subscriber-type check.
            String source = p.o.c.w.JsonUtils.checkSubType(sessionId);

            try {
                // A parse failure is logged and leaves result null, which onPostExecute shows as
                // the busy dialog.
                result = new Gson().fromJson(source, CheckSubTypeResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }

            return result;
        }

        @Override
        public void onPreExecute() {
            loader.show();

        }

        /**
         * If the task is cancelled, onPostExecute does not run, so the loader is dismissed here
         * instead.
         */
        @Override
        public void onCancelled() {
            loader.dismiss();
        }

        @Override
        public void onPostExecute(Object objects) {
            // A null here means either the call failed or the JSON could not be parsed.
            CheckSubTypeResponse response = (CheckSubTypeResponse) objects;

            if (response != null && response.getErrorCode() != null) {
                // Error code "00" means the check succeeded. The subscriber type then decides
                // whether payment may go on.
                if (response.getErrorCode().equalsIgnoreCase("00")) {

                    if (response.getData() != null && response.getData().getSubType() != null) {
                        // Sub types "0" and "1" both build the same verify request. Any other
                        // value gets the subscriber-only message.
                        if ("0".equalsIgnoreCase(response.getData().getSubType())) {
                            //-- INQUIRY
                            org.json.JSONObject paymentJson = new org.json.JSONObject();
                            try {
                                // org.json drops a key whose value is null, so a missing bill code
                                // or amount is left out of the request body rather than sent as
                                // null.
                                paymentJson.put("billCode", (Object) billCode);
                                paymentJson.put("amount", (Object) amount);
                            } catch (org.json.JSONException e) {
                                e.printStackTrace();
                            }

                            // Chains into PaymentTask with service code 224 and action
                            // VERIFY_DATA. PaymentTask shows the loader again in its own
                            // onPreExecute.
                            new PaymentTask(paymentJson.toString(), "", "224", "VERIFY_DATA", amount).execute(new String[0]);
                        } else if ("1".equalsIgnoreCase(response.getData().getSubType())) {
                            //-- INQUIRY
                            org.json.JSONObject paymentJson = new org.json.JSONObject();
                            try {
                                paymentJson.put("billCode", (Object) billCode);
                                paymentJson.put("amount", (Object) amount);
                            } catch (org.json.JSONException e) {
                                e.printStackTrace();
                            }

                            new PaymentTask(paymentJson.toString(), "", "224", "VERIFY_DATA", amount).execute(new String[0]);
                        } else {
                            OneButtonDialog oneButtonDialog_ket_thuc = new OneButtonDialog(getActivity());
                            oneButtonDialog_ket_thuc.setTitle("");
                            if (oneButtonDialog_ket_thuc.messageView != null) {
                                oneButtonDialog_ket_thuc.messageView.setText("Dịch vụ chỉ dành cho thuê bao ExampleNet");
                            }
                            oneButtonDialog_ket_thuc.confirmButton.setText(StringUtils.toText(""));
                            oneButtonDialog_ket_thuc.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog_ket_thuc, new NoopClickListenerK()));
                            oneButtonDialog_ket_thuc.show();
                        }
                    } else {
                        OneButtonDialog oneButtonDialog_ket_thuc = new OneButtonDialog(getActivity());
                        oneButtonDialog_ket_thuc.setTitle("");
                        if (oneButtonDialog_ket_thuc.messageView != null) {
                            oneButtonDialog_ket_thuc.messageView.setText("Dịch vụ chỉ dành cho thuê bao ExampleNet");
                        }
                        oneButtonDialog_ket_thuc.confirmButton.setText(StringUtils.toText(""));
                        oneButtonDialog_ket_thuc.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog_ket_thuc, new NoopClickListenerL()));
                        oneButtonDialog_ket_thuc.show();
                    }
                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111")
                        || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                    // These four error codes are treated as an ended session: the user is marked
                    // logged out and a login dialog is shown for that code.
                    sessionManager.setLoggedIn(false);
                    WalletUtils.showLoginDialog(getActivity(), response.getErrorCode());
                } else {
                    final OneButtonDialog oneButtonDialog_ket_thuc = new OneButtonDialog(getActivity());
                    oneButtonDialog_ket_thuc.setTitle("");
                    // Other error codes show the server's description when one is present, and a
                    // generic busy message otherwise.
                    oneButtonDialog_ket_thuc.setMessage(response.getErrorDescription() != null ? (CharSequence) response.getErrorDescription() : (CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    oneButtonDialog_ket_thuc.confirmButton.setText(StringUtils.toText(""));
                    oneButtonDialog_ket_thuc.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog_ket_thuc, new NoopClickListenerM()));
                    oneButtonDialog_ket_thuc.show();
                }
            } else {
                // Reached when the response is null or carries no error code.
                OneButtonDialog oneButtonDialog_ket_thuc = new OneButtonDialog(getActivity());
                oneButtonDialog_ket_thuc.setTitle("");
                if (oneButtonDialog_ket_thuc.messageView != null) {
                    oneButtonDialog_ket_thuc.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                oneButtonDialog_ket_thuc.confirmButton.setText(StringUtils.toText(""));
                oneButtonDialog_ket_thuc.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog_ket_thuc, new NoopClickListenerN()));
                oneButtonDialog_ket_thuc.show();
            }

        }

        /**
         * The phone passed in is stored in sessionId, and amount and billCode are later copied
         * into the verify request.
         */
        public InquiryTask(String phone, String amount, String billCode){
            this.sessionId = phone;
            this.amount = amount;
            this.billCode = billCode;
        }
    }
}
