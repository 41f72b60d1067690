/*
 * Shows the screen that follows a completed partner payment. onCreateView inflates the layout and
 * loads a page in a WebView from a DallenorPaymentSuccess passed under the "dallenorSuccess"
 * argument. Its continue button starts ActivityHome in a fresh task.
 */
package app.dallenor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.res2.R;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class DallenorSuccessFragment extends Fragment {
    public WebView webView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.dallenor_fragment_success, container, false);
        v.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent homeIntent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task
                // before ActivityHome starts, so Back from home cannot return to this success
                // screen or the payment flow.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
            }
        });
        webView = v.findViewById(R.id.webView);
        AppHelper.setDefaultChromeClient(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SuccessWebViewClient());
        // Set after the AppHelper call, so this plain WebChromeClient replaces any chrome client
        // that call installed.
        webView.setWebChromeClient(new WebChromeClient());
        // The fragment must be created with a serialized DallenorPaymentSuccess under
        // "dallenorSuccess"; the cast and the following getOPTIONS call rely on it being there.
        DallenorPaymentSuccess dallenorPaymentSuccess = (DallenorPaymentSuccess) getArguments().getSerializable("dallenorSuccess");
        // The OPTIONS value of the success object is used directly as the page URL.
        webView.loadUrl(dallenorPaymentSuccess.getOPTIONS());
        return v;
    }

    /**
     * Declares no overrides, so the WebView gets default WebViewClient handling, which keeps link
     * navigation inside the WebView instead of handing it to another app.
     */
    public class SuccessWebViewClient extends WebViewClient {

    }
}
