/*
 * Callback for the dialog shown when a seat pick exceeds the limit; onAction has an empty body.
 */
package app.payment.ui;

import app.callback.ActionCallback;
public class SeatLimitDialogListener implements ActionCallback {
    public SeatLimitDialogListener() {
    }
    @Override
    public void onAction() {
    }
}
