/*
 * Confirm-dialog listener for LibraryActivity whose cancel handler calls the static
 * LibraryActivity.loadLibrary with the held activity; confirm is ignored.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.LibraryActivity;

import app.ui.callback.ConfirmListener;

public class LibraryDialogListener implements ConfirmListener {
    public final LibraryActivity activity;

    public LibraryDialogListener(LibraryActivity act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // không xử lý
    }

    @Override
    public void onCancel() {
        LibraryActivity.loadLibrary(activity);
    }
}
