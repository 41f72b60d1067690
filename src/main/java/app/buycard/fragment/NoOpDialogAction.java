/*
 * ActionCallback with an empty onAction, passed where a dialog button needs no follow-up.
 */
package app.buycard.fragment;

import app.callback.ActionCallback;

public class NoOpDialogAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
