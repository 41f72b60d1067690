package app.billing.inquire;

/**
 * Invoking its onAction() does nothing at all.
 */
public class NullActionCallback implements app.callback.ActionCallback {
    @Override
    public void onAction() {
    }
}
