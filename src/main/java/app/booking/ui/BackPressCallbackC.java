package app.booking.ui;

/**
 * Presses Back on the host activity when the popup action fires.
 */
public class BackPressCallbackC implements p.f.a.a.k.a {
    public BackPressCallbackC(BusPaymentDetailFragment.CreateTransactionTask task) {
        this.task = task;
    }

    public final BusPaymentDetailFragment.CreateTransactionTask task;

    @Override
    public void a() {
        task.host.getActivity().onBackPressed();
    }
}
