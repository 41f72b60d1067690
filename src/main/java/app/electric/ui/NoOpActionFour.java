/*
 * Action callback whose perform() has an empty body, so invoking it changes nothing.
 */
package app.electric.ui;

import app.common.callback.ActionCallback;

public class NoOpActionFour implements ActionCallback {
    @Override
    public void perform() {}
}
