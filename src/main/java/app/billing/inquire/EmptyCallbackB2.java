package app.billing.inquire;

import app.widget.alert.base.action.ActionCallback;

/**
 * Callback rỗng
 */
public class EmptyCallbackB2 implements ActionCallback {
    @Override
    public void onAction() {

    }
}
