/*
 * Implements ActionCallback with an onAction that does nothing.
 */
package app.wallet.transfer;

import app.callback.ActionCallback;
public class EmptyErrorListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
