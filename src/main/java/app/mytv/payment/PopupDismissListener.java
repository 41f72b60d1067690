package app.mytv.payment;

import app.callback.ActionCallback;

/**
 * OK callback for when no follow-up action is needed.
 */
public class PopupDismissListener implements ActionCallback {
    @Override
    public void onAction() {
        // Nothing to do on OK.
    }
}
