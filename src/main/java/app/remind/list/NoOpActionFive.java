/*
 * ActionCallback that does nothing when its onAction is called.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpActionFive implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}
