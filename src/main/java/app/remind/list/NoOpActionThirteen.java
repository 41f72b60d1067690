/*
 * ActionCallback that does nothing when onAction is invoked.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpActionThirteen implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}
