package app.api.listener;

/**
 * ActionCallback whose onAction returns at once and does nothing.
 */
public class EmptyCallback implements app.callback.ActionCallback {
    @Override
    public void onAction() {
    }
}
