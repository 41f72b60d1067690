/*
 * ActionCallback whose onAction body is empty, so it does nothing.
 */
package app.wallet.transfer;

import app.callback.ActionCallback;

public class ErrorCodeDialogCallback implements ActionCallback{
    @Override
    public void onAction() {

    }
}
