package app.avatar.crop;

import lib.dialog.alert.core.callback.ActionCallback;

/**
 * Empty callback: the dialog button triggers no extra action.
 */
public class ProfileDismissListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
