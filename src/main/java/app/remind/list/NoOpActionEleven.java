/*
 * ActionCallback with an empty onAction; invoking it has no effect.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpActionEleven implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}
