/*
 * Empty ActionCallback whose onAction does nothing, for dialog buttons needing a callback.
 */
package app.transaction.detail;

import app.callback.ActionCallback;

public class EmptyActionCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
