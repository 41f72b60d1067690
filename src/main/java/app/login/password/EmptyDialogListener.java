/*
 * Empty ActionCallback whose onAction does nothing, used as a no-op dialog button action.
 */
package app.login.password;

import app.callback.ActionCallback;
public class EmptyDialogListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
