/*
 * Empty action, handed to the button listener of the server-error-code dialog.
 */
package app.promotion.ui;

import app.callback.ActionCallback;
public class ResponseErrorCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
