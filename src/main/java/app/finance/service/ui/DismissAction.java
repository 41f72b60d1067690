package app.finance.service.ui;

/**
 * Stateless action for the OK button of the first error dialog. It adds nothing to the button's
 * own handling.
 */
public class DismissAction implements app.callback.ActionCallback {

    @Override
    public void onAction() {
        // no extra action for this button
    }
}
