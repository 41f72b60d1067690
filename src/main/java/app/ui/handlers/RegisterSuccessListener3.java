/*
 * On a debounced click, copies the fragment's vote and share points onto the submission and shows
 * ShareContestDialogFragment for it, with an empty tag.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.model.response.SubmissionModel;
import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.dialog.DebouncedClickListener;

/**
 * Opens the share dialog for a submission, with the fragment's vote and share points.
 */
public class RegisterSuccessListener3 extends DebouncedClickListener {
    public final HomeFragment homeFragment;
    public final SubmissionModel submission;

    public RegisterSuccessListener3(HomeFragment homeFragment, SubmissionModel submission) {
        this.homeFragment = homeFragment;
        this.submission = submission;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A null submission or a detached fragment skips everything. The points are written into
        // the submission object itself before the dialog receives it.
        if (submission != null && homeFragment.getActivity() != null) {
            submission.setPointVote(homeFragment.myVotePoints);
            submission.setPointShare(homeFragment.mySharePoints);
            ShareContestDialogFragment.newSubmissionInstance(submission).show(homeFragment.getActivity().getSupportFragmentManager(), "");
        }
    }
}
