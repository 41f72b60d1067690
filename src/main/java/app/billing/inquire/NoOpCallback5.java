package app.billing.inquire;

import app.widget.alert.base.action.ActionCallback;

/**
 * Callback rỗng
 */
public class NoOpCallback5 implements ActionCallback {
    @Override
    public void onAction() {
        // Không làm gì
    }
}
