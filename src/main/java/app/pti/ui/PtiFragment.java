/*
 * Shows a partner web flow in a WebView and hands its payment step to the wallet's own payment
 * screen. onCreateView builds the view once and takes the base url from the URL argument or, when
 * that is empty, from the stored service configuration. onResume then loads a signed login URL,
 * once per fragment. PtiWebViewClient watches page loads and either switches to PVIActivity or
 * UIV3VbiActivity, or runs CheckSubTypeTask for a /Payment/WalletApp page on the base url's host.
 * That task chains into InquireTask, which opens ActivityPaymentDetail; both tasks share
 * progressDialog, the first showing it and the second dismissing it.
 */
package app.pti.ui;

import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckSubTypeResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pti.PtiData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pti.UIV3PTIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vbi.UIV3VbiActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.lang.reflect.Type;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.res2.R;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.WalletUtils;
import app.common.log.Logger;
import app.util2.FenbeNoApi;
import app.ui.dialog4.OneButtonDialog;

public class PtiFragment extends Fragment {
    /**
     * Built once in onCreateView and returned on later calls, so the same WebView and its history
     * are reused when the fragment's view is asked for again.
     */
    public View rootView;
    public WebView webView;
    public app.common.dialog.loading.LoadingDialog progressDialog;
    /**
     * Base address of the partner site: every login URL is built by appending a path to it, and
     * isPartnerPage compares page hosts against it.
     */
    public String url = "";
    /**
     * Read from UIV3PTIActivity on each resume; picks which product variant of the login URL is
     * loaded.
     */
    public String ptiType;

    public SessionManager2 session;
    /**
     * Keeps one start/finish pair of page callbacks from launching CheckSubTypeTask twice; see
     * PtiWebViewClient for how it alternates.
     */
    public boolean redirected = false;

    /**
     * Both feed the HMAC in onResume: signPrefix is put in front of the signed text, and the UTF-8
     * bytes of secretKey are the key.
     */
    public String signPrefix = "";
    public String secretKey = "";
    /**
     * Set before the first load, so the login URL is loaded only once per fragment instance even
     * though onResume runs on every return to the screen.
     */
    public boolean loginSent = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All setup runs only while rootView is null; a later call reuses the cached view and does
        // not re-read the arguments or the configuration.
        if (rootView == null) {
            View root = inflater.inflate(R.layout.fragment_pti_main, container, false);
            session = SessionManager2.getInstance(getContext());
            UIV3NavigationBar nbTitle = root.findViewById(R.id.nbTitle);
            nbTitle.setTittle("");
            // Back in the bar walks the WebView history first and closes the activity only when
            // there is nothing to go back to, the same rule as handleBack.
            nbTitle.setBackClickListener(v -> {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getActivity().finish();
                }
            });
            // The exit icon closes the activity at once and skips the WebView history.
            nbTitle.addRightIconWithPadding(R.drawable.exit, v -> getActivity().finish());

