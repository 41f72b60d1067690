/*
 * Action callback whose onAction does nothing, for buttons needing no follow-up.
 */
package app.bank.cashin;

import app.callback.ActionCallback;
public class NoOpDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
