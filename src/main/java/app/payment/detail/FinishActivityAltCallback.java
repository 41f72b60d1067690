package app.payment.detail;

public class FinishActivityAltCallback implements p.f.a.a.k.a {
    public final PaymentDetailFragment.InitCardTask owner;

    public FinishActivityAltCallback(PaymentDetailFragment.InitCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.fragment.getActivity().finish();
    }
}
