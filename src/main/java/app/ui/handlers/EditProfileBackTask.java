/*
 * Runnable that triggers back navigation on the edit profile fragment's host activity.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileFragment;

public class EditProfileBackTask implements Runnable {
    public final EditProfileFragment fragment;

    public EditProfileBackTask(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skips the call once the fragment is detached or the host is finishing.
        if (fragment.getActivity() != null &&
                !fragment.hostActivity.isFinishing()) {
            fragment.hostActivity.onBackPressed();
        }
    }
}
