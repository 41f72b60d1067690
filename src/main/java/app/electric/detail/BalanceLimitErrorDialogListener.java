/*
 * Button callback with an empty click handler, used when amount parsing fails.
 */
package app.electric.detail;

import app.ui.dialog.callback.ActionCallback;

public class BalanceLimitErrorDialogListener implements ActionCallback {
    @Override
    public void onButtonClick() {
    }
}
