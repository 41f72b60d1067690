package app.flight.filter;

/**
 * Payment-flow callback whose onAction() is empty; invoking it changes nothing.
 */
public class PaymentNoOpCallbackW implements app.callback.ActionCallback {

    @Override
    public void onAction() {

    }
}
