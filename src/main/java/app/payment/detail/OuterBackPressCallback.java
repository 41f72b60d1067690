package app.payment.detail;

public class OuterBackPressCallback implements p.f.a.a.k.a {
    public final PaymentDetailFragment.CreateTransactionTask owner;

    public OuterBackPressCallback(PaymentDetailFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.fragment.getActivity().onBackPressed();
    }
}
