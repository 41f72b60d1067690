package app.payment.form;

import p.f.a.a.k.a;

public class FinishActivityCallback implements a {
    public final BankAddFragment.AddBankAccountTask owner;

    public FinishActivityCallback(BankAddFragment.AddBankAccountTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Finishes the host activity; getActivity() must be non-null when a() runs.
        owner.outer.getActivity().finish();
    }
}
