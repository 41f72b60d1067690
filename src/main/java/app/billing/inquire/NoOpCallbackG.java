/*
 * Action callback whose onAction does nothing, for flows that need no follow-up.
 */
package app.billing.inquire;

import app.callback.ActionCallback;

public class NoOpCallbackG implements ActionCallback {
    @Override
    public void onAction() {
    }
}
