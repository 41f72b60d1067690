/*
 * No-op ActionCallback given to the offline dialog's OK button.
 */
package app.avatar.crop;

import app.callback.ActionCallback;

public class ResendDismissCallback implements ActionCallback {

    @Override
    public void onAction() {
    }
}
