/*
 * Empty ActionCallback whose onAction does nothing, used as a no-op cancel action.
 */
package app.login.password;

import app.callback.ActionCallback;
public class EmptyCancelListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
