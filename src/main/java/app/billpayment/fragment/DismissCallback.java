/*
 * Action callback whose onAction does nothing; the result dialog's default button uses it.
 */
package app.billpayment.fragment;

import app.callback.ActionCallback;

public class DismissCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
