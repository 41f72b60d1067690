package app.bill.history.adapter;

/**
 * onAction() has an empty body; use it where an instance is required but no reaction is wanted.
 */
public class DiscardCallback implements app.callback.ActionCallback {
    public DiscardCallback() {
    }

    @Override
    public void onAction() {
    }
}
