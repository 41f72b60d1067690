/*
 * ActionCallback whose onAction does nothing, for places that need a callback but no action.
 */
package app.billing.inquire;

import app.callback.ActionCallback;

public class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {
        // Do nothing
    }
}
