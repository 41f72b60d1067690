package app.booking.ui;

import com.dialogs.core.widget.callback.ActionCallback;

/**
 * No-op action for the error dialog's OK button; nothing else runs.
 */
public class DismissListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
