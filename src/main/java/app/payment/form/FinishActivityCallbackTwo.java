package app.payment.form;

import p.f.a.a.k.a;

public class FinishActivityCallbackTwo implements a {
    public final BankAddFragment.FetchBankAccountsTask owner;

    public FinishActivityCallbackTwo(BankAddFragment.FetchBankAccountsTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Finishes the host activity; getActivity() must be non-null when a() runs.
        owner.outer.getActivity().finish();
    }
}
