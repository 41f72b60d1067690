/*
 * Action callback with an empty onAction; calling it changes nothing.
 */
package app.electric.billing.ui;

public class NoOpCallbackB implements app.callback.ActionCallback {
        @Override
        public void onAction() {
        }
    }
