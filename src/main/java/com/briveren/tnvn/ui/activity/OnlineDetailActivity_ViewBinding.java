/*
 * Binds OnlineDetailActivity's back container, header title and AdvancedWebView to its fields, and
 * nulls them again on unbind.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import im.delight.android.webview.AdvancedWebView;

import butterknife.internal.Utils;

public class OnlineDetailActivity_ViewBinding implements Unbinder {
  public OnlineDetailActivity target;

  /**
   * Each lookup is required: a missing id, or a view of another class than the field type, fails
   * here with an error naming the field.
   */
  public OnlineDetailActivity_ViewBinding(OnlineDetailActivity target, View source) {
    this.target = target;

    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    target.headerName = Utils.findRequiredViewAsType(source, R.id.headerName, "field 'headerName'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", AdvancedWebView.class);
  }

  @Override
  public void unbind() {
    OnlineDetailActivity target = this.target;
    // The target is dropped before the fields are cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBack = null;
    target.headerName = null;
    target.mWebView = null;
  }
}
