package app.daterange.picker;

/**
 * Used when isChild rejects a birth date; its a() does nothing.
 */
public class AgeLimitWarningCallback implements app.callback.ActionCallback {
    @Override
    public void a() {
    }
}
