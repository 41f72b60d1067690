/*
 * Finishes the activity that hosts the FetchBankAccountsTask's outer fragment; it relies on that
 * fragment still being attached.
 */
package app.payment.form;

import app.callback.ActionCallback;

public class FinishActivityCallbackTwo implements ActionCallback {
    public final BankAddFragment.FetchBankAccountsTask owner;

    public FinishActivityCallbackTwo(BankAddFragment.FetchBankAccountsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.outer.getActivity().finish();
    }
}
