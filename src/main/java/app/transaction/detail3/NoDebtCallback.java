/*
 * Empty action run by the OK button of the no-debt dialog.
 */
package app.transaction.detail3;

import app.callback.ActionCallback;

public class NoDebtCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
