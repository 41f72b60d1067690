/*
 * Another ActionCallback whose onAction is empty, so calling it changes nothing, the same as
 * NoOpQrCallback.
 */
package app.qr.fragments;

import app.callback.ActionCallback;

public class NoOpQrCallbackAlt implements ActionCallback {
    @Override
    public void onAction() {}
}
