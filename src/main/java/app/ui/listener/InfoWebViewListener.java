/*
 * Ties an AdvancedWebView's page events to the held OnlineDetailActivity, so that its progress
 * dialog is up only while a page loads. Because the finish path and the error path both hide the
 * dialog, a load that fails does not leave it showing. Download requests and external-page
 * requests get empty handlers and change nothing on screen.
 */
package app.ui.listener;

import android.graphics.Bitmap;

import com.briveren.tnvn.ui.activity.OnlineDetailActivity;

import im.delight.android.webview.AdvancedWebView;

import app.dialog.AppUtils;

/**
 * Toggles OnlineDetailActivity's loader: the (url, favicon) callback shows it; the error and single-url
 * callbacks hide it.
 */
public class InfoWebViewListener implements AdvancedWebView.Listener {
    public final OnlineDetailActivity activity;

    public InfoWebViewListener(OnlineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        String message = "onPageError     errorCode " + errorCode + "   description " + description + "   failingUrl  " + failingUrl;
        AppUtils.doNothing();
        this.activity.hideProgressDialog();
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        this.activity.showProgressDialog();
    }

    @Override
    public void onPageFinished(String url) {
        String message = "onPageFinished     " + url;
        AppUtils.doNothing();
        this.activity.hideProgressDialog();
    }

    @Override
    public void onExternalPageRequest(String url) {
    }
}
