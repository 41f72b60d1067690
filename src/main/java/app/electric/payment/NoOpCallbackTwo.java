/*
 * Second action callback that does nothing when triggered, matching NoOpCallback.
 */
package app.electric.payment;

import app.callback.ActionCallback;

public class NoOpCallbackTwo implements ActionCallback {
    @Override // app.callback.ActionCallback
    public void onAction() {
    }
}
