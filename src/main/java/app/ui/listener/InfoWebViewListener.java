package app.ui.listener;

import android.graphics.Bitmap;

import com.briveren.tnvn.ui.activity.InfoActivity;

import im.delight.android.webview.AdvancedWebView;

import app.dialog.AppUtils;

/**
 * Toggles InfoActivity's loader: the (url, favicon) callback shows it; the error and single-url
 * callbacks hide it.
 */
public class InfoWebViewListener implements AdvancedWebView.d {
    public final InfoActivity activity;

    public InfoWebViewListener(InfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Hiding here too keeps the loader from staying up after a failed load.
     */
    @Override
    public void a(int errorCode, String description, String failingUrl) {
        String message = "onPageError     errorCode " + errorCode + "   description " + description + "   failingUrl  " + failingUrl;
        AppUtils.doNothing();
        this.activity.hideLoading();
    }

    @Override
    public void a(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void a(String url, Bitmap favicon) {
        this.activity.showLoading();
    }

    @Override
    public void a(String url) {
        String message = "onPageFinished     " + url;
        AppUtils.doNothing();
        this.activity.hideLoading();
    }

    @Override
    public void b(String url) {
    }
}
