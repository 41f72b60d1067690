/*
 * ActionCallback implementation whose onAction returns at once without effect.
 */
package app.bill.history.adapter;

import app.callback.ActionCallback;

public class IdleActionCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
