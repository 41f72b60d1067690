/*
 * Callback whose onAction does nothing, for callers that need one.
 */
package app.billing.inquire;

import app.callback.ActionCallback;

/**
 * Callback rỗng
 */
public class EmptyCallbackB2 implements ActionCallback {
    @Override
    public void onAction() {

    }
}
