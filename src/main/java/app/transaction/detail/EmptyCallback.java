package app.transaction.detail;

/**
 * Its onAction() does nothing, so passing this makes the callback a no-op.
 */
public class EmptyCallback implements app.callback.ActionCallback {

    @Override
    public void onAction() {
        // nothing to do
    }

}
