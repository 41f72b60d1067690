/*
 * ActionCallback whose onAction does nothing, for dialogs needing no response.
 */
package app.avatar.crop;

import app.callback.ActionCallback;
public class EmptyDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
        // do nothing
    }
}
