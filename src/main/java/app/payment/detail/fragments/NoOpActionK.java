package app.payment.detail.fragments;

import app.dialog.ActionCallback;

/**
 * Empty ActionCallback; invoking it has no effect at all.
 */
public class NoOpActionK implements ActionCallback {
    @Override
    public void onAction() {}
}
