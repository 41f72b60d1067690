/*
 * Action callback whose onAction does nothing, so firing it has no effect.
 */
package app.recharge.buycard;

import app.callback.ActionCallback;

public class EmptyActionCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
