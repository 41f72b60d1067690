/*
 * An ActionCallback that does nothing, used for the cancel button of the delete confirm dialog.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpCallbackD implements ActionCallback {
    @Override public void onAction() { /* Do nothing */ }
}
