package app.bank.cashin;

import app.callback.ActionCallback;
public class  ForwardToHandlerAction
        implements ActionCallback {
    @Override
    public void onAction()
    {
        // Only forwards to progressDialog.a(). The task and its fields are not touched.
        holder.fragment.progressDialog.a();
    }

    public final BankAccountAddFragment.ValidateBankAccountTask holder;

    public ForwardToHandlerAction(BankAccountAddFragment.ValidateBankAccountTask validateBankAccountTask)
    {
        holder = validateBankAccountTask;
    }
}
