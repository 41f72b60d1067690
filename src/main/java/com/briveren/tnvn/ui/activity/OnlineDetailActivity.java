/*
 * Opens one of three online education pages in an AdvancedWebView, chosen by the "TYPE_DATA" extra
 * and signed in with the "TOKEN_VIVAS" extra. onCreate picks the URL and header title from the
 * type, configures the view with caching off, attaches its clients and loads the page. Pause,
 * resume and destroy are forwarded so the web view follows the activity's lifecycle.
 */
package com.briveren.tnvn.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.base.CoreActivity;
import app.network2.ApiUrls;
import app.ui.listener.OnlineDetailChromeClient;
import app.ui.listener.OnlineDetailWebViewClient;
import app.ui.listener.OnlineWebViewClient;
import app.dialog.AppUtils;

import com.briveren.tnvn.R;

import im.delight.android.webview.AdvancedWebView;

public class OnlineDetailActivity extends CoreActivity implements View.OnClickListener {
    public RelativeLayout rltBack;
    public TextView headerName;
    public AdvancedWebView mWebView;
    /**
     * Values 1, 2 and 3 each pick a page. 0, the default when the extra is missing, leaves the web
     * view unconfigured and empty.
     */
    public int type;
    public String url = "";
    public String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_detail;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getIntExtra("TYPE_DATA", 0);
        token = intent.getStringExtra("TOKEN_VIVAS");

        rltBack.setOnClickListener(this);
        if (type != 0) {
            switch (type) {
                case 1:
                    // The token sits between the domain and a redirect query parameter, so
                    // ApiUrls.eduDomain must end where the token belongs, and a missing token is
                    // appended as the text "null". Type 2, for example, yields eduDomain + token +
                    // "&redirect_url=/cuoc-thi/index?app=mobile".
                    url = ApiUrls.eduDomain + token+"&redirect_url=/course/index?app=mobile";
                    headerName.setText(getResources().getString(R.string.strhoctrutuyen));
                    break;
                case 2:
                    url = ApiUrls.eduDomain + token+"&redirect_url=/cuoc-thi/index?app=mobile";
                    headerName.setText(getResources().getString(R.string.strthitrutuyen));
                    break;
                case 3:
                    url = ApiUrls.eduDomain + token+"&redirect_url=/report/index?app=mobile";
                    headerName.setText(getResources().getString(R.string.strbangxephang));
                    break;
                // Any other non-zero type, such as 4, keeps the header text unchanged and loads an
                // empty URL.
                default:
                    url = "";
                    break;
            }
            String logText = "url edu:  " + url;
            AppUtils.doNothing();
            WebSettings webSettings = mWebView.getSettings();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mWebView.getSettings().setSafeBrowsingEnabled(true);
            }
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setSupportZoom(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            // With app cache off and LOAD_NO_CACHE, every page load goes to the network.
            webSettings.setAppCacheEnabled(false);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setMediaPlaybackRequiresUserGesture(false);

            String newUA = webSettings.getUserAgentString();
            String currentUA;
            if (newUA != null) {
                currentUA = "    " + newUA;
            }
            // Location access and mixed HTTP content stay off, while first- and third-party
            // cookies are accepted so the session carries across pages.
            mWebView.setGeolocationEnabled(false);
            mWebView.setMixedContentAllowed(false);
            mWebView.setCookiesEnabled(true);
            mWebView.setThirdPartyCookiesEnabled(true);
            mWebView.setWebViewClient(new OnlineWebViewClient(this));
            mWebView.setWebChromeClient(new OnlineDetailChromeClient(this));
            mWebView.setListener(this, new OnlineDetailWebViewClient(this));
            mWebView.setMixedContentAllowed(false);
            mWebView.loadUrl(url);
        }


    }

    /**
     * The back arrow goes through onBackPressed, so it behaves like the system back key.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rltBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    /**
     * The web view must be bound even when no page was loaded, because these forwards run for
     * every type.
     */
    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView.onDestroy();
    }
}
