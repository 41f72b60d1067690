package app.flight.filter;

/**
 * Callback whose onAction() does nothing, for a button that needs no follow-up.
 */
public class BlankAction implements app.callback.ActionCallback {
    public BlankAction() {
    }

    @Override
    public void onAction() {
    }
}
