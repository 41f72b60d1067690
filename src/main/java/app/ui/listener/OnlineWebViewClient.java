/*
 * WebViewClient for OnlineDetailActivity that keeps nothing from the activity and has an empty
 * onPageFinished override.
 */
package app.ui.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.tnvn.ui.activity.OnlineDetailActivity;

public class OnlineWebViewClient extends WebViewClient {
    public OnlineWebViewClient(OnlineDetailActivity activity) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
