/*
 * Action callback whose onAction does nothing when it is invoked.
 */
package app.billpayment.fragment;

import app.callback.ActionCallback;

public class NoOpActionThree implements ActionCallback {
    @Override
    public void onAction() {

    }
}
