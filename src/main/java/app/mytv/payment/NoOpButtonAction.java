/*
 * An ActionCallback whose onAction does nothing, for buttons needing no extra action.
 */
package app.mytv.payment;

import app.callback.ActionCallback;

public class NoOpButtonAction
implements ActionCallback {
    public NoOpButtonAction() {
    }

    @Override
    public void onAction() {
    }
}
