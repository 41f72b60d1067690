package app.billing.inquire;

/**
 * Its onAction() does nothing and has no side effects at all.
 */
public class EmptyActionCallback implements app.callback.ActionCallback {
    @Override
    public void onAction() {
    }
}
