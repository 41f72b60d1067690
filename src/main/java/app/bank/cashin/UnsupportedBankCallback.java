/*
 * Empty action callback attached to the unsupported-bank message's OK button.
 */
package app.bank.cashin;

import app.callback.ActionCallback;
public class UnsupportedBankCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
