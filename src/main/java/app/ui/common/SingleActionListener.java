package app.ui.common;

/**
 * The one action of a dialog button (close, go back, open a screen ...). It is a dialog-button
 * action (app.callback.ActionCallback), so the message dialogs run it when their button is tapped.
 */
public interface SingleActionListener extends app.callback.ActionCallback {
    /** Implementers name their action either action() or onAction(); the dialogs call onAction(). */
    default void action() {
    }

    @Override
    default void onAction() {
        action();
    }
}
