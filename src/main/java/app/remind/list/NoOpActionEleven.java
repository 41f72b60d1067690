package app.remind.list;

import app.dialog.callback.ActionCallback;

/**
 * Empty action callback with no effect.
 */
public class NoOpActionEleven implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}
