/*
 * Action callback that ignores its invocation, for flows that need no follow-up.
 */
package app.billing.inquire;

import app.callback.ActionCallback;

public class NoOpCallbackE implements ActionCallback {
    @Override
    public void onAction() {
    }
}
