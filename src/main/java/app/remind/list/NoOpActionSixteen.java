package app.remind.list;

import app.dialog.callback.ActionCallback;

/**
 * Empty action callback; onAction does nothing.
 */
public class NoOpActionSixteen implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}
