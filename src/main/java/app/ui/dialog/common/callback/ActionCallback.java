package app.ui.dialog.common.callback;

/**
 * A dialog-button action under the name BillHistoryAdapter imports, with its own method name (doAction). It is
 * an app.callback.ActionCallback, so the message dialogs run it when their button is tapped.
 */
public interface ActionCallback extends app.callback.ActionCallback {
    void doAction();

    @Override
    default void onAction() {
        doAction();
    }
}
