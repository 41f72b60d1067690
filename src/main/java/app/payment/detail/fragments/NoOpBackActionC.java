/*
 * Action callback with an empty onAction; triggering it changes nothing.
 */
package app.payment.detail.fragments;

import app.callback.ActionCallback;
public class NoOpBackActionC implements ActionCallback {
    @Override
    public void onAction() {}
}
