/*
 * Supplies an empty action for the button of the dialog that asks for missing input.
 */
package app.payment.webview;

import app.callback.ActionCallback;

public class EmptyFieldDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
