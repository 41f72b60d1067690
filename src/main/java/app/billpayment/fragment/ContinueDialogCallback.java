/*
 * Dialog action callback with an empty onAction, used for the missing-code prompt.
 */
package app.billpayment.fragment;

public class ContinueDialogCallback implements app.callback.ActionCallback {
    @Override
    public void onAction() {
    }
}
