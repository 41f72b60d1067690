package app.pay.wallet;

import widget.dialog.callback.ActionCallback;

/**
 * Empty callback: pressing the OK button runs no extra action.
 */
public class CloseActionListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
