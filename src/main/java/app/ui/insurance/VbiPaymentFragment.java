/*
 * Hosts a partner insurance web flow in a WebView and turns the flow's wait-for-payment page into
 * a native payment screen. onCreateView sets up the WebView and gets the start URL from the "URL"
 * argument or from the cached service configuration, and onResume loads that URL. The inner
 * WebViewClient checks every page start and finish. When a URL contains vbi-wait-payment and is on
 * the same host as the start URL, it reads the bill from the query string and launches a payment
 * activity. Both callbacks share the paymentStarted flag, which stops one page from launching the
 * payment twice; any other page clears it.
 */
package app.ui.insurance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vbi.VbiData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import app.util2.WalletUtils;
import org.json.JSONObject;
import app.res2.R;
import app.util.AppHelper;

public class VbiPaymentFragment extends Fragment {
    /**
     * The view is built once and reused on later onCreateView calls.
     */
    public View rootView;
    public WebView webView;
    /**
     * Start URL, loaded on every resume. It is also the reference host that isPartnerPage compares
     * page URLs against.
     */
    public String url = "";
    /**
     * Set once a payment activity has been launched for the current wait page. Any page event that
     * does not match resets it to false, so a later visit to the wait page launches again.
     */
    public boolean paymentStarted;

    public VbiPaymentFragment() {
        this.paymentStarted = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null){
            View view = inflater.inflate(R.layout.vbi_fragment_main,container,false);
            UIV3NavigationBar navigationBar = view.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Bảo hiểm VietinBank");
            // Back in the navigation bar steps back through the web history first. It finishes the
            // activity only when there is no page to go back to.
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (webView.canGoBack()){
                        webView.goBack();
                    }else{
                        getActivity().finish();
                    }

                }
            });
            // The back listener above reads webView only when clicked, which is after this
            // assignment.
            webView = view.findViewById(R.id.webkit);
            AppHelper.setDefaultChromeClient(webView);
            // JavaScript and DOM storage are on for the partner pages. Caching is off, so every
            // load fetches fresh content.
            webView.getSettings().setDomStorageEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // The custom client drives payment detection; the chrome client adds no behaviour of
            // its own.
            webView.setWebViewClient(new VbiPaymentFragment.VbiWebViewClient());
            webView.setWebChromeClient(new VbiPaymentFragment.VbiWebChromeClient());
            webView.setVerticalScrollBarEnabled(true);
            webView.setHorizontalScrollBarEnabled(true);
            if (this.getArguments() != null){
                this.url = getArguments().getString("URL");
            }
            // Without a URL argument, take it from the cached service configuration
            if (TextUtils.isEmpty(this.url)){
                SharedPreferences sharedPref = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                sharedPref.edit();
                ConfigServiceResponse configServiceResponse = AppHelper.newConfigServiceHelper().fromJson(sharedPref.getString("configService", null), ConfigServiceResponse.class);
                if (configServiceResponse != null) {
                    for(ServiceGroup item: configServiceResponse.getListServiceGroup()){
                        if (item.getListService() != null && item.getListService().size() > 0) {
                            // For a matching service, the config field is parsed as JSON; its
                            // "url" entry becomes the start URL and the service name becomes the
                            // title. A config that fails to parse is skipped silently, and a later
                            // match overwrites an earlier one.
                            for (ServiceConfig item2 : item.getListService()) {
                                if (item2.getServiceCode().equalsIgnoreCase(""))
                                {
                                    try {
                                        this.url = new JSONObject(item2.getConfig()).getString("url");
                                        navigationBar.setTittle(item2.getServiceName());
                                    }catch (Exception ex){}
                                }
                            }
                        }
                    }
                }
            }
            // Assigned only after setup, so the whole configuration runs once per fragment
            // instance.
            rootView = view;
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the start URL on every resume, so coming back from the payment activity restarts
        // the web flow at its first page. That page event also clears paymentStarted.
        webView.loadUrl(this.url);
    }

    /**
     * Returns true only when both URLs are non-empty and their hosts match, ignoring case. Here
     * url is the fragment's start URL, not a callback parameter, and a page URL without a host
     * never matches.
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
     * Steps back one page in the web history when it can and reports whether it did. On false, the
     * caller can fall back to its own back handling.
     */
    public boolean goBackInWebView() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Both page callbacks use the same test: the URL contains vbi-wait-payment, no payment has
     * been launched yet, and the host matches the start URL. Whichever callback fires first
     * launches the payment, and the other then finds paymentStarted already true.
     */
    private class VbiWebViewClient extends WebViewClient {
        private VbiWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppHelper.logConcatStrings("-----onPageFinished-----: ", url, "");
            super.onPageFinished(view, url);

            try {
                String _url = String.valueOf(url);
                // The query values Billcode, Merchant_code, Order_id, Trans_amount and Desc become
                // the bill, and Desc is stored as its name.
                if (_url.contains("vbi-wait-payment") && !paymentStarted && isPartnerPage(_url)){
                    String billcode = WalletUtils.getQueryParamValue(_url, "Billcode");
                    String merchantCode = WalletUtils.getQueryParamValue(_url, "Merchant_code");
                    String orderId = WalletUtils.getQueryParamValue(_url, "Order_id");
                    String transAmount = WalletUtils.getQueryParamValue(_url, "Trans_amount");
                    String desc = WalletUtils.getQueryParamValue(_url, "Desc");

                    VbiData data = new VbiData();
                    data.billcode = billcode;
                    data.merchantCode = merchantCode;
                    data.orderId = orderId;
                    data.transAmount = transAmount;
                    data.name = desc;
                    // When the wallet channel is enabled, the method choice is skipped: the bundle
                    // preselects WALLET with channel 1 and opens ActivityPaymentDetail directly.
                    // Otherwise ActivityPaymentMethodSelection lets the user choose.
                    if (WalletUtils.isWalletChannelEnabled(getContext())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("paymentType", "");
                        bundle.putString("serviceType", "51");
                        bundle.putSerializable("", data);
                        bundle.putString("bankName", "");
                        bundle.putBoolean("isWallet", true);
                        bundle.putString("paymentSelected", "WALLET");
                        bundle.putInt("channelId", 1);
                        // Trans_amount must parse as an int. A missing or non-numeric value
                        // throws, the outer catch swallows it, no activity starts and the flag
                        // stays unchanged.
                        bundle.putInt("sumAmount", Integer.parseInt(data.transAmount));
                        // Example: Billcode B1, Order_id O9, Trans_amount 150000 and Desc Fee give
                        // billingInquireResponse "B1,O9", historyDetail "B1#Fee#O9#150000" and
                        // sumAmount 150000.
                        String billingInquireRequest = billcode + "," + orderId;
                        String historyDetail = "";
                        historyDetail += billcode + "#" + desc + "#" + orderId + "#" + transAmount;
                        bundle.putString("billingInquireResponse", billingInquireRequest);
                        bundle.putString("historyDetail", historyDetail);
                        Context context = getContext();
                        Intent payMethodSelectionIntent = new Intent(context, ActivityPaymentDetail.class);
                        payMethodSelectionIntent.putExtras(bundle);
                        startActivity(payMethodSelectionIntent);
                        paymentStarted = true;
                    }else{
                        // Failures in this branch are caught here, so paymentStarted stays false
                        // and the next matching page event tries again.
                        try {
                            FragmentActivity act = getActivity();
                            Intent intent = new Intent(act, ActivityPaymentMethodSelection.class);
                            intent.putExtra("paymentType", "");
                            intent.putExtra("serviceType", "51");
                            intent.putExtra("", data);
                            intent.putExtra("sumAmount", Integer.parseInt(data.transAmount));
                            String billingInquireRequest = billcode + "," + orderId;
                            String historyDetail = "";
                            historyDetail += billcode + "#" + desc + "#" + orderId + "#" + transAmount;
                            intent.putExtra("billingInquireResponse", billingInquireRequest);
                            intent.putExtra("historyDetail", historyDetail);
                            startActivity(intent);
                            paymentStarted = true;
                        } catch (Exception ex) {
                        }
                    }
                }else{
                    // Any page that is not a matching wait page clears the flag. After navigating
                    // away, a later return to the wait page starts a new payment.
                    paymentStarted = false;
                }
            }catch (Exception ex){}
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppHelper.logConcatStrings("-----onPageStarted-----: ", url, "");
            super.onPageStarted(view, url, favicon);
            try {
                String _url = String.valueOf(url);
                // Unlike onPageFinished, this path does not check the wallet channel and always
                // opens ActivityPaymentDetail with WALLET preselected.
                if (_url.contains("vbi-wait-payment") && !paymentStarted && isPartnerPage(_url)){
                    String billcode = WalletUtils.getQueryParamValue(_url, "Billcode");
                    String merchantCode = WalletUtils.getQueryParamValue(_url, "Merchant_code");
                    String orderId = WalletUtils.getQueryParamValue(_url, "Order_id");
                    String transAmount = WalletUtils.getQueryParamValue(_url, "Trans_amount");
                    String desc = WalletUtils.getQueryParamValue(_url, "Desc");

                    VbiData data = new VbiData();
                    data.billcode = billcode;
                    data.merchantCode = merchantCode;
                    data.orderId = orderId;
                    data.transAmount = transAmount;
                    data.name = desc;

                    Bundle bundle = new Bundle();
                    bundle.putString("paymentType", "");
                    bundle.putString("serviceType", "51");
                    bundle.putSerializable("", data);
                    bundle.putString("bankName", "");
                    bundle.putBoolean("isWallet", true);
                    bundle.putString("paymentSelected", "WALLET");
                    bundle.putInt("channelId", 1);
                    bundle.putInt("sumAmount", Integer.parseInt(data.transAmount));
                    String billingInquireRequest = billcode + "," + orderId;
                    String historyDetail = "";
                    historyDetail += billcode + "#" + desc + "#" + orderId + "#" + transAmount;
                    bundle.putString("billingInquireResponse", billingInquireRequest);
                    bundle.putString("historyDetail", historyDetail);
                    Context context = getContext();
                    Intent payMethodSelectionIntent = new Intent(context, ActivityPaymentDetail.class);
                    payMethodSelectionIntent.putExtras(bundle);
                    startActivity(payMethodSelectionIntent);
                    paymentStarted = true;
                }else{
                    paymentStarted = false;
                }
            }catch (Exception ex){
                // On any failure, such as an amount that is not an int, the method returns without
                // setting the flag.
                return;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Only logs the current page URL and leaves the navigation decision to the default
            // handling; detection happens in the page callbacks instead.
            Log.e("", "-----shouldOverrideUrlLoading-----: " + view.getUrl());
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * Has no overrides, so chrome events get WebChromeClient's default behaviour.
     */
    private class VbiWebChromeClient extends WebChromeClient {
        private VbiWebChromeClient() {
        }
    }
}
