package app.booking.ui;

import com.dialogs.core.widget.callback.ActionCallback;

/**
 * No-op action for the offline dialog's OK button; nothing else runs.
 */
public class ConfirmListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
