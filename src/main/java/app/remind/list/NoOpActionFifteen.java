/*
 * Empty ActionCallback: onAction returns at once with no effect.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpActionFifteen implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}
