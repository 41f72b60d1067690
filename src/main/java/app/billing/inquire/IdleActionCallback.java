package app.billing.inquire;

/**
 * Calling its a() has no effect at all.
 */
public class IdleActionCallback implements app.callback.ActionCallback {
    @Override
    public void a() {
    }
}
