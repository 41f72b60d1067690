/*
 * ActionCallback that ignores the action; onAction has no body.
 */
package app.electric.detail;

import app.callback.ActionCallback;

public class NoOpActionH implements ActionCallback {
    @Override
    public void onAction() {
    }
}
