package app.bank.cashin;

import p.f.a.a.k.a;

public class  ForwardToHandlerAction
        implements a {
    @Override
    public void a()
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
