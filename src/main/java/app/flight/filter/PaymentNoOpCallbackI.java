package app.flight.filter;

/**
 * Payment-flow callback whose a() is empty; invoking it changes nothing.
 */
public class PaymentNoOpCallbackI implements app.callback.ActionCallback {

    @Override
    public void a() {

    }
}
