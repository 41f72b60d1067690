package app.ui.sheet;

/**
 * When onAction() is invoked, calls b() on the dialog passed in. The dialog must not be null.
 */
public class DialogCancelListener implements app.callback.ActionCallback {
    public final app.ui.dialog4.AlertTwoButtonDialog dialog;

    public DialogCancelListener(app.ui.dialog4.AlertTwoButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
    }
}
