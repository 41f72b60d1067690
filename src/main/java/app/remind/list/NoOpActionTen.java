package app.remind.list;

import app.dialog.callback.ActionCallback;

/**
 * Empty action callback: invoking it does nothing.
 */
public class NoOpActionTen implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}
