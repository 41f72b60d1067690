package app.electric.detail;

/** No-op callback for the message dialog button. */
public class NoOpDialogCallbackA implements app.callback.ActionCallback {
    /**
     * Left empty, so pressing the button runs no extra action here.
     */
    @Override public void onAction() { }
}
