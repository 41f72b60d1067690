/*
 * Confirm-dialog listener that reaches LibraryDetailActivity through a LibraryDetailCallback
 * parent and calls loadList on it when cancelled; confirm does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.LibraryDetailActivity;

import app.ui.callback.ConfirmListener;

public class LibraryDetailDialogListener implements ConfirmListener {
    public final LibraryDetailCallback parent;

    public LibraryDetailDialogListener(LibraryDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // nothing
    }

    @Override
    public void onCancel() {
        parent.activity.loadList();
    }
}
