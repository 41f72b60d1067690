/*
 * ActionCallback whose onAction returns at once, doing nothing.
 */
package app.electric.detail;

import app.callback.ActionCallback;

public class NoOpActionG implements ActionCallback {
    @Override
    public void onAction() {
    }
}
