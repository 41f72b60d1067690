package app.flight.filter;

/**
 * Dialog callback whose onAction() does nothing, for a button needing no follow-up.
 */
public class EmptyOkAction implements app.callback.ActionCallback {
    public EmptyOkAction() {
    }

    @Override
    public void onAction() {
    }
}
