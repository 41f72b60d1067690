package app.billpayment.fragment;

import lib.dialog.callback.ActionCallback;

/**
 * Empty dialog action; nothing runs after the button press.
 */
public class EmptyDialogActionWSecond implements ActionCallback {
    @Override
    public void onAction() {

    }

}
