/*
 * A web view that keeps resizing itself to fit its page content. Every 100 ms a runnable runs
 * JavaScript that reports the body's scroll height through a bridge object registered as "java".
 * The bridge converts that height to pixels and, on the UI thread, writes it into the layout
 * height whenever it differs from the current one.
 */
package com.briveren.tnvn.utils.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

public class WrapContentWebView extends CustomWebView {
    public WrapContentWebView(Context context) {
        super(context);
        setupWebView();
    }

    public WrapContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWebView();
    }

    public WrapContentWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupWebView();
    }

    public final void setupWebView() {
        WrapContentWebView.JsHeightBridge js = new WrapContentWebView.JsHeightBridge();
        addJavascriptInterface(js, "java");
        // Starts the polling loop; heightUpdater reposts itself on every run, so it keeps going
        // after this single call.
        postDelayed(heightUpdater, 100);
    }

    // JS stands for JavaScript
    // BRIDGE pattern
    public class JsHeightBridge {

        @JavascriptInterface
        public void onNewHeight(String value) {
            if (value == null) return;
            // Scales CSS pixels by the view's Y scale and the screen density, then adds 50: a
            // reported 400 at density 2.0 and scale 1 gives 850. A value that is not an integer
            // makes parseInt throw.
            int newHeight = (int) (Integer.parseInt(value) * getScaleY() * getResources().getDisplayMetrics().density) + 50;

            // Set new height only when the object's different from current height
            if (getLayoutParams().height != newHeight && newHeight >= 0) {
                // Bridge methods are called off the UI thread, so the layout change is posted to
                // the activity; the cast requires the view's context to be an Activity.
                Activity context = (Activity) getContext();
                context.runOnUiThread(() -> {
                    getLayoutParams().height = newHeight;
                    requestLayout();
                });
            }
        }
    }

    public Runnable heightUpdater = new Runnable() {
        @Override
        public void run() {
            // Do the following in the JS engine of WebView
            loadUrl("javascript:window.java.onNewHeight(document.body.scrollHeight);");

            // Do this again in 0.1 second.
            postDelayed(heightUpdater, 100);
        }
    };
}
