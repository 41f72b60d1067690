/*
 * Empty action run by the OK button of the no-amount dialog.
 */
package app.transaction.detail3;

import app.callback.ActionCallback;

public class NoBillCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
