/*
 * Empty callback wired to the negative (skip) button of the login prompt.
 */
package app.booking.hotline;

public class LoginPromptDismissAction implements app.callback.ActionCallback {
    @Override
    public void onAction() {

    }
}
