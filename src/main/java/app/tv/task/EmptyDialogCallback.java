/*
 * ActionCallback that does nothing, for dialog buttons that need no follow-up action.
 */
package app.tv.task;

import app.callback.ActionCallback;

public class EmptyDialogCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
