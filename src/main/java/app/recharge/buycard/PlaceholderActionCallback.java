/*
 * Action callback with an empty onAction, so invoking it has no effect.
 */
package app.recharge.buycard;

import app.callback.ActionCallback;

public class PlaceholderActionCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
