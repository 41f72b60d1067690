/*
 * Runnable that performs back navigation on the activity held by an EditProfileNewFragment.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

public class EditProfileNewBackRunnable implements Runnable {
    public final EditProfileNewFragment fragment;

    public EditProfileNewBackRunnable(EditProfileNewFragment fragment) {
        this.fragment = fragment;
    }

    // region Runnable
    @Override
    public void run() {
        // A run after the activity is gone or finishing does nothing, so a delayed post is
        // harmless.
        if (fragment.activity != null && !fragment.activity.isFinishing()) {
            fragment.activity.onBackPressed();
        }
    }
    // endregion
}
