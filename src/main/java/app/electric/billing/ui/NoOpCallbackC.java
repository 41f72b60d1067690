/*
 * Action callback whose onAction has no body, so it has no effect.
 */
package app.electric.billing.ui;

public class NoOpCallbackC implements app.callback.ActionCallback {
        @Override
        public void onAction() {
        }
    }
