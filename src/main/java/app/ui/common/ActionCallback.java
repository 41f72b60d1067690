package app.ui.common;

/**
 * A dialog-button action under the name some callers import, with its own method name (onConfirm). It is
 * an app.callback.ActionCallback, so the message dialogs run it when their button is tapped.
 */
public interface ActionCallback extends app.callback.ActionCallback {
    void onConfirm();

    @Override
    default void onAction() {
        onConfirm();
    }
}
