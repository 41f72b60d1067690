/*
 * ActionCallback with an empty body; calling onAction changes nothing.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpActionThree implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}
