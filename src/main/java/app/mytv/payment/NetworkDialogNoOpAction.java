/*
 * Empty action for the no-network dialog's OK button.
 */
package app.mytv.payment;

public class NetworkDialogNoOpAction implements app.callback.ActionCallback {
    @Override
    public void onAction() {

    }
}
