/*
 * Action callback whose onAction does nothing, so triggering it has no effect.
 */
package app.mytv.payment;

import app.callback.ActionCallback;

public class EmptyCallbackN implements ActionCallback {

    public EmptyCallbackN() {
    }

    @Override
    public void onAction() {

    }
}
