/*
 * Action callback with an empty onAction; invoking it does nothing.
 */
package app.electric.billing.ui;

public class NoOpCallbackD implements app.callback.ActionCallback {
        @Override
        public void onAction() {
        }
    }
