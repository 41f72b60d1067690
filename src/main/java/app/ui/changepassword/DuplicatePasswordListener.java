/*
 * Callback for the OK button of the duplicate-password dialog; onAction does nothing.
 */
package app.ui.changepassword;

import app.callback.ActionCallback;

public class DuplicatePasswordListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
