/*
 * ActionCallback whose onAction does nothing when it is invoked.
 */
package app.electric.detail;

import app.callback.ActionCallback;

public class NoOpActionD implements ActionCallback {
    @Override
    public void onAction() {
    }
}
