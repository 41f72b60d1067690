/*
 * Implements ActionCallback with an empty onAction, for callers needing no follow-up action.
 */
package app.cashin.ui;

import app.callback.ActionCallback;
public class NoOpAction implements ActionCallback {
    public NoOpAction() {
    }

    @Override
    public void onAction() {
    }
}
