/*
 * Empty ActionCallback; calling onAction has no effect.
 */
package app.wallet.transfer;

import app.callback.ActionCallback;

public class CancelPromptCallback implements ActionCallback {

    @Override
    public void onAction() {

    }
}
