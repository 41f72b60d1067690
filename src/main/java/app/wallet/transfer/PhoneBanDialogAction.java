/*
 * Action callback with an empty onAction, set as the button action of the code 235 dialog.
 */
package app.wallet.transfer;

import app.callback.ActionCallback;

public class PhoneBanDialogAction implements ActionCallback {

    @Override
    public void onAction() {

    }
}
