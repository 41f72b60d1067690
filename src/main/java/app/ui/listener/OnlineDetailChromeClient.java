/*
 * Chrome client for the online detail screen that ignores the activity passed in and leaves title
 * updates to the default WebChromeClient behavior.
 */
package app.ui.listener;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.briveren.tnvn.ui.activity.OnlineDetailActivity;

public class OnlineDetailChromeClient extends WebChromeClient {
    public OnlineDetailChromeClient(OnlineDetailActivity activity) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
