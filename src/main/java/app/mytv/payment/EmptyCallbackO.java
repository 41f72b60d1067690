/*
 * Action callback with an empty onAction; triggering it changes nothing.
 */
package app.mytv.payment;

import app.callback.ActionCallback;

public class EmptyCallbackO implements ActionCallback {

    public EmptyCallbackO() {
    }

    @Override
    public void onAction() {

    }
}
