package app.payment.confirm;

/**
 * Acts as a back press on the host activity; it needs the fragment attached.
 */
public class BackCallback implements p.f.a.a.k.a {
    public final PaymentFragment.CreateTransactionTask owner;

    public BackCallback(PaymentFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.paymentFragment.getActivity().onBackPressed();
    }
}
