/*
 * Hosts a WebView that opens the URL passed in the "url" extra once location access has been
 * sorted out. onCreate configures the view, then either asks for the fine location permission or
 * goes straight to the GPS settings check. The permission answer comes back through
 * onRequestPermissionsResult, which hands it to the chrome client and runs the same check. The
 * page is loaded through loadPage, which loads nothing unless the URL has an http or https scheme.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.ali;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.location.GeolocationChromeClient;
import app.location.GpsSettingsHelper;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.session.SessionManager2;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class AliActivity extends BaseActivity {
    public WebView webView;
    public String pageUrl;
    public GeolocationChromeClient chromeClient;
    /**
     * Set from the GPS settings callback; it stays false until a check reports success.
     */
    public boolean locationGranted = false;

    public final void loadPage() {
        if (isWebUrl(pageUrl)) {
            webView.loadUrl(pageUrl);
        }
    }

    /**
     * The parsed scheme is compared case-insensitively, so "HTTPS" passes, while a null URL, a
     * string with no scheme, or a "file" or "javascript" scheme returns false.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1001 the page is loaded whether the result is OK or not; other request
        // codes do nothing here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                loadPage();
            }
        } else if (requestCode == 1001) {
            loadPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_ali);
        SessionManager2.getInstance(this);

        pageUrl = getIntent().getStringExtra("url");

        webView = this.findViewById(ViewIds.bookingView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setGeolocationEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // Geolocation permissions granted inside the WebView are stored under the app's private
        // files directory.
        settings.setGeolocationDatabasePath(this.getFilesDir().getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        // chromeClient has to be assigned before the permission request below, because
        // onRequestPermissionsResult calls it without a null check.
        chromeClient = new GeolocationChromeClient(webView, this);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebViewClient());

        // Without fine location permission the system prompt is shown with request code 101 and
        // loading waits for its answer; with the permission already held, the GPS settings check
        // runs at once.
        if (ContextCompat.checkSelfPermission(AliActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AliActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
        } else {
            GpsSettingsHelper gpsSettingsHelper = new GpsSettingsHelper(this);
            gpsSettingsHelper.checkLocationSettings(new GpsSettingsHelper.GpsStateCallback() {
                @Override
                public void onResult(boolean granted) {
                    locationGranted = granted;
                    if (granted) {
                        loadPage();
                    }
                }
            });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The GPS check runs whatever the user answered and whatever the request code, so a denied
        // permission still reaches the settings check, and the page loads only if that check
        // reports granted.
        chromeClient.onPermissionResult(requestCode, grantResults);
        new GpsSettingsHelper(AliActivity.this).checkLocationSettings(new GpsSettingsHelper.GpsStateCallback() {
            @Override
            public void onResult(boolean granted) {
                locationGranted = granted;
                if (granted) {
                    loadPage();
                }
            }
        });
    }
}
