/*
 * Confirm-dialog callbacks in which confirming does nothing and cancelling reloads the user's
 * profile submissions for the activity's selected event.
 */
package app.main;

import com.briveren.tnvn.MainActivity;

import app.ui.callback.ConfirmListener;
import app.dialog.AppSession;
import app.viewmodel.HomeViewModel;

public class ProfileSyncListener implements ConfirmListener {
    public final MainActivity activity;

    public ProfileSyncListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Nothing on confirm
    }

    @Override
    public void onCancel() {
        HomeViewModel viewModel = activity.submissionViewModel;
        // A null view model skips the reload silently, while selectedEvent and currentUser are
        // read without null checks.
        if (viewModel != null) {
            viewModel.loadProfileSubmission(activity.selectedEvent.getId(), AppSession.currentUser.getUserName());
        }
    }
}
