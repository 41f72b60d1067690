/*
 * An ActionCallback whose onAction does nothing when invoked.
 */
package app.daterange.picker;

import app.callback.ActionCallback;

public class EmptyCallback implements ActionCallback {

    @Override
    public void onAction() {

    }
}
