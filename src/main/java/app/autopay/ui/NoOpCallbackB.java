/*
 * Action callback that ignores every onAction call and has no state.
 */
package app.autopay.ui;

import app.callback.ActionCallback;

public class NoOpCallbackB implements ActionCallback {

    @Override
    public void onAction() {
        //No Operation
    }
}
