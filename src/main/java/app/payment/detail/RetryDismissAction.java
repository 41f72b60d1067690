package app.payment.detail;

/**
 * Empty callback for the no-network dialog; nothing is resent here.
 */
public class RetryDismissAction implements p.f.a.a.k.a {

    @Override
    public void a() {

    }
}
