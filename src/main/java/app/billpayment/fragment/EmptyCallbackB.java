/*
 * An ActionCallback whose onAction returns at once without any effect.
 */
package app.billpayment.fragment;

import app.callback.ActionCallback;

public class EmptyCallbackB implements ActionCallback {
    @Override
    public void onAction() {
    }
}
