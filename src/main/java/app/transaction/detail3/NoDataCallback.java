/*
 * Empty action run by the OK button of the dialog for a null reply.
 */
package app.transaction.detail3;

import app.callback.ActionCallback;

public class NoDataCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
