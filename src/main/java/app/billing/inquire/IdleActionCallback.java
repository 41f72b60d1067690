package app.billing.inquire;

/**
 * Calling its onAction() has no effect at all.
 */
public class IdleActionCallback implements app.callback.ActionCallback {
    @Override
    public void onAction() {
    }
}
