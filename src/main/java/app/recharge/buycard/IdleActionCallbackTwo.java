/*
 * Action callback with an empty onAction body, so firing it does nothing.
 */
package app.recharge.buycard;

import app.callback.ActionCallback;

public class IdleActionCallbackTwo implements ActionCallback {
    @Override
    public void onAction() {
    }
}
