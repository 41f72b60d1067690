/*
 * Empty action run by the OK button of the shared notice dialog.
 */
package app.transaction.detail3;

import app.callback.ActionCallback;

public class NoticeCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
