package app.transaction.detail;

/**
 * Its onAction() does nothing, so passing this makes the listener a no-op.
 */
public class EmptyListener implements app.callback.ActionCallback {

    @Override
    public void onAction() {
        // nothing to do
    }

}
