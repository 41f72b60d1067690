/*
 * Binds the QR screen's back area, QR image and share button from its layout into
 * MyQRCodeActivity, and clears them on unbind. Each of the three lookups tolerates a missing id by
 * leaving the field null.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class MyQRCodeActivity_ViewBinding implements Unbinder {
  public MyQRCodeActivity target;

  public MyQRCodeActivity_ViewBinding(MyQRCodeActivity target, View source) {
    this.target = target;

    // Optional lookup: no rlBack in the layout leaves the field null.
    target.rlBack = Utils.findOptionalViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.imgQr = Utils.castView(source.findViewById(R.id.imgQr), R.id.imgQr, "field 'imgQr'", ImageView.class);
    target.btnChiaSe = Utils.castView(source.findViewById(R.id.btnChiaSe), R.id.btnChiaSe, "field 'btnChiaSe'", Button.class);
  }

  @Override
  public void unbind() {
    MyQRCodeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.imgQr = null;
    target.btnChiaSe = null;
  }
}
