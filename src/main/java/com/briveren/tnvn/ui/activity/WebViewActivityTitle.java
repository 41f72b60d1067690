/*
 * Shows a web page under a title bar, taking the address from "key_web_url" and the title text
 * from "key_title". onCreate binds the layout through data binding and gives the back button a
 * finish action. It then sets up the WebView with the same settings and scheme rule as the plain
 * web screen, but hands navigation to TitleWebViewClient. The system back key clears the WebView
 * cache and all cookies before finishing, while the on-screen button only finishes.
 */
package com.briveren.tnvn.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.briveren.tnvn.R;

import androidx.databinding.DataBindingUtil;

import app.ui.base.CoreActivity;
import app.ui.binding2.WebViewBinding;
import app.ui.listener.TitleWebViewClient;
import app.util.AppHelper;
import org.apache.commons.lang3.StringUtils;

public class WebViewActivityTitle extends CoreActivity
{
    //Khai báo control
    public WebViewBinding binding;

    //Khai báo biến
    public String webUrl;
    public String title;
    
    /**
     * Khởi tạo màn hình
     * @param savedInstanceState trạng thái trước đó của màn hình
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Khởi tạo biến
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview_title);

        //Đăng ký sự kiện
        binding.backButton.setOnClickListener(view -> finish());

        //Lấy dữ liệu truyền vào
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("key_web_url");
        title = intent.getStringExtra("key_title");

        //Nạp dữ liệu ban đầu
        String url = webUrl;

        if (!StringUtils.isEmpty(url)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.webView.getSettings().setSafeBrowsingEnabled(false);
            }
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.getSettings().setUseWideViewPort(true);
            binding.webView.getSettings().setLoadWithOverviewMode(true);
            binding.webView.getSettings().setSupportZoom(true);
            binding.webView.getSettings().setBuiltInZoomControls(true);
            binding.webView.getSettings().setDisplayZoomControls(false);
            binding.webView.getSettings().setDomStorageEnabled(true);
            AppHelper.setDefaultChromeClient(binding.webView);
            // Link handling and certificate errors here follow TitleWebViewClient, which receives
            // this activity, not the inline client of the plain web screen.
            binding.webView.setWebViewClient(new TitleWebViewClient(this));
            if (url.contains("http://") || url.contains("https://")) {
                binding.webView.loadUrl(url);
            } else {
                binding.webView.loadUrl(AppHelper.concat("http://www.", url));
            }
        }

        //Hiển thị thông tin
        binding.title.setText(title);
    }

    /**
     * Trả về layout của màn hình
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_title;
    }

    @Override
    public void onBackPressed() {
        binding.webView.clearCache(true);
        // CookieSyncManager.createInstance is the set-up that older platform versions need before
        // CookieManager is used.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        // finish is called directly, so this back key never steps through WebView history.
        finish();
    }
}
