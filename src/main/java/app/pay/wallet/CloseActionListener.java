/*
 * An ActionCallback whose onAction is empty, given to the payment screen's message dialog.
 */
package app.pay.wallet;

import app.callback.ActionCallback;
public class CloseActionListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
