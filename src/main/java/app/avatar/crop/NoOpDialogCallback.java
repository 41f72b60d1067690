/*
 * ActionCallback with an empty onAction, for callers that need no follow-up step.
 */
package app.avatar.crop;

import app.callback.ActionCallback;
public class NoOpDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
        // do nothing
    }
}
