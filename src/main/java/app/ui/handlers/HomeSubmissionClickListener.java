/*
 * Click handler for a submission on the home screen. It starts either SubmissionDetailActivity or
 * SubmissionVotingActivity, passing the submission and the fragment's selectedEvent as extras.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.model.response.SubmissionModel;
import com.briveren.tnvn.ui.activity.event.SubmissionDetailActivity;
import com.briveren.tnvn.ui.activity.event.SubmissionVotingActivity;
import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.dialog.DebouncedClickListener;

public class HomeSubmissionClickListener extends DebouncedClickListener {
    public final HomeFragment fragment;
    public final SubmissionModel model;

    public HomeSubmissionClickListener(HomeFragment fragment, SubmissionModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent;
        // The detail screen is chosen only when the adapter exists and showActions is false; a
        // null adapter or showActions true leads to the voting screen.
        if (fragment.detailEventAdapter != null && !fragment.detailEventAdapter.showActions) {
            intent = new Intent(fragment.getActivity(), SubmissionDetailActivity.class);
        } else {
            intent = new Intent(fragment.getActivity(), SubmissionVotingActivity.class);
        }
        // Both target activities receive the same two extras under these key strings.
        intent.putExtra("key_submission_model", model);
        intent.putExtra("key_event_model", fragment.selectedEvent);
        fragment.startActivity(intent);
    }
}
