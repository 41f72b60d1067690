/*
 * Implements ActionCallback with an onAction that does nothing at all.
 */
package app.transaction.detail;

import app.callback.ActionCallback;

public class EmptyDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
        //DO NOTHING
    }
}
