package app.bank.connect.listener;

import app.callback.ActionCallback;

/**
 * onAction has no effect, so the action it is attached to is ignored.
 */
public class NoOpAction8 implements ActionCallback {
    @Override
    public void onAction() {
        // Không cần xử lý gì
    }
}
