package app.ui.sheet;

/**
 * When onAction() is invoked, calls b() on the dialog passed in. The dialog must not be null.
 */
public class DialogCancelListener implements app.callback.ActionCallback {
    public final p.f.a.a.c dialog;

    public DialogCancelListener(p.f.a.a.c dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.b();
    }
}
