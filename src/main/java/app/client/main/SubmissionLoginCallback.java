package app.client.main;

import com.briveren.tnvn.MainActivity;

import app.dialog.AppSession;
import app.ui.callback.ConfirmListener;

/**
 * Retry of MainActivity's request for the user's submission to the selected event (status -999):
 * "Thử lại" sends it again.
 */
public class SubmissionLoginCallback implements ConfirmListener {
    public final MainActivity activity;

    public SubmissionLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        if (activity.submissionViewModel != null && activity.selectedEvent != null && AppSession.currentUser != null) {
            activity.submissionViewModel.loadProfileSubmission(activity.selectedEvent.getId(),
                    AppSession.currentUser.getUserName());
        }
    }
}
