/*
 * An action callback whose onCallback deliberately does nothing when invoked.
 */
package app.electric.payment;

import app.ui.callback.ActionCallback;

public class EmptyCallback implements ActionCallback {
    public EmptyCallback() {
    }

    @Override
    public void onCallback() {
    }

}
