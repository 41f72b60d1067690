package app.payment.detail;

public class BackPressDialogCallback implements p.f.a.a.k.a {
    public final PaymentDetailFragment.DebitTask owner;

    public BackPressDialogCallback(PaymentDetailFragment.DebitTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.fragment.getActivity().onBackPressed();
    }
}
