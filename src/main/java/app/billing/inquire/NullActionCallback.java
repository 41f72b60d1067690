package app.billing.inquire;

/**
 * Invoking its a() does nothing at all.
 */
public class NullActionCallback implements app.callback.ActionCallback {
    @Override
    public void a() {
    }
}
