package app.payment.detail;

public class OuterBackPressAltCallback implements p.f.a.a.k.a {
    public final PaymentDetailFragment.CreateTransactionTask owner;

    public OuterBackPressAltCallback(PaymentDetailFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.fragment.getActivity().onBackPressed();
    }
}
