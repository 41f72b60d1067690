/*
 * ActionCallback whose onAction does nothing; calling it has no effect.
 */
package app.billpayment.fragment;

import app.callback.ActionCallback;

public class EmptyDialogAction implements ActionCallback {
    @Override
    public void onAction() {

    }

}
