package app.payment.confirm;

/**
 * Acts as a back press on the host activity; it needs the fragment attached.
 */
public class BackCallbackW implements p.f.a.a.k.a {
    public final PaymentFragment.PaymentTransactionTask owner;

    public BackCallbackW(PaymentFragment.PaymentTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.paymentFragment.getActivity().onBackPressed();
    }
}
