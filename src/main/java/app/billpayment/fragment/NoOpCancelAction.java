/*
 * ActionCallback with an empty onAction, used where no response is wanted.
 */
package app.billpayment.fragment;

import app.callback.ActionCallback;

public class NoOpCancelAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
