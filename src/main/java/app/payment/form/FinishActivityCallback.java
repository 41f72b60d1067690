/*
 * Finishes the activity that hosts the AddBankAccountTask's outer fragment; it relies on that
 * fragment still being attached.
 */
package app.payment.form;

import app.callback.ActionCallback;

public class FinishActivityCallback implements ActionCallback {
    public final BankAddFragment.AddBankAccountTask owner;

    public FinishActivityCallback(BankAddFragment.AddBankAccountTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.outer.getActivity().finish();
    }
}
