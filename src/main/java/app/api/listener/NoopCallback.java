package app.api.listener;

/**
 * Callback whose a() does nothing when invoked.
 */
public class NoopCallback implements app.callback.ActionCallback {
    @Override
    public void a() {

    }
}
