/*
 * Empty action run when the no-network dialog's OK button is pressed.
 */
package app.transaction.detail3;

import app.callback.ActionCallback;

public class NetworkErrorCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
