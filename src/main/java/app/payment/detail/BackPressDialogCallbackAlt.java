package app.payment.detail;

public class BackPressDialogCallbackAlt implements p.f.a.a.k.a {
    public final PaymentDetailFragment.DebitTask owner;

    public BackPressDialogCallbackAlt(PaymentDetailFragment.DebitTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.fragment.getActivity().onBackPressed();
    }
}
