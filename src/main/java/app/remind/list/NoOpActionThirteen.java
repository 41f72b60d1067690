package app.remind.list;

import app.dialog.callback.ActionCallback;

/**
 * Empty action callback; firing it changes nothing.
 */
public class NoOpActionThirteen implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}
