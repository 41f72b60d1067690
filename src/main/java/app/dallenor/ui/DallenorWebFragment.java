/*
 * Hosts the partner's web flow in a WebView and hands its payment step over to the wallet's own
 * payment sheet. onCreateView builds the view once, caches it and reads the start URL from the
 * "URL" argument. The first onResume then loads a page. Logged-in users go through RedirectTask
 * first, which may replace that URL with one returned by the server. DallenorWebViewClient watches
 * each page start, and on the partner payment URL it reads the query parameters into DallenorData
 * and stacks PaymentMethodFragment over the WebView. handleBack lets the host send Back presses
 * into the WebView's history.
 */
package app.dallenor.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.res2.R;
import app.session.SessionManager2;
import app.ui.sheet.PaymentMethodFragment;
import app.util.AppHelper;
import app.util2.WalletUtils;
import app.common.dialog.loading.LoadingDialog;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.VNTaxiServiceCommon;

import java.lang.reflect.Type;

import app.json.JsonParser;

public class DallenorWebFragment extends Fragment {
    public WebView webView;
    /**
     * Starts empty, is set from the "URL" argument in onCreateView, and may be overwritten by the
     * redirect URL before the first load.
     */
    public String url = "";
    /**
     * Stops the payment sheet from being stacked twice while the payment URL is still the latest
     * page to start; any other page start resets it.
     */
    public boolean paymentStarted = false;

    /**
     * Cached so that when the fragment's view is created again, the same WebView and its history
     * are returned instead of a new page.
     */
    public View rootView;

