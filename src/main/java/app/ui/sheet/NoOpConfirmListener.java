package app.ui.sheet;

// Empty callback implementation
public class NoOpConfirmListener implements app.callback.ActionCallback {
    /**
     * Holds no state, so a single instance can be shared wherever it is needed.
     */
    public NoOpConfirmListener() {}

    /**
     * Invoking onAction() has no effect. Any follow-up work must come from the caller.
     */
    @Override
    public void onAction() {}
}
