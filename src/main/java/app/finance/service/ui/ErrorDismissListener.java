/*
 * Click callback for the OK button of the amount error dialog; its action does nothing.
 */
package app.finance.service.ui;

public class ErrorDismissListener implements app.callback.ActionCallback {

    @Override
    public void onAction() {

    }
}
