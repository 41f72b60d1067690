/*
 * Hosts a shop web page inside a WebView and hands order links from it over to the native payment
 * screens. On creation the activity sets up the WebView and starts ShopUrlTask, which sends the
 * session phone and name to inquireBillByServiceCode, then loads the URL it returns and keeps that
 * URL's host in shopHost. ShopWebViewClient watches navigation: a link on that same host
 * containing "?orderid" is not loaded but starts OrderInquireTask instead. OrderInquireTask
 * inquires the order, then opens the payment detail screen when the wallet channel is enabled, or
 * the payment method selection screen when it is not. Both tasks show the shared loading dialog
 * before their work and hide it afterwards, and an empty response or any exception while handling
 * it ends in a one-button system error dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnshop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.lang.reflect.Type;

import app.ui.dialog4.OneButtonDialog;
import app.api.listener.EmptyClickListener;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.util2.FenbeNoApi;
import app.res2.ViewIds;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.util.AppHelper;
import app.common.dialog.loading.LoadingDialog;
import app.data.local.prefs.JsonUtils;
import app.json.JsonParser;
import org.json.JSONException;
import org.json.JSONObject;
import app.text.StringUtils;

public class UIV3VNShopHome extends BaseActivity {
    public WebView webView;
    public LoadingDialog loadingDialog;
    public UIV3NavigationBar navigationBar;
    public SessionManager2 userInfo;
    /**
     * Host of the URL that ShopUrlTask loaded; it stays null until that task succeeds, so no link
     * counts as a shop link before then.
     */
    private String shopHost;

    /**
     * Compares only hosts, ignoring letter case, so scheme, port, path and query play no part.
     * Returns false when either side is null, for example for a URL with no host or before
     * shopHost is set.
     */
    private boolean isShopUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && shopHost != null && host.equalsIgnoreCase(shopHost);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests dark status bar icons, suited to a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_vn_shop_home);
        userInfo = SessionManager2.getInstance(this);
        loadingDialog = new LoadingDialog(this);
        webView = (WebView) findViewById(ViewIds.webview);
        // JavaScript and DOM storage are switched on so the shop pages can run their scripts and
        // keep local state.
        AppHelper.setDefaultChromeClient(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The custom client has to be in place before the first page loads, or order links would
        // open inside the WebView instead of starting a payment.
        webView.setWebViewClient(new ShopWebViewClient());

        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setTittle("Mua hàng VNSHOP");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Nothing is loaded until this task returns a URL, so the WebView stays blank until then.
        new ShopUrlTask().execute();
    }

    // Web View Client
    public class ShopWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("MyLog", "Click on any interlink on webview that time you got url :-" + url);
            // Order links on the shop host carry the order id after '='; they open the payment flow instead
            if (url.contains("?orderid") && isShopUrl(url)) {
                // Example: a link ending in "?orderid=123" splits into two parts and orders[1] is
                // "123". The id is the text after the first '=' and before any later '='.
                String[] orders = url.split("=");
                String orderid = orders[1];
                // The inquiry runs in the background, and its result opens a payment screen rather
                // than a page in this WebView.
                new OrderInquireTask(orderid).execute();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i("MyLog", "Your current url when webpage loading.." + url);
            // Uses the same loading dialog as the two tasks, shown at the start of each page load
            // and hidden at its end.
            loadingDialog.showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("MyLog", "Your current url when webpage loading.. finish" + url);
            loadingDialog.hideLoading();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    // Get url task
    public class ShopUrlTask extends AsyncTask<String, Integer, String> {
        /**
         * Builds a JSON body holding the session phone and username and returns the raw response
         * of the GET_URL_VNSHOP inquiry. If a put fails, the request still goes out with whatever
         * fields were already added.
         */
        @Override
        protected String doInBackground(String... strings) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("phone", (Object) UIV3VNShopHome.this.userInfo.getPhone());
                jsonObject.put("name", (Object) UIV3VNShopHome.this.userInfo.getUsername());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return FenbeNoApi.inquireBillByServiceCode(jsonObject.toString(), "VNSHOP", "235", "GET_URL_VNSHOP");
        }

        @Override
        protected void onPostExecute(String jsonResponse) {
            super.onPostExecute(jsonResponse);
            loadingDialog.hideLoading();
            // With a null or empty response the error dialog appears and no page is ever loaded.
            if ((jsonResponse == null) || ("".equalsIgnoreCase(jsonResponse))) {
                OneButtonDialog dialog = new OneButtonDialog(UIV3VNShopHome.this);
                dialog.setTitleText("");
                dialog.setMessageText(UIV3VNShopHome.this.getString(StringIds.text_alert_system_error));
                dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListener()));
                dialog.showDialog();
            } else {
                try {
                    JsonParser jsonParser = new JsonParser();
                    // The URL response is parsed into the same InquirePartnerElectricResponse type
                    // as the order inquiry, and its options field carries the URL to open.
                    Object objResponse = jsonParser.parse(jsonResponse, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse inquirePartnerElectricResponse = JsonUtils.wrap(InquirePartnerElectricResponse.class).cast(objResponse);
                    String url = inquirePartnerElectricResponse.getOptions();
                    // The host is stored before the page loads, so links on the very first page
                    // can already be recognised as shop links.
                    shopHost = Uri.parse(url).getHost();
                    webView.loadUrl(url);
                } catch (Exception ex) {
                    // System Error
                    OneButtonDialog dialog = new OneButtonDialog(UIV3VNShopHome.this);
                    // Reached on any exception while parsing the response, reading the URL or
                    // starting the load.
                    dialog.setTitleText("");
                    dialog.setMessageText(UIV3VNShopHome.this.getString(StringIds.text_alert_system_error));
                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListener()));
                    dialog.showDialog();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is already visible while
            // the request is in flight.
            loadingDialog.showLoading();
        }
    }

    /**
     * Carries the order id taken from an intercepted link and turns the order inquiry into a
     * payment screen launch.
     */
    public class OrderInquireTask extends AsyncTask<String, Integer, String> {
        public String orderId;

        public OrderInquireTask(String orderId) {
            this.orderId = orderId;
        }

        @Override
        protected String doInBackground(String... args) {
            // Unlike ShopUrlTask, the request body is the bare order id rather than a JSON object.
            return FenbeNoApi.inquireBillByServiceCode(orderId, "VNSHOP", "235", "INQUIRE");
        }

        @Override
        protected void onPostExecute(String jsonResponse) {
            super.onPostExecute(jsonResponse);
            loadingDialog.hideLoading();
            if ((jsonResponse == null) | ("".equalsIgnoreCase(jsonResponse))) {
                OneButtonDialog dialog = new OneButtonDialog(UIV3VNShopHome.this);
                dialog.setTitleText("");
                dialog.setMessageText(UIV3VNShopHome.this.getString(StringIds.text_alert_system_error));
                dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListener()));
                dialog.showDialog();
            } else {
                try {
                    JsonParser jsonParser = new JsonParser();
                    Object objResponse = jsonParser.parse(jsonResponse, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse inquirePartnerElectricResponse = JsonUtils.wrap(InquirePartnerElectricResponse.class).cast(objResponse);
                    // Example: order id "123" gives "235#123".
                    String historyDetail = "235" + "#" + orderId + "" + "";
                    // With the wallet channel enabled, the user goes straight to
                    // ActivityPaymentDetail with the wallet already chosen (isWallet true,
                    // paymentSelected WALLET, channelId 1, empty bankName). Otherwise the user has
                    // to pick a payment method first.
                    if (WalletUtils.isWalletChannelEnabled(UIV3VNShopHome.this)) {
                        Bundle bundle = new Bundle();
                        // The bill amount must be a whole number within int range. A decimal,
                        // empty or oversized amount throws NumberFormatException, and the catch
                        // below turns that into the system error dialog.
                        bundle.putInt("sumAmount", Integer.parseInt(inquirePartnerElectricResponse.getBillAmount()));
                        bundle.putString("serviceType", "235");
                        bundle.putString("billingInquireResponse", inquirePartnerElectricResponse.getInquireId());
                        bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                        bundle.putString("orderid", orderId);
                        bundle.putString("historyDetail", historyDetail);
                        bundle.putString("paymentType", "VNSHOP");
                        bundle.putString("bankName", "");
                        bundle.putBoolean("isWallet", true);
                        bundle.putString("paymentSelected", "WALLET");
                        bundle.putInt("channelId", 1);
                        Intent intent = new Intent(UIV3VNShopHome.this, ActivityPaymentDetail.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // Sends the same keys as the wallet bundle, minus the ones that preselect
                        // a payment method.
                        Intent intent = new Intent(UIV3VNShopHome.this, ActivityPaymentMethodSelection.class);
                        intent.putExtra("sumAmount", Integer.parseInt(inquirePartnerElectricResponse.getBillAmount()));
                        intent.putExtra("serviceType", "235");
                        intent.putExtra("billingInquireResponse", inquirePartnerElectricResponse.getInquireId());
                        intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                        intent.putExtra("orderid", orderId);
                        intent.putExtra("historyDetail", historyDetail);
                        intent.putExtra("paymentType", "VNSHOP");
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    // System Error
                    OneButtonDialog dialog = new OneButtonDialog(UIV3VNShopHome.this);
                    // Reached on a parse failure, a bad amount or an exception while starting the
                    // next screen.
                    dialog.setTitleText("");
                    dialog.setMessageText(UIV3VNShopHome.this.getString(StringIds.text_alert_system_error));
                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListener()));
                    dialog.showDialog();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the loading dialog before the inquiry; onPostExecute hides it whatever the
            // outcome.
            loadingDialog.showLoading();
        }
    }
}
