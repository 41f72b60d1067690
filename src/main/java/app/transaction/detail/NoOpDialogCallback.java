package app.transaction.detail;

import app.callback.ActionCallback;

// No-op callback
public class NoOpDialogCallback implements ActionCallback {
    /**
     * Empty body, so invoking it has no effect.
     */
    @Override
    public void onAction() {
        // Khi nhấn "Bỏ qua" thì không làm gì
    }
}
