/*
 * Empty action given to the OTP screen's error dialog OK button.
 */
package app.mytv.payment;

/**
 * Do nothing
 */
public class NoOpAction implements app.callback.ActionCallback {

    @Override
    public void onAction() {

    }
}
