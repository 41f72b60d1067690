/*
 * Button callback whose click does nothing; used by the amount-limit dialog.
 */
package app.electric.detail;

import app.ui.dialog.callback.ActionCallback;

public class BalanceLimitDialogListener implements ActionCallback {
    @Override
    public void onButtonClick() {

    }
}
