package app.tv.task;

import widget.dialog.callback.ActionCallback;

/**
 * No-op callback for dialogs that need nothing done on dismiss.
 */
public class EmptyDialogCallback implements ActionCallback {
    @Override
    public void onDismiss() {

    }
}
