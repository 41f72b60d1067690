/*
 * ActionCallback whose onAction is empty, so running it changes nothing.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpActionEight implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}
