/*
 * The callback dismisses the loadingDialog of the fragment behind a
 * BankAddFragment.ValidateBankTask; that dialog must be non-null when it runs.
 */
package app.bank.cashin;

import app.callback.ActionCallback;
public class  ForwardToHandlerAction
        implements ActionCallback {
    @Override
    public void onAction()
    {
        holder.fragment.loadingDialog.dismiss();
    }

    public final app.payment.form.BankAddFragment.ValidateBankTask holder;

    public ForwardToHandlerAction(app.payment.form.BankAddFragment.ValidateBankTask validateBankAccountTask)
    {
        holder = validateBankAccountTask;
    }
}
