package app.api.listener;

/**
 * ActionCallback whose onAction returns at once and does nothing.
 */
public class NoOpCallback implements app.callback.ActionCallback {
    @Override
    public void onAction() {
    }
}
