/*
 * Action callback with an empty onAction, so calling it changes nothing.
 */
package app.recharge.buycard;

import app.callback.ActionCallback;

public class IdleActionCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
