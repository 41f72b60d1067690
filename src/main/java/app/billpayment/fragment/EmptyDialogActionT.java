package app.billpayment.fragment;

import lib.dialog.callback.ActionCallback;

/**
 * Dialog callback whose confirm action does nothing at all.
 */
public class EmptyDialogActionT implements ActionCallback {
    @Override
    public void onAction() {

    }

}
