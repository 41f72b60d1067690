/*
 * Callback for the dialog shown when continue is pressed with no seat selected; its onAction has
 * an empty body.
 */
package app.payment.ui;

import app.callback.ActionCallback;
public class ContinueDialogCloseListener implements ActionCallback {

    public ContinueDialogCloseListener() {
    }

    @Override
    public void onAction() {
    }

}
