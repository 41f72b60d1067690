/*
 * ActionCallback that ignores the action; CropSaveTask uses it for the no-network dialog.
 */
package app.avatar.crop;

import app.callback.ActionCallback;
public class NetworkDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
        // do nothing
    }
}
