package app.mytv.payment;

import app.ui.sheet.ActionCallback;

/**
 * No-op action for dialog buttons that need no follow-up.
 */
public class EmptyCallbackN implements ActionCallback {

    public EmptyCallbackN() {
    }

    @Override
    public void onAction() {

    }
}
