package app.electric.detail;

/** No-op callback for the network error dialog button. */
public class NoOpDialogCallbackB implements app.callback.ActionCallback {
    /**
     * Left empty, so pressing the button runs no extra action here.
     */
    @Override public void onAction() { }
}
