/*
 * Action callback whose onAction does nothing; the busy-system dialog's button uses it.
 */
package app.signup.info;

import app.callback.ActionCallback;
public class DismissCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
