package app.transaction.detail;

/**
 * Its a() does nothing, so passing this makes the listener a no-op.
 */
public class EmptyListener implements app.callback.ActionCallback {

    @Override
    public void a() {
        // nothing to do
    }

}
