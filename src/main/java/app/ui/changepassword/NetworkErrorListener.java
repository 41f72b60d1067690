/*
 * Callback for the OK button of the network-error dialog; onAction does nothing.
 */
package app.ui.changepassword;

import app.callback.ActionCallback;

public class NetworkErrorListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
