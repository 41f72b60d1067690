/*
 * Assigns ProvisionActivity's back button and WebView from the inflated layout and nulls them on
 * unbind. Both ids are required, and a second unbind throws IllegalStateException.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.WrapContentWebView;

public class ProvisionActivity_ViewBinding implements Unbinder {
  public ProvisionActivity target;

  public ProvisionActivity_ViewBinding(ProvisionActivity target, View source) {
    this.target = target;

    // Field rltBack is bound to the rlBack id, and mWebView must be a WrapContentWebView.
    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rltBack'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WrapContentWebView.class);
  }

  @Override
  public void unbind() {
    ProvisionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBack = null;
    target.mWebView = null;
  }
}
