/*
 * Binds the web view from a news detail layout into NewsTextDetailActivity.mWebView and clears it
 * on unbind.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  public NewsTextDetailActivity target;

  public NewsDetailActivity_ViewBinding(NewsTextDetailActivity target, View source) {
    this.target = target;

    // Required lookup: the layout must contain a WebView with id webView, or binding throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsTextDetailActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
