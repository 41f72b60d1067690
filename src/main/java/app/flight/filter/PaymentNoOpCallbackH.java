package app.flight.filter;

/**
 * Payment-flow callback whose a() is empty; invoking it changes nothing.
 */
public class PaymentNoOpCallbackH implements p.f.a.a.k.a {

    @Override
    public void a() {

    }
}
