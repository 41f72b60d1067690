package app.daterange.picker;

/**
 * Used when isSenior rejects a birth date; its onAction() does nothing.
 */
public class SeniorAgeWarningCallback implements app.callback.ActionCallback {
    @Override
    public void onAction() {
    }
}
