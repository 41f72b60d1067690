/*
 * Butterknife-style binder that copies views from the inflated layout into MyQrFragment's public
 * fields, and clears them again on unbind. headerName is looked up as a required view. The other
 * four fields go through findViewById and castView, which only casts whatever the lookup returns.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.tnvn.R;

public class MyQrFragment_ViewBinding implements Unbinder {
  public MyQrFragment target;

  public MyQrFragment_ViewBinding(MyQrFragment target, View source) {
    this.target = target;

    target.headerName = Utils.findRequiredViewAsType(source, R.id.headerName, "field 'headerName'", TextView.class);
    target.rlBack = Utils.castView(source.findViewById(R.id.rlBack), R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.rlEdit = Utils.castView(source.findViewById(R.id.rlEdit), R.id.rlEdit, "field 'rlEdit'", RelativeLayout.class);
    target.imgQr = Utils.castView(source.findViewById(R.id.imgQr), R.id.imgQr, "field 'imgQr'", ImageView.class);
    target.btnChiaSe = Utils.castView(source.findViewById(R.id.btnChiaSe), R.id.btnChiaSe, "field 'btnChiaSe'", Button.class);
  }

  @Override
  public void unbind() {
    MyQrFragment target = this.target;
    // Clearing target first makes a second unbind call fail with this exception, rather than
    // silently nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerName = null;
    target.rlBack = null;
    target.rlEdit = null;
    target.imgQr = null;
    target.btnChiaSe = null;
  }
}
