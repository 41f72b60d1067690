package app.flight.filter;

/**
 * Callback whose onAction() does nothing, for a button that needs no follow-up.
 */
public class SilentAction implements app.callback.ActionCallback {
    public SilentAction() {
    }

    @Override
    public void onAction() {
    }
}
