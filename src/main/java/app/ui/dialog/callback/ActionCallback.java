package app.ui.dialog.callback;

/**
 * A dialog-button action under the name the electric detail listeners imports, with its own method name (onButtonClick). It is
 * an app.callback.ActionCallback, so the message dialogs run it when their button is tapped.
 */
public interface ActionCallback extends app.callback.ActionCallback {
    void onButtonClick();

    @Override
    default void onAction() {
        onButtonClick();
    }
}
