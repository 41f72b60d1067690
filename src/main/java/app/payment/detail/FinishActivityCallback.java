package app.payment.detail;

public class FinishActivityCallback implements p.f.a.a.k.a {
    public final PaymentDetailFragment.InitCardTask owner;

    public FinishActivityCallback(PaymentDetailFragment.InitCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.fragment.getActivity().finish();
    }

}
