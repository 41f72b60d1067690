/*
 * Action callback whose onAction returns at once and does nothing.
 */
package app.recharge.buycard;

import app.callback.ActionCallback;

public class NoOpActionCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
