package app.daterange.picker;

/**
 * Used when isChild rejects a birth date; its onAction() does nothing.
 */
public class AgeLimitWarningCallback implements app.callback.ActionCallback {
    @Override
    public void onAction() {
    }
}
