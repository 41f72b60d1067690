package app.ui.sheet;

/**
 * Implementation whose onAction() does nothing, for callers that require a listener but need no action.
 */
public class NoOpCancelListener implements app.callback.ActionCallback {
    public NoOpCancelListener() {}

    @Override
    public void onAction() {}
}
