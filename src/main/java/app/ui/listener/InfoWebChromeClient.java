/*
 * WebChromeClient for the online detail screen that keeps no reference to the activity and passes
 * received titles to the default handling.
 */
package app.ui.listener;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.briveren.tnvn.ui.activity.OnlineDetailActivity;

public class InfoWebChromeClient extends WebChromeClient {
    public InfoWebChromeClient(OnlineDetailActivity activity) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
