/*
 * An action callback that does nothing when onCallback is called.
 */
package app.electric.payment;

import app.ui.callback.ActionCallback;

public class EmptyCallback6 implements ActionCallback {
    public EmptyCallback6() {
    }

    @Override
    public void onCallback() {
    }

}
