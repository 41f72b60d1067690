/*
 * Action callback whose onAction does nothing, so invoking it has no effect.
 */
package app.electric.billing.ui;

public class NoOpCallbackA implements app.callback.ActionCallback {
        @Override
        public void onAction() {
        }
    }
