package app.flight.filter;

/**
 * Dialog callback whose onAction() does nothing, for the no-network dialog's button.
 */
public class EmptyNetworkAction implements app.callback.ActionCallback {
    public EmptyNetworkAction() {
    }

    @Override
    public void onAction() {
    }
}
