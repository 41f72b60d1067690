package app.dialog.listener;

import app.callback.ActionCallback;

/**
 * A dialog button action (onAction), as the screens that set up confirm dialogs name it.
 */
public interface DialogAction extends ActionCallback {
}
