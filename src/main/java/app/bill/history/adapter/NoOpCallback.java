package app.bill.history.adapter;

/**
 * onAction() has an empty body; use it where an instance is required but no reaction is wanted.
 */
public class NoOpCallback implements app.callback.ActionCallback {
    public NoOpCallback() {
    }

    @Override
    public void onAction() {
    }
}
