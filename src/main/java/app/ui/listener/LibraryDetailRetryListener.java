package app.ui.listener;

import app.ui.callback.ConfirmListener;

/**
 * Created for status "-999" in LibraryDetailCallback; onCancel loads the list again.
 */
public class LibraryDetailRetryListener implements ConfirmListener {
    public final LibraryDetailCallback owner;

    public LibraryDetailRetryListener(LibraryDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        owner.activity.loadList();
    }
}
