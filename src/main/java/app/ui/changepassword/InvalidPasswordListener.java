/*
 * Callback for the OK button of the invalid-password dialog; onAction does nothing.
 */
package app.ui.changepassword;

import app.callback.ActionCallback;

public class InvalidPasswordListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
