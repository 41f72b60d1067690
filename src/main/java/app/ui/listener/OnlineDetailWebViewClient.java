/*
 * Ties an AdvancedWebView's page lifecycle to the online detail activity's progress dialog: the
 * dialog is shown when a page starts and hidden when the page finishes or fails. External page
 * requests and download requests are left without any handling.
 */
package app.ui.listener;

import android.graphics.Bitmap;

import com.briveren.tnvn.ui.activity.OnlineDetailActivity;

import im.delight.android.webview.AdvancedWebView;

import app.dialog.AppUtils;

public class OnlineDetailWebViewClient implements AdvancedWebView.Listener {
    public final OnlineDetailActivity activity;

    public OnlineDetailWebViewClient(OnlineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(String url) {
        String message = "onPageFinished     " + url;
        AppUtils.doNothing();
        // Hiding here and again in onPageError means the dialog comes down whether the load
        // succeeds or fails.
        activity.hideProgressDialog();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        activity.showProgressDialog();
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        String message = "onPageError     errorCode " + errorCode + "   description " + description + "   failingUrl  " + failingUrl;
        AppUtils.doNothing();
        // Without this call, a failed load would leave the progress dialog on screen, because
        // onPageFinished is the only other place that hides it.
        activity.hideProgressDialog();
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }
}
