/*
 * Action callback with an empty onAction, used where no follow-up is wanted.
 */
package app.billing.inquire;

import app.callback.ActionCallback;

public class NoOpCallbackC implements ActionCallback {
    @Override
    public void onAction() {
    }
}
