/*
 * Binds the back container and the WebView of OlympicTiengAnhActivity to its fields, and nulls
 * them again on unbind.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class OlympicTiengAnhActivity_ViewBinding implements Unbinder {
  public OlympicTiengAnhActivity target;

  /**
   * Both views are required: a missing id or a wrong view type fails here with an error naming the
   * field.
   */
  public OlympicTiengAnhActivity_ViewBinding(OlympicTiengAnhActivity target, View source) {
    this.target = target;

    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    OlympicTiengAnhActivity target = this.target;
    // Unbind works once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBack = null;
    target.mWebView = null;
  }
}
