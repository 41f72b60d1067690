package app.finance.service.ui;

/**
 * Action for the no-network dialog's button. It sends nothing again; the user re-enters the OTP.
 */
public class RetryAction implements app.callback.ActionCallback {

    @Override
    public void onAction() {
        // no extra action for this button
    }
}
