package app.mytv.payment;

import app.ui.sheet.ActionCallback;

/**
 * No-op action; invoking it changes no state at all.
 */
public class EmptyCallbackQ implements ActionCallback {

    public EmptyCallbackQ() {
    }

    @Override
    public void onAction() {

    }
}
