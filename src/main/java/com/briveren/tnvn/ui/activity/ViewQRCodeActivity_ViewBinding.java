/*
 * Binds the QR screen's back button and QR image view from a root view by id, throwing if either
 * is missing or is not an ImageView. unbind sets both fields back to null. It clears target before
 * the fields, so a repeated unbind throws instead of running again.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

/**
 * view QR code
 */
public class ViewQRCodeActivity_ViewBinding implements Unbinder {
    public ViewQRCodeActivity target;

    public ViewQRCodeActivity_ViewBinding(ViewQRCodeActivity target, View source) {
        this.target = target;

        target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
        target.img_qrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'img_qrcode'", ImageView.class);
    }

    @Override
    public void unbind() {
        ViewQRCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ic_back = null;
        target.img_qrcode = null;
    }
}
