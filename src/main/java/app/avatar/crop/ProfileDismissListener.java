/*
 * Action callback with an empty onAction; calling it changes no state.
 */
package app.avatar.crop;

import app.callback.ActionCallback;
public class ProfileDismissListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
