/*
 * No-op ActionCallback: calling onAction changes no state and returns.
 */
package app.billpayment.fragment;

import app.callback.ActionCallback;

public class EmptyDialogActionSecond implements ActionCallback {
    @Override
    public void onAction() {

    }

}
