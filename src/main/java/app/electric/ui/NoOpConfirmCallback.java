/*
 * Action callback that does nothing when onAction is invoked.
 */
package app.electric.ui;

public class NoOpConfirmCallback implements app.callback.ActionCallback {

    @Override
    public void onAction() {
    }
}
