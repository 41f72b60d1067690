package app.bank.cashin;

import lib.dialog.common.base.callback.ActionCallback;

/**
 * Action callback with an empty body; the skip button adds no behaviour through it.
 */
public class DismissCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
