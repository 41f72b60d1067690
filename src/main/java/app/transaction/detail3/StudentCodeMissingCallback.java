/*
 * Empty action run by the OK button of the empty-ID dialog.
 */
package app.transaction.detail3;

import app.callback.ActionCallback;

public class StudentCodeMissingCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
