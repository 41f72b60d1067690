/*
 * Action callback with an empty onAction; calling it has no effect.
 */
package app.autopay.ui;

import app.callback.ActionCallback;

public class EmptyActionOne implements ActionCallback {
    @Override
    public void onAction() {
    }
}
