package app.transaction.detail;

/**
 * Its a() does nothing, so passing this makes the callback a no-op.
 */
public class EmptyCallback implements app.callback.ActionCallback {

    @Override
    public void a() {
        // nothing to do
    }

}
