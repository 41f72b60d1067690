/*
 * An action callback that ignores every invocation; onCallback does nothing.
 */
package app.electric.payment;

import app.ui.callback.ActionCallback;

public class EmptyCallback4 implements ActionCallback {
    public EmptyCallback4() {
    }

    @Override
    public void onCallback() {
    }

}
