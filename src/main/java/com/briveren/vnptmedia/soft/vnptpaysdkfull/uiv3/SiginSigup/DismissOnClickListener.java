/*
 * Click listener that only dismisses the dialog it was given; the forgot-password dialog uses it
 * on its negative button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.view.View;

import app.ui.dialog4.AlertDialogUiv3;

public class DismissOnClickListener implements View.OnClickListener {
    private final AlertDialogUiv3 dialog;

    public DismissOnClickListener(final AlertDialogUiv3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
