package app.flight.filter;

/**
 * Payment-flow callback whose onAction() is empty; invoking it changes nothing.
 */
public class PaymentNoOpCallbackI implements app.callback.ActionCallback {

    @Override
    public void onAction() {

    }
}
