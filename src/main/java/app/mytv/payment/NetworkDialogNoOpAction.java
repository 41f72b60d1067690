package app.mytv.payment;

/**
 * Empty action for the button of the no-network dialog in InputOtpFragment.
 */
public class NetworkDialogNoOpAction implements p.f.a.a.k.a {
    @Override
    public void a() {

    }
}
