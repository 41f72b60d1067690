/*
 * Implements the dismiss callback with an empty body, so dismissing triggers nothing further.
 */
package app.finance.service.ui;

import app.widget.dialog.popup.callback.ActionCallback;

public class PopupDismissAction implements ActionCallback {

    @Override
    public void onDismiss() {
        // Intentionally does nothing
    }
}
