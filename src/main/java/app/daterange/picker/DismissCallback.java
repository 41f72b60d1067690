package app.daterange.picker;

/**
 * Passed with the constructor's dialog button; its onAction() does nothing.
 */
public class DismissCallback implements app.callback.ActionCallback {
    @Override
    public void onAction() {
    }
}