    /**
     * Makes the initial load run only on the first resume; returning from the payment sheet or
     * from the background does not reload the page.
     */
    public boolean urlLoaded = false;
    public SessionManager2 session;

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onCreateView having already set webView and url, which the fragment lifecycle
        // guarantees before onResume.
        if (!urlLoaded) {
            urlLoaded = true;
            session = SessionManager2.getInstance(getActivity());

            // Logged-in users first ask the server for a redirect URL
            if (session.isLoggedIn()) {
                UrlRequest urlRequest = new UrlRequest();
                urlRequest.setServiceCode("53");
                urlRequest.setServiceProviderCode("DALLENOR");
                urlRequest.setPhoneNumber(session.getPhone());
                urlRequest.setEmail(session.getEmail());
                new RedirectTask(urlRequest).execute();
            } else {
                webView.loadUrl(this.url);
            }
        }
    }

    /**
     * Returns true when a history step was taken, so the caller knows the Back press was consumed;
     * false means the WebView is at its first page and the host should handle Back.
     */
    public boolean handleBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            View view = inflater.inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.dallenor_fragment_main, container, false);
            view.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
            view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            webView = view.findViewById(R.id.webkit);
            AppHelper.setDefaultChromeClient(webView);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new DallenorWebViewClient());
            webView.setWebChromeClient(new DallenorChromeClient());
            this.url = getArguments().getString("URL");
            rootView = view;
        }
        return rootView;
    }

    public static void loadPage(DallenorWebFragment fragment) {
        fragment.webView.loadUrl(fragment.url);
    }

    /**
     * Runs the redirect lookup off the main thread and always ends by loading a page. It shows a
     * loading dialog before the call, and afterwards it either swaps in the server's redirect URL
     * or keeps the original one.
     */
    public class RedirectTask extends AsyncTask<String, String, String> {
        /**
         * Built when the task is constructed, so it is tied to the activity the fragment has at
         * that moment.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public UrlRequest request;

        public RedirectTask(final UrlRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            return VNTaxiServiceCommon.getUriRedirect(request);
        }

        @Override
        public void onPostExecute(String response) {
            loadingDialog.dismiss();
            boolean isRes = response != null;

            // A null or empty response skips parsing and the original URL is loaded.
            // "".equalsIgnoreCase(null) is false, so evaluating both sides with & cannot throw.
            if ((!"".equalsIgnoreCase(response)) & isRes) {
                UrlResponse urlRes = null;
                try {
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a plain
                    // cast of the parsed object to UrlResponse.
                    urlRes = com.google.gson.internal.Primitives.wrap(UrlResponse.class).cast(new JsonParser().fromJson(response, (Type) UrlResponse.class));
                    // Only error code "00" is accepted; any other code leaves url untouched.
                    if (urlRes != null && urlRes.getErrorCode() != null && urlRes.getErrorCode().equalsIgnoreCase("00")) {
                        // The response's data field is parsed a second time into UrlResponseData
                        // to reach the redirect URL.
                        UrlResponseData urlResData = new JsonParser().fromJson(urlRes.getData(), UrlResponseData.class);
                        url = urlResData.redirectURL;
                    }
                } catch (Exception ex) {
                }
            }
            // Runs on every outcome, so parse failures, which the empty catch swallows, and
            // rejected responses still load the original "URL" argument.
            loadPage(DallenorWebFragment.this);
        }
    }

    public class DallenorWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppHelper.logConcatStrings("-----onPageStarted-----: ", url, "DALLENOR");
            super.onPageStarted(view, url, favicon);

            try {
                // String.valueOf turns a null URL into "null", so the startsWith check below
                // cannot throw.
                String strUrl = String.valueOf(url);

                // The partner's payment page is replaced by the wallet's own payment screen
                if (strUrl.startsWith("https://partner.example/payment?") && !paymentStarted) {
                    String billCode = WalletUtils.getQueryParamValue(strUrl, "billcode");
                    String merchantCode = WalletUtils.getQueryParamValue(strUrl, "merchant_code");
                    String orderId = WalletUtils.getQueryParamValue(strUrl, "order_id");
                    String transAmount = WalletUtils.getQueryParamValue(strUrl, "trans_amount");

                    DallenorData dallenorData = new DallenorData();
                    dallenorData.billcode = billCode;
                    dallenorData.merchantCode = merchantCode;
                    dallenorData.orderId = orderId;
                    dallenorData.transAmount = transAmount;

                    Bundle bundle = new Bundle();
                    PaymentMethodFragment paymentMethodFragment = new PaymentMethodFragment();
                    bundle.putString("paymentType", "DALLENOR");
                    bundle.putString("serviceType", "53");
                    bundle.putSerializable("dallenor", dallenorData);
                    // trans_amount must be a plain integer (e.g. "150000" gives sumAmount 150000).
                    // If it is missing or not numeric, parseInt throws, the catch below swallows
                    // it, no sheet opens and paymentStarted keeps its old value.
                    bundle.putInt("sumAmount", Integer.parseInt(dallenorData.transAmount));
                    paymentMethodFragment.setArguments(bundle);

                    // If the fragment is detached, the transaction is skipped, but paymentStarted
                    // is still set to true below.
                    if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.addToBackStack(PaymentMethodFragment.class.getName());
                        // add rather than replace keeps this fragment and its WebView alive
                        // beneath the sheet, and the back-stack entry lets Back pop the sheet off
                        // again.
                        fragmentTransaction.add(R.id.fragment, paymentMethodFragment, null);
                        fragmentTransaction.commit();
                    }

                    paymentStarted = true;
                } else {
                    paymentStarted = false;
                }
            } catch (Exception ex) {
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppHelper.logConcatStrings("-----onPageFinished-----: ", url, "DALLENOR");
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Logs the WebView's current page, not the requested URL; returning super's false lets
            // the WebView load the request itself.
            Log.e("DALLENOR", AppHelper.newBuilderFromString("-----shouldOverrideUrlLoading-----: ").append(view.getUrl()).toString());
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * Has no overrides; because it is set after the AppHelper call, it replaces any chrome client
     * that call installed with default behaviour.
     */
    public class DallenorChromeClient extends WebChromeClient {

    }
}
