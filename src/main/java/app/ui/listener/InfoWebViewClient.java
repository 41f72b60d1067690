/*
 * WebViewClient for the online detail screen; it keeps no reference to the activity and overrides
 * onPageFinished without calling super.
 */
package app.ui.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.tnvn.ui.activity.OnlineDetailActivity;

public class InfoWebViewClient extends WebViewClient {
    public InfoWebViewClient(OnlineDetailActivity activity) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
