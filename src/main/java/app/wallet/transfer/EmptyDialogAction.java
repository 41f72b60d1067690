/*
 * Action callback whose onAction does nothing, for dialogs needing no follow-up.
 */
package app.wallet.transfer;

import app.callback.ActionCallback;

public class EmptyDialogAction implements ActionCallback {
    @Override
    public void onAction() {

    }
}
