/*
 * Empty action, handed to the button listener of the no-reply error dialog.
 */
package app.promotion.ui;

import app.callback.ActionCallback;
public class NetworkErrorCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
