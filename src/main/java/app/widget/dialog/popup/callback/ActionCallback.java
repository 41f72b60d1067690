package app.widget.dialog.popup.callback;

/**
 * A dialog-button action under the name the finance success screen imports, with its own method name (onDismiss). It is
 * an app.callback.ActionCallback, so the message dialogs run it when their button is tapped.
 */
public interface ActionCallback extends app.callback.ActionCallback {
    void onDismiss();

    @Override
    default void onAction() {
        onDismiss();
    }
}
