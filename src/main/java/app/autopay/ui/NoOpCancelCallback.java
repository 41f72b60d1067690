/*
 * Dialog action that does nothing when invoked.
 */
package app.autopay.ui;

import app.callback.ActionCallback;
public class NoOpCancelCallback implements ActionCallback {

    @Override
    public void onAction() {
    }

    public NoOpCancelCallback() {
    }
}
