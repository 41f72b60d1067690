/*
 * Empty action run by the OK button of the dialog for a non-"00" response code.
 */
package app.transaction.detail3;

import app.callback.ActionCallback;

public class ResponseErrorCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