            webView = root.findViewById(R.id.webkit);
            AppHelper.setDefaultChromeClient(webView);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new PtiWebViewClient());
            // Installed after AppHelper.setDefaultChromeClient, so whatever chrome client that
            // call set is replaced by this empty ChromeClient.
            webView.setWebChromeClient(new ChromeClient());
            webView.setVerticalScrollBarEnabled(true);
            webView.setHorizontalScrollBarEnabled(true);
            if (getArguments() != null) {
                url = getArguments().getString("URL");
            }
            // Fallback when no URL argument was given: scan the service groups stored as JSON
            // under configService and take the url field from the config JSON of each service
            // whose code matches.
            if (TextUtils.isEmpty(url)) {
                SharedPreferences globalSetting = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                globalSetting.edit();
                // Requires configService to be present in SDK_VnptWallet, because the code goes
                // straight on to getListServiceGroup of the parsed result.
                ConfigServiceResponse response = AppHelper.newConfigServiceHelper().fromJson(globalSetting.getString("configService", null), ConfigServiceResponse.class);
                List<ServiceGroup> serviceGroupList = response.getListServiceGroup();
                for (ServiceGroup group : serviceGroupList) {
                    if (group.getListService() != null && group.getListService().size() > 0) {
                        List<ServiceConfig> serviceConfigList = group.getListService();
                        // There is no break, so when several services match, the url and title of
                        // the last one win; a config that fails to parse is skipped and leaves url
                        // as it was.
                        for (ServiceConfig serviceConfig : serviceConfigList) {
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("")) {
                                try {
                                    // optString does not throw when the url key is absent, so such
                                    // a config still replaces url instead of being skipped.
                                    org.json.JSONObject jsonObject = new org.json.JSONObject(serviceConfig.getConfig());
                                    url = jsonObject.optString("url");
                                    nbTitle.setTittle(serviceConfig.getServiceName());
                                } catch (Exception e) {
                                    // a service config without a readable url is skipped
                                }
                            }
                        }
                    }
                }
            }

            // signPrefix and secretKey assigned here are read by onResume, which the fragment
            // lifecycle runs after onCreateView, so the signature sees these values.
            WalletUtils.Environment2 environment = WalletUtils.Environment2.PRD;
            if (environment.equals(environment)) {
                signPrefix = "";
                secretKey = "";
            }
            rootView = root;
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Created lazily here and shared by CheckSubTypeTask and InquireTask, which show and
        // dismiss it.
        if (progressDialog == null) {
            progressDialog = new app.common.dialog.loading.LoadingDialog(getContext());
        }
        // ptiType is refreshed on every resume, but only the first resume uses it, because the
        // login block below runs once.
        if (getActivity() != null && getActivity() instanceof UIV3PTIActivity) {
            ptiType = ((UIV3PTIActivity) getActivity()).getUrlData();
        }
        if (!loginSent) {
            loginSent = true;
            String phone = session.getPhone();

            // The same timestamp string is signed and also sent as the time parameter, so both
            // must come from this one value.
            long currentTime = System.currentTimeMillis();
            String time = AppHelper.newBuilderFromString("").append(currentTime).toString();
            // The signed text is signPrefix, then phone, then time; for example prefix P, phone
            // 0912 and time 1700 give P09121700.
            String strEncrypt = AppHelper.appendTwoStrings(new StringBuilder(), signPrefix, AppHelper.concatTwoStrings(phone, time));
            String sign = null;
            try {
                // HMAC-SHA1 keyed with the bytes of secretKey; the digest is Base64-encoded, then
                // has its Base64 symbols removed by replaceSpecialCharacters before it goes into
                // the query string.
                Mac sha256_HMAC = Mac.getInstance("HmacSHA1");

                byte[] byteKey = secretKey.getBytes("UTF-8");
                SecretKeySpec keySpec = new SecretKeySpec(byteKey, sha256_HMAC.getAlgorithm());

                sha256_HMAC.init(keySpec);

                byte[] digest = sha256_HMAC.doFinal(strEncrypt.getBytes("UTF-8"));
                sign = replaceSpecialCharacters(Base64.encodeToString(digest, 0));
            } catch (Exception e) {
                // signing failed: the check sum stays null
            }
            // Default URL: url plus /Account/LoginByWalletPay with the merchant_code, msisdn, time
            // and check_sum parameters in that order.
            StringBuilder loginBuilder = new StringBuilder();
            AppHelper.appendFourStrings(loginBuilder, url, "/Account/LoginByWalletPay?merchant_code=MERCHANT_CODE&msisdn=", phone, "&time=");
            String ptiUrl = AppHelper.appendThreeAndReturn(loginBuilder, time, "&check_sum=", sign);
            // A non-empty ptiType swaps in a product variant that adds type and input1 before
            // check_sum. The branches are tested in order on upper-cased text, so case in ptiType
            // does not matter, and when none matches the default URL stays.
            if (!TextUtils.isEmpty(ptiType)) {
                StringBuilder productBuilder;
                if (ptiType.toUpperCase().contains("".toUpperCase())) {
                    productBuilder = new StringBuilder();
                    AppHelper.appendFourStrings(productBuilder, url, "/Account/LoginByWalletPay?merchant_code=MERCHANT_CODE&msisdn=", phone, "&time=");
                    productBuilder.append(time);
                    ptiUrl = AppHelper.appendTwoStrings(productBuilder, "&type=productDetail&input1=TNDSOTO&check_sum=", sign);
                } else if (ptiType.toUpperCase().contains("BHxemay_PTI".toUpperCase())) {
                    productBuilder = new StringBuilder();
                    AppHelper.appendFourStrings(productBuilder, url, "/Account/LoginByWalletPay?merchant_code=MERCHANT_CODE&msisdn=", phone, "&time=");
                    productBuilder.append(time);
                    ptiUrl = AppHelper.appendTwoStrings(productBuilder, "&type=productDetail&input1=MOTORBIKE&check_sum=", sign);
                } else if (ptiType.toUpperCase().contains("".toUpperCase())) {
                    productBuilder = new StringBuilder();
                    AppHelper.appendFourStrings(productBuilder, url, "/Account/LoginByWalletPay?merchant_code=MERCHANT_CODE&msisdn=", phone, "&time=");
                    productBuilder.append(time);
                    ptiUrl = AppHelper.appendTwoStrings(productBuilder, "&type=partnerDetai&input1=PTI&check_sum=", sign);
                }
            }
            // Loaded only on the first resume; later resumes leave the WebView on whatever page it
            // shows.
            webView.loadUrl(ptiUrl);
        }
        // Cleared on every resume, after ptiType has been read, whether or not the login URL was
        // loaded this time.
        if (getActivity() != null && getActivity() instanceof UIV3PTIActivity) {
            ((UIV3PTIActivity) getActivity()).clearUrlData();
        }
    }

    /**
     * True only when both strings are non-empty and their hosts are equal ignoring case; for
     * example hosts Pay.Host and pay.host match. A page on another host, or a URL with no host,
     * gives false, so payment pages from other hosts do not start the check.
     */
    private boolean isPartnerPage(String pageUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        String baseHost = Uri.parse(url).getHost();
        String pageHost = Uri.parse(pageUrl).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(pageHost);
    }

    /**
     * Strips the Base64 symbols: spaces are first turned into + and then removed along with =, +
     * and /, so a7+b/c== becomes a7bc. The result cannot be decoded back as Base64.
     */
    private String replaceSpecialCharacters(String input) {
        String cleaned = input.replace(" ", "+");
        cleaned = cleaned.replace(" ", "+");
        cleaned = cleaned.replace("=", "");
        cleaned = cleaned.replace("+", "");
        cleaned = cleaned.replace("/", "");
        return cleaned;
    }

    /**
     * Empty subclass, so every callback keeps WebChromeClient's default behaviour.
     */
    public class ChromeClient extends WebChromeClient {
    }

    /**
     * Returns true when it used the back press to go back in the WebView, and false when the
     * history is empty and the caller must handle back itself.
     */
    public boolean handleBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public class PtiWebViewClient extends WebViewClient {

        /**
         * Defers to WebViewClient's default, so links load inside this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Runs at page start, before onPageFinished for the same load. A URL carrying one of two
         * markers replaces this screen with PVIActivity or UIV3VbiActivity; any other URL may
         * start the subscriber check.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Exceptions anywhere in this block are caught and dropped, so a failed switch of
            // screen leaves the page loading as usual.
            try {
                String urlCmp = String.valueOf(url);
                if (urlCmp.contains("")) {
                    Intent intent = new Intent(getContext(), PVIActivity.class);
                    startActivity(intent);
                    // finish follows startActivity, so back from the new screen does not return to
                    // this web flow.
                    getActivity().finish();
                } else if (urlCmp.contains("")) {
                    Intent intent = new Intent(getContext(), UIV3VbiActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    // Trace for one load of a payment page: start sees redirected false, launches
                    // the task and sets it true; finish then fails the !redirected test and resets
                    // it to false. Each load therefore launches one task, and a reload launches
                    // another.
                    if (urlCmp.contains("/Payment/WalletApp")&& !redirected && isPartnerPage(urlCmp)) {
                        // Only billcode and trans_amount are used; trans_amount later goes through
                        // Integer.valueOf, so the flow only reaches payment when it is a whole
                        // number.
                        String billCode = WalletUtils.getQueryParamValue(urlCmp, "billcode");
                        WalletUtils.getQueryParamValue(urlCmp, "merchant_code");
                        WalletUtils.getQueryParamValue(urlCmp, "order_id");
                        String transAmount = WalletUtils.getQueryParamValue(urlCmp, "trans_amount");
                        WalletUtils.getQueryParamValue(urlCmp, "desc");
                        // Passes the phone number from the session; the task's field named session
                        // holds this phone.
                        new CheckSubTypeTask(session.getPhone(), transAmount, billCode).execute();
                        redirected = true;
                    } else {
                        redirected = false;
                    }
                }

            } catch (Exception ignore) {
            }
        }

        /**
         * Repeats the payment check from onPageStarted, so a load seen only at finish still
         * triggers it; the shared redirected flag keeps a start/finish pair to one task.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                String urlCmp = String.valueOf(url);
                if (urlCmp.contains("/Payment/WalletApp")&& !redirected && isPartnerPage(urlCmp)) {
                    String billCode = WalletUtils.getQueryParamValue(urlCmp, "billcode");
                    WalletUtils.getQueryParamValue(urlCmp, "merchant_code");
                    WalletUtils.getQueryParamValue(urlCmp, "order_id");
                    String transAmount = WalletUtils.getQueryParamValue(urlCmp, "trans_amount");
                    WalletUtils.getQueryParamValue(urlCmp, "desc");
                    new CheckSubTypeTask(session.getPhone(), transAmount, billCode).execute();
                    redirected = true;
                } else {
                    redirected = false;
                }

            } catch (Exception ignore) {
            }
        }
    }

    /**
     * First network step of the payment hand-off: checks the subscriber type for the phone, then
     * either chains into InquireTask or shows a dialog. AsyncTask must be created and executed on
     * the main thread, and the WebView callbacks that start it run there.
     */
    public class CheckSubTypeTask extends AsyncTask<String, Void, CheckSubTypeResponse> {
        /**
         * Holds the phone number passed in by PtiWebViewClient; it hides the fragment's session
         * field, which is why the code below writes PtiFragment.this.session.
         */
        public String session;
        public String amount;
        public String billCode;

        public CheckSubTypeTask(String session, String transAmount, String billCode) {
            this.session = session;
            this.amount = transAmount;
            this.billCode = billCode;
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();

        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        /**
         * Runs off the main thread: fetches the check result as JSON and parses it with Gson. A
         * parse failure is logged and null is returned, which onPostExecute treats as a busy
         * system.
         */
        @Override
        public CheckSubTypeResponse doInBackground(String... params) {
            String json = p.o.c.w.JsonUtils.checkSubType(session);
            CheckSubTypeResponse check = null;
            try {
                check = new Gson().fromJson(json, CheckSubTypeResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return check;
        }

        @Override
        public void onPostExecute(CheckSubTypeResponse checkSubTypeResponse) {
            // Decision order: a missing response or error code gives the busy dialog; 00 with
            // subType 0 or 1 chains into InquireTask; 00 with any other or missing subType shows
            // the subscriber message; codes 112, 111, 102 and 900 log the user out; any other code
            // shows the server's errorDescription, or the busy text when that is null.
            if (checkSubTypeResponse != null && checkSubTypeResponse.getErrorCode() != null) {
                if (checkSubTypeResponse.getErrorCode().equalsIgnoreCase("00")) {
                    if (checkSubTypeResponse.getData() != null && checkSubTypeResponse.getData().getSubType() != null) {
                        if ("0".equalsIgnoreCase(checkSubTypeResponse.getData().getSubType())) {
                            // Payload for the bill inquiry: billCode B1 and amount 50000 give a
                            // JSON object holding both as strings, and a null value leaves its key
                            // out, because put with null removes the key.
                            org.json.JSONObject object = new org.json.JSONObject();
                            try {
                                object.put("billCode", (Object) billCode);
                                object.put("amount", (Object) amount);
                            } catch (org.json.JSONException e) {
                                e.printStackTrace();
                            }
                            // The spinner stays up here: InquireTask.onPreExecute shows it only if
                            // it is not already showing, and its onPostExecute dismisses it, so
                            // one spinner covers both requests. Subtypes 0 and 1 take the same
                            // path.
                            new InquireTask(object.toString(), "", "224", "VERIFY_DATA", amount).execute();
                        } else if ("1".equalsIgnoreCase(checkSubTypeResponse.getData().getSubType())) {
                            org.json.JSONObject object = new org.json.JSONObject();
                            try {
                                object.put("billCode", (Object) billCode);
                                object.put("amount", (Object) amount);
                            } catch (org.json.JSONException e) {
                                e.printStackTrace();
                            }
                            new InquireTask(object.toString(), "", "224", "VERIFY_DATA", amount).execute();
                        } else {
                            // Each path that does not chain into InquireTask dismisses the spinner
                            // before its dialog, since no later step would dismiss it.
                            progressDialog.dismiss();
                            OneButtonDialog dialog = new OneButtonDialog(getActivity());
                            dialog.setTitle("");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("Dịch vụ chỉ dành cho thuê bao VinaPhone");
                            }
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            NoOpClickListener mLocalMockNetworkError = new NoOpClickListener();
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, mLocalMockNetworkError));
                            dialog.show();
                        }
                    } else {
                        progressDialog.dismiss();
                        OneButtonDialog dialog = new OneButtonDialog(getActivity());
                        dialog.setTitle("");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Dịch vụ chỉ dành cho thuê bao Vinaphone");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        NoopClickListenerC mLocalMockNetworkError = new NoopClickListenerC();
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, mLocalMockNetworkError));
                        dialog.show();
                    }
                } else {
                    // Default text, kept when the server sends no errorDescription.
                    String mess = "Hệ thống đang bận, vui lòng thử lại!";
                    if (checkSubTypeResponse.getErrorCode().equalsIgnoreCase("112") || checkSubTypeResponse.getErrorCode().equalsIgnoreCase("111") || checkSubTypeResponse.getErrorCode().equalsIgnoreCase("102") || checkSubTypeResponse.getErrorCode().equalsIgnoreCase("900")) {
                        progressDialog.dismiss();
                        // Marks the fragment's SessionManager2 as logged out and shows the login
                        // dialog; return skips the generic error dialog below.
                        PtiFragment.this.session.setLoggedIn(false);
                        WalletUtils.showLoginDialog(getActivity(), checkSubTypeResponse.getErrorCode());
                        return;
                    }
                    if (checkSubTypeResponse.getErrorDescription() != null) {
                        mess = checkSubTypeResponse.getErrorDescription();
                    }
                    progressDialog.dismiss();
                    OneButtonDialog dialog = new OneButtonDialog(getActivity());
                    dialog.setTitle("");
                    dialog.setMessage(mess);
                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                    NoopClickListenerD mLocalMockNetworkError = new NoopClickListenerD();
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, mLocalMockNetworkError));
                    dialog.show();
                }
            } else {
                progressDialog.dismiss();
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                NoopClickListenerE mLocalMockNetworkError = new NoopClickListenerE();
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, mLocalMockNetworkError));
                dialog.show();
            }
        }
    }

    /**
     * Second step: asks the bill inquiry service for the bill, using service code 224 and action
     * VERIFY_DATA from CheckSubTypeTask, and on success opens ActivityPaymentDetail with the order
     * details.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public String payload;
        public String extra;
        public String action;
        public String serviceCode;
        public String amount;

        public InquireTask(String payload, String extra, String serviceCode, String action, String amount) {
            this.payload = payload;
            this.extra = extra;
            this.serviceCode = serviceCode;
            this.action = action;
            this.amount = amount;
        }

        @Override
        public void onPreExecute() {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public String doInBackground(String... strings) {
            // Blocking network call on the background thread; the raw response is also logged
            // under the UI category before it is returned.
            String response = FenbeNoApi.inquireBillByService(payload, extra, serviceCode, action);
            AppHelper.sendConcatToSink("------OUT = ", response, "", Logger.LogCategory.UI);
            return response;
        }

        @Override
        public void onPostExecute(String response) {
            progressDialog.dismiss();
            // Null and empty responses both lead to the busy dialog; the spinner has already been
            // dismissed above on every path.
            if ((null != response) & !"".equalsIgnoreCase(response)) {
                // Everything below runs in one try whose catch drops exceptions, so a malformed
                // response, a missing nested PtiData field or a non-numeric amount ends the flow
                // with no dialog and no navigation.
                try {
                    Object json = new Gson().fromJson(response, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse result = InquirePartnerElectricResponse.class.cast(json);
                    if (null != result) {
                        // A parsed result with no response code returns quietly and shows no
                        // dialog.
                        if (result.getResponseCode() == null) {
                            return;
                        }
                        if (result.getResponseCode().equalsIgnoreCase("00")) {
                            // A successful inquiry that reports a bill amount of exactly 0 is
                            // shown as a system error instead of being opened for payment.
                            if (result.getBillAmount() != null && result.getBillAmount().equals("0")) {
                                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                dialog.setTitle("");
                                dialog.setMessage(getString(R.string.text_alert_system_error));
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                NoopClickListenerF mLocalMockNetworkError = new NoopClickListenerF();
                                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, mLocalMockNetworkError));
                                dialog.show();
                            } else {
                                String options = result.getOptions();
                                // options holds a JSON string describing the order; data, product
                                // and productPack are read one after another with no null check,
                                // so a missing level throws into the surrounding catch.
                                PtiData ptiData = new Gson().fromJson(options, PtiData.class);


                                // Each text field falls back to an empty string, so the joined
                                // detail string never contains the text null.
                                String name = TextUtils.isEmpty(ptiData.getData().getProduct().getName()) ? "" : ptiData.getData().getProduct().getName();
                                String providerName = TextUtils.isEmpty(ptiData.getData().getProduct().getProviderName()) ? "" : ptiData.getData().getProduct().getProviderName();
                                String packName = TextUtils.isEmpty(ptiData.getData().getProduct().getProductPack().getName()) ? "" : ptiData.getData().getProduct().getProductPack().getName();
                                String effectiveDate = TextUtils.isEmpty(ptiData.getData().getProduct().getEffectiveDate()) ? "" : ptiData.getData().getProduct().getEffectiveDate();
                                String expiredDate = TextUtils.isEmpty(ptiData.getData().getProduct().getExpiredDate()) ? "" : ptiData.getData().getProduct().getExpiredDate();
                                String packageType = TextUtils.isEmpty(ptiData.getData().getProduct().getProductPack().getType()) ? "" : ptiData.getData().getProduct().getProductPack().getType();

                                // The first two characters, the next two and the rest are joined
                                // with slashes, so aabbcccc becomes aa/bb/cccc; text shorter than
                                // four characters throws and ends the flow.
                                if (!TextUtils.isEmpty(effectiveDate)) {
                                    effectiveDate = effectiveDate.substring(0, 2) + "/" + effectiveDate.substring(2, 4) + "/" + effectiveDate.substring(4);
                                }

                                if (!TextUtils.isEmpty(expiredDate)) {
                                    expiredDate = expiredDate.substring(0, 2) + "/" + expiredDate.substring(2, 4) + "/" + expiredDate.substring(4);
                                }


                                // extraInfo is a list of key:value pairs separated by ; and is
                                // reduced to its values: k1:v1;k2:v2 becomes v1; v2, and a segment
                                // with no colon is kept whole. A single pair k:v gives v, text
                                // with neither separator gives an empty string, and only the piece
                                // after the first colon is kept, so a:b:c gives b.
                                String extraInfo = "";
                                if (!TextUtils.isEmpty(ptiData.getData().getProduct().getExtraInfo())) {

                                    String strExtraInfo = ptiData.getData().getProduct().getExtraInfo();
                                    if (strExtraInfo.contains(";")) {
                                        String[] arr = strExtraInfo.split(";");
                                        StringBuilder builder = new StringBuilder();
                                        for (int i = 0; i < arr.length; i++) {
                                            builder.append(arr[i].contains(":") ? arr[i].split(":")[1] : arr[i]);
                                            if (i < arr.length - 1) {
                                                builder.append("; ");
                                            }
                                        }
                                        extraInfo = builder.toString();
                                    } else if (strExtraInfo.contains(":")) {
                                        // A pair with nothing after the colon, such as k:, splits
                                        // into one element, so index 1 throws and the flow ends
                                        // with no dialog; the same happens to such a segment
                                        // inside a list.
                                        extraInfo = strExtraInfo.split(":")[1];
                                    } else {
                                        extraInfo = "";
                                    }
                                }


                                String billCode = TextUtils.isEmpty(ptiData.getBillcode()) ? "" : ptiData.getBillcode();

                                // historyDetail joins 224 and the eight fields with #, e.g.
                                // 224#name#provider#pack#aa/bb/cccc#...#billCode; empty fields
                                // leave neighbouring # marks, so each field keeps its position.
                                String detail = "224" + "#" + name + "#" + providerName + "#" + packName + "#" + effectiveDate + "#" + expiredDate + "#" + packageType + "#" + extraInfo + "#" + billCode;
                                // billingInquireResponse is billcode,amount,order_id built from
                                // the raw getters, so unlike historyDetail a missing bill code
                                // shows up as the text null.
                                String strBillingInquire = ptiData.getBillcode() + "," + amount + "," + ptiData.getOrder_id();

                                Bundle bundle = new Bundle();
                                bundle.putString("serviceType", "224");
                                bundle.putString("paymentType", "");
                                // amount is the trans_amount query value; Integer.valueOf throws
                                // for null, decimals or values beyond int range, and the catch
                                // drops it before the activity starts.
                                bundle.putInt("sumAmount", Integer.valueOf(amount));
                                bundle.putSerializable("inquirePartnerResponse", result);
                                bundle.putString("billingInquireResponse", strBillingInquire);
                                bundle.putSerializable("", ptiData);
                                bundle.putString("historyDetail", detail);
                                bundle.putString("bankName", "");
                                // Payment is fixed to the wallet channel: isWallet true,
                                // paymentSelected WALLET and channelId 1.
                                bundle.putBoolean("isWallet", true);
                                bundle.putString("paymentSelected", "WALLET");
                                bundle.putInt("channelId", 1);
                                Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else {
                            OneButtonDialog dialog = new OneButtonDialog(getActivity());
                            dialog.setTitle("");
                            dialog.setMessage(getString(R.string.text_alert_system_error));
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            NoopClickListenerG mLocalMockNetworkError = new NoopClickListenerG();
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, mLocalMockNetworkError));
                            dialog.show();
                        }
                    } else {
                        OneButtonDialog dialog = new OneButtonDialog(getActivity());
                        dialog.setTitle("");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        NoopClickListenerH mLocalMockNetworkError = new NoopClickListenerH();
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, mLocalMockNetworkError));
                        dialog.show();
                    }
                } catch (Exception ignored) {
                }

            } else {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                NoopClickListenerI mLocalMockNetworkError = new NoopClickListenerI();
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, mLocalMockNetworkError));
                dialog.show();
            }
        }
    }
}
