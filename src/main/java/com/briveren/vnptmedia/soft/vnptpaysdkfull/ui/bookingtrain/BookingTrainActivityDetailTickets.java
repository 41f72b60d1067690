/*
 * Shows either a train ticket document or a fixed help page in a WebView. onCreate reads the "URL"
 * and "IS_PDF" extras. A PDF address is percent-encoded and wrapped in the Google Docs viewer so
 * the page can render it. Otherwise the fixed help address replaces url and the title changes. The
 * custom WebViewClient hands tel: links to the dialer only on the help page, and onBackPressed
 * walks back through WebView history before leaving the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.util.AppHelper;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class BookingTrainActivityDetailTickets extends BaseActivity {
    public WebView webView;
    public String url;
    /**
     * Defaults to true when the extra is absent, so a caller has to pass false explicitly to get
     * the help page.
     */
    public boolean isPdf;

    @Override
    public void onBackPressed() {
        // Pages opened inside the WebView are unwound one at a time, and the activity closes only
        // once the WebView has no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_show_booking_train_detail);
        url = getIntent().getExtras().getString("URL");
        isPdf = getIntent().getBooleanExtra("IS_PDF",true);
        TextView tv = (TextView) findViewById(ViewIds.tvTitle);
        String url2 = url;
        if(isPdf){
            // Uri.encode escapes the ticket URL, so its own ? and & characters stay inside the
            // viewer's url parameter instead of splitting off as separate query parameters.
            url2 = AppHelper.newBuilderFromString("https://docs.google.com/gview?embedded=true&url=").append(Uri.encode(url)).toString();
        }else{
            // The "URL" extra read above is discarded in this mode.
            url = "https://pay.example/bill/help/mua_ve_tau";
            url2 = url;
            tv.setText("Hướng dẫn - hỗ trợ");
        }
        findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView = findViewById(ViewIds.webkit);
        AppHelper.setDefaultChromeClient(webView);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // In PDF mode every link takes the default path, so the tel: check below applies
                // only to the help page.
                if(isPdf){
                    return super.shouldOverrideUrlLoading(view, request);
                }
                if(request.getUrl()!=null && request.getUrl().toString().startsWith("tel:")) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call; returning true keeps the WebView from trying to load the tel:
                    // address itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);

            }
        });
        // JavaScript and DOM storage are enabled for the loaded pages and file access is turned
        // off. Wide viewport with overview mode fits the page to the screen width, and built-in
        // zoom lets the user enlarge it.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.loadUrl(url2);
    }
}
