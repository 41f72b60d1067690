/*
 * Callback for the dialog shown when the seat choice fails validation on continue; onAction has an
 * empty body.
 */
package app.payment.ui;

import app.callback.ActionCallback;
public class ContinueDialogRetryListener implements ActionCallback {
    public ContinueDialogRetryListener() {
    }

    @Override
    public void onAction() {

    }
}
