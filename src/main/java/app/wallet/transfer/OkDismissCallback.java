/*
 * Button action for the dismiss-only message dialog; onAction has an empty body.
 */
package app.wallet.transfer;

import app.callback.ActionCallback;

public class OkDismissCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
