/*
 * Action callback whose onAction body is empty, so it has no effect.
 */
package app.mytv.payment;

import app.callback.ActionCallback;

public class EmptyCallbackQ implements ActionCallback {

    public EmptyCallbackQ() {
    }

    @Override
    public void onAction() {

    }
}
