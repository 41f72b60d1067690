/*
 * Action callback whose onAction does nothing when it is invoked.
 */
package app.autopay.ui;

import app.callback.ActionCallback;

public class NoOpCallbackA implements ActionCallback {

    @Override
    public void onAction() {
        //No Operation
    }
}
