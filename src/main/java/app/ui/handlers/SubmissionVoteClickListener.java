/*
 * Sends a vote for one submission of the fragment's selected event, provided the user is logged in
 * and the submission's voting status is "1". The request carries the user name, the event and
 * submission ids, action type "1" and the current time. The submission is stored as
 * selectedSubmission before HomeViewModel.voteSubmission is called. With no votes left a toast is
 * shown; with no login token, event 103 is posted on the default EventBus.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.model.response.SubmissionModel;
import com.briveren.tnvn.ui.fragments.HomeFragment;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;

import app.util.AppHelper;
import app.dialog.DebouncedClickListener;
import app.dialog.AppSession;
import app.dialog.AppUtils;

/**
 * Handles a vote button click on a submission item.
 * Checks login state and remaining votes, then fires a vote request.
 */
public class SubmissionVoteClickListener extends DebouncedClickListener {
    public final HomeFragment homeFragment;
    public final SubmissionModel submission;

    public SubmissionVoteClickListener(HomeFragment homeFragment, SubmissionModel submission) {
        this.homeFragment = homeFragment;
        this.submission = submission;
    }

    @Override
    public void onDebouncedClick(View v) {
        // An empty token counts as logged out; loginToken is dereferenced here, so it must not be
        // null.
        if (AppSession.loginToken.length() > 0) {
            boolean canVote = submission.getVottingStatus() != null
                    && submission.getVottingStatus().equals("1");
            if (canVote) {
                RequestEvent requestEvent = new RequestEvent();
                // A logged-in state is taken to mean currentUser is set, since it is dereferenced
                // without a check.
                requestEvent.setUsername(AppSession.currentUser.getUserName());
                requestEvent.setEventId(homeFragment.selectedEvent.getId());
                requestEvent.setSubmissionId(submission.getId());
                requestEvent.setActionType("1");
                try {
                    // If building the time string fails, the error is printed and the vote is
                    // still sent without an action time.
                    requestEvent.setActionTime(AppUtils.getCurrentTimeString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                homeFragment.selectedSubmission = submission;
                homeFragment.homeViewModel.voteSubmission(requestEvent);
            } else {
                Toast.makeText(homeFragment.getContext(), "Bạn đã hết lượt vote bài thi này!", Toast.LENGTH_LONG).show();
            }
        } else {
            AppHelper.sendSeatEvent(103, EventBus.getDefault());
        }
    }
}
