package app.billing.inquire;

import app.callback.ActionCallback;

/**
 * Callback rỗng
 */
public class NoOpCallback5 implements ActionCallback {
    @Override
    public void onAction() {
        // Không làm gì
    }
}
