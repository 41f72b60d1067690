/*
 * Shows a booking detail page in a WebView: the "BILLCODE" extra is appended to a fixed booking
 * address, and the page loads with JavaScript and DOM storage turned on.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

public class DallenorActivityDetail extends BaseActivity {
    public WebView webView;
    public String bookingUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.view_show_dallenor_bill_detail);
        // The launching intent must carry extras holding a "BILLCODE" string, whose value becomes
        // the id query parameter of the loaded page.
        bookingUrl = AppHelper
                .concatTwoStrings("https://travel.example/viewBooking?id=",getIntent().getExtras().getString("BILLCODE"));

        ((ImageView) findViewById(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header back icon reuses the activity's normal back handling, so both ways
                // out behave the same.
                onBackPressed();
            }
        });
        webView = (WebView) findViewById(ViewIds.webkit);
        AppHelper.setDefaultChromeClient(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bookingUrl);
    }
}
