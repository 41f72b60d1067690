package app.common.callback;

/**
 * A dialog-button action under the name some callers import, with its own method name (perform). It is
 * an app.callback.ActionCallback, so the message dialogs run it when their button is tapped.
 */
public interface ActionCallback extends app.callback.ActionCallback {
    void perform();

    @Override
    default void onAction() {
        perform();
    }
}
