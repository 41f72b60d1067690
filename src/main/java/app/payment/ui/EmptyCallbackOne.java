package app.payment.ui;

/**
 * Implements a with an empty body, so invoking it does nothing.
 */
public class EmptyCallbackOne implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}
