package app.flight.filter;

/**
 * Callback whose onAction() does nothing, for places needing a app.callback.ActionCallback.
 */
public class NoOpCallbackJ implements app.callback.ActionCallback {

    @Override
    public void onAction() {

    }
}
