package app.api.listener;

/**
 * Callback whose onAction() does nothing when invoked.
 */
public class NoopCallback implements app.callback.ActionCallback {
    @Override
    public void onAction() {

    }
}
