/*
 * An action callback whose onCallback body is empty and has no effect.
 */
package app.electric.payment;

import app.ui.callback.ActionCallback;

public class EmptyCallback5 implements ActionCallback {
    public EmptyCallback5() {
    }

    @Override
    public void onCallback() {
    }

}
