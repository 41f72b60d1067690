/*
 * ActionCallback whose onAction is empty, so invoking it has no effect.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpActionTwo implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}
