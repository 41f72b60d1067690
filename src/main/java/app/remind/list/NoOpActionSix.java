/*
 * ActionCallback with an empty onAction, so invoking it changes nothing.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpActionSix implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}
