/*
 * Shows a promotion page in a WebView with a bottom button whose role depends on the intent
 * extras. The page comes from the URL extra unless a promotion is passed, in which case the
 * promotion's description is loaded instead. With no ACTION, the button appears only for a
 * promotion and opens EnterCodeActivity for a result, and a RESULT_OK reply closes this screen
 * with RESULT_OK too. With TOPUP, VNTRIP or DALLENOR, the button opens the matching activity and
 * finishes this one, and DALLENOR takes its URL from the cached service config.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

import com.google.gson.Gson;

import app.res2.StringIds;
import app.res2.StyleRes;
import app.res2.ViewIds;
import app.res2.LayoutRes;

import app.util.AppHelper;

public class PromotionActivityWebview extends BaseActivity {
    public ArrayList<VoucherConfigDetail> promotions;
    public VoucherConfigDetail promotion;
    DecimalFormat decimalFormat = new DecimalFormat("###,###");
    public String title = "";
    public String action = "";

    public String url;
    public WebView webView;
    public View continueLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        promotions = (ArrayList<VoucherConfigDetail>) getIntent().getExtras().getSerializable("promotions");
        promotion = (VoucherConfigDetail) getIntent().getExtras().getSerializable("promotion");
        setContentView(LayoutRes.promotion_activity_webview);

        url = getIntent().getExtras().getString("URL");
        // getString returns null when an extra is absent; every later test calls
        // TextUtils.isEmpty, which treats null and empty alike, before any equalsIgnoreCase on
        // action.
        action = getIntent().getExtras().getString("ACTION");
        String btnTitle = getIntent().getExtras().getString("BUTTON_TITLE");
        String tmpTitle = getIntent().getExtras().getString("TITLE");

        // A promotion overrides the URL extra, and its description is used as the page address.
        if (promotion != null) {
            url = promotion.getDescription();
        }

        // Falls back to the fixed Khuyến mãi title unless a non-empty TITLE extra is given.
        title = "Khuyến mãi";
        if (!TextUtils.isEmpty(tmpTitle)) {
            title = tmpTitle;
        }
        findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView titleText = findViewById(ViewIds.tvTitle);
        titleText.setText(title);

        // JavaScript and DOM storage are on for the page, and the custom client decides how
        // certificate errors and link clicks are handled.
        webView = (WebView) findViewById(ViewIds.webkit);
        AppHelper.setDefaultChromeClient(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new PromotionWebViewClient());
        continueLayout = findViewById(ViewIds.llContinue);
        Button btnContinue = findViewById(ViewIds.bthContinue);

        // Without ACTION, a promotion forces the label Tham gia over any BUTTON_TITLE extra; with
        // no promotion the row is hidden and the label, though set, is not seen.
        if (TextUtils.isEmpty(action)) {
            if (promotion != null) {
                continueLayout.setVisibility(View.VISIBLE);
                btnTitle = "Tham gia";

            } else {
                continueLayout.setVisibility(View.GONE);
            }

            btnContinue.setText(btnTitle);
        } else {
            // A BUTTON_TITLE extra wins; otherwise the label comes from the action, compared
            // case-insensitively. An unknown action with no title leaves the label empty, which
            // hides the row below.
            if (TextUtils.isEmpty(btnTitle)) {
                if (action.equalsIgnoreCase("TOPUP")) {
                    btnTitle = "Nạp Mobile Money";
                } else if (action.equalsIgnoreCase("VNTRIP")) {
                    btnTitle = "Đặt phòng ngay";
                } else if (action.toUpperCase().equalsIgnoreCase("DALLENOR")) {
                    btnTitle = "Mua vé máy bay";
                }
            }
            if (TextUtils.isEmpty(btnTitle)) {
                continueLayout.setVisibility(View.GONE);
            } else {
                continueLayout.setVisibility(View.VISIBLE);
            }
            btnContinue.setText(btnTitle);
        }

        findViewById(ViewIds.bthContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Click handling follows the label logic: no action opens EnterCodeActivity when a
                // promotion exists and does nothing otherwise, while a known action picks its
                // target activity.
                if (TextUtils.isEmpty(action)) {


                    if (promotion != null) {
                        Intent intent = new Intent(PromotionActivityWebview.this, EnterCodeActivity.class);

                        Bundle bundle = new Bundle();

                        bundle.putSerializable("promotions", promotions);
                        if (promotion != null) {
                            bundle.putSerializable("promotion", promotion);
                        }
                        intent.putExtras(bundle);
                        // Request code 100 is the one onActivityResult checks.
                        startActivityForResult(intent, 100);

                    }
                } else {
                    // targetIntent stays null for an unknown action or when no usable DALLENOR
                    // config is found, and then the click does nothing.
                    Intent targetIntent = null;
                    if (action.equalsIgnoreCase("TOPUP"))

                    {
                        targetIntent = new Intent(PromotionActivityWebview.this, TopupActivity.class);
                    } else if (action.equalsIgnoreCase("VNTRIP")) {
                        targetIntent = new Intent(PromotionActivityWebview.this, VnTripActivity.class);
                    } else if (action.toUpperCase().equalsIgnoreCase("DALLENOR")) {
                        // Builds the DallenorActivity intent from the cached configService JSON. Any
                        // exception ends the search, leaving targetIntent as it was.
                        try {
                            ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
                            Gson jsonParser = new Gson();
                            // Reads the configService JSON cached in the SDK_VnptWallet
                            // preferences; if the key is absent, Gson returns null for null input
                            // and the checks below skip the search.
                            SharedPreferences preferences = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            String config = preferences.getString("configService", null);
                            configServiceResponse = jsonParser.fromJson(config, ConfigServiceResponse.class);

                            if (configServiceResponse != null) {
                                if (configServiceResponse.getListServiceGroup() != null) {
                                    if (configServiceResponse.getListServiceGroup().size() > 0) {

                                        // A later group with an DALLENOR entry replaces targetIntent,
                                        // so the last such group wins.
                                        for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                                            if (serviceGroup != null && serviceGroup.getListService() != null) {
                                                if (serviceGroup.getListService().size() > 0) {
                                                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                                        if (serviceConfig.getServiceCode().equalsIgnoreCase("DALLENOR")) {
                                                            try {
                                                                if (serviceConfig.getConfig() != null) {
                                                                    DallenorInstance dallenorInstance = new DallenorInstance();
                                                                    // The entry's config is parsed again with Gson into
                                                                    // DallenorInstance, and its url field becomes the
                                                                    // URL extra DallenorActivity receives.
                                                                    dallenorInstance = jsonParser.fromJson(serviceConfig.getConfig(), DallenorInstance.class);
                                                                    targetIntent = new Intent(PromotionActivityWebview.this, DallenorActivity.class);
                                                                    try {
                                                                        // If the config parses to null, this throws and the
                                                                        // exception is swallowed. DallenorActivity then still
                                                                        // starts, but without a URL.
                                                                        targetIntent.putExtra("URL", dallenorInstance.url);
                                                                    } catch (Exception e2) {

                                                                    }
                                                                }
                                                            } catch (Exception e1) {

                                                            }
                                                            // only the first DALLENOR entry of a group is used
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {

                        }
                    }

                    // Starting the target and finishing this screen means back from the target
                    // does not return to the promotion page.
                    if (targetIntent != null) {
                        startActivity(targetIntent);
                        finish();
                    }
                }
            }
        });

        // Loading starts only after the client is installed, so the first page's navigation and
        // certificate errors already go through PromotionWebViewClient.
        webView.loadUrl(url);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 100 passes through: this screen returns RESULT_OK with
        // an empty intent and closes, so its caller sees the same outcome; other replies leave it
        // open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    public class PromotionWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Any certificate error shows a dialog whose only button, labelled Hủy, cancels the
            // request through CancelOnClickListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(PromotionActivityWebview.this, StyleRes.myDialog));
            builder.setMessage(StringIds.notification_error_ssl_cert_invalid);
            DialogInterface.OnClickListener cListener = new CancelOnClickListener(handler);
            builder.setNegativeButton("Hủy", cListener);
            builder.create().show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String tag = "wallet_bank/wallet_bank_list";
            String TAG = "TINEDD";
            int i = url.indexOf(tag);
            Log.i(TAG, "url: " + url + " indexof: " + i);
            if (i >= 0) {
                return true;
            }

            view.loadUrl(url);
            return true;
        }
    }
}
