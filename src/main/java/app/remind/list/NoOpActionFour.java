/*
 * ActionCallback with an empty body; calling onAction changes no state.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpActionFour implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}
