/*
 * Action callback whose onAction does nothing when a retry action fires.
 */
package app.booking.ui;

public class RetryCallback implements app.callback.ActionCallback {
    @Override
    public void onAction() {
        // do nothing
    }
}
