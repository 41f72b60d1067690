/*
 * An action callback with an empty onCallback, so invoking it has no effect.
 */
package app.electric.payment;

import app.ui.callback.ActionCallback;

public class EmptyCallback3 implements ActionCallback {
    public EmptyCallback3() {
    }

    @Override
    public void onCallback() {
    }

}
