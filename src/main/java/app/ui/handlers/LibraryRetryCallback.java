/*
 * ConfirmListener made by LibraryResponseCallback for a login request. Cancelling reloads the
 * owner's LibraryFragment; confirming does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.LibraryFragment;

import app.ui.callback.ConfirmListener;

public class LibraryRetryCallback implements ConfirmListener {
    public final LibraryResponseCallback owner;

    public LibraryRetryCallback(LibraryResponseCallback owner) {
        this.owner = owner;
    }

    @Override public void onConfirm() { }
    @Override public void onCancel()  {
        LibraryFragment.reload(owner.fragment);
    }
}
