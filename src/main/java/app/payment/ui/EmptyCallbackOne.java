/*
 * ActionCallback implementation whose onAction does nothing when invoked.
 */
package app.payment.ui;

import app.callback.ActionCallback;

public class EmptyCallbackOne implements ActionCallback {
    @Override
    public void onAction() {
    }
}
