/*
 * An ActionCallback whose onAction does nothing when invoked.
 */
package app.daterange.picker;

import app.callback.ActionCallback;

public class EmptyAction implements ActionCallback {

    @Override
    public void onAction() {

    }
}
