/*
 * An ActionCallback whose onAction returns without doing anything.
 */
package app.booking.ui;

import app.callback.ActionCallback;

public class ConfirmListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
