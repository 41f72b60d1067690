/*
 * An action callback that does nothing; onCallback has an empty body.
 */
package app.electric.payment;

import app.ui.callback.ActionCallback;

public class EmptyCallback2 implements ActionCallback {
    public EmptyCallback2() {
    }

    @Override
    public void onCallback() {
    }

}
