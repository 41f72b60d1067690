/*
 * Click callback for the OK button of the no-network dialog; its action does nothing.
 */
package app.finance.service.ui;

public class NetworkDismissListener implements app.callback.ActionCallback {

    @Override
    public void onAction() {
    }
}
