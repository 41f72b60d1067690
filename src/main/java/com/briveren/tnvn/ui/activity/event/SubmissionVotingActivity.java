package com.briveren.tnvn.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.model.response.SubmissionModel;

import androidx.lifecycle.ViewModelProvider;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.submission.dialog.VoteSuccessFragment;
import app.ui.base.CoreActivity;
import app.ui.binding2.SubmissionVotingBinding;
import app.ui.listener.event.SubmissionVotingResponseCallback;
import app.viewmodel.SubmissionVotingViewModel;

/**
 * One submission of a contest in its voting phase: shows it with the points a vote and a share
 * earn (from the event's point settings, see SubmissionVotingResponseCallback) and votes for it
 * (gateway1/vote/voting, actionType "1").
 */
public class SubmissionVotingActivity extends CoreActivity {
    public SubmissionVotingBinding binding;
    public SubmissionVotingViewModel viewModel;

    public SubmissionModel submission;
    public EventModel event;
    public boolean preview = false;
    public String pointVote = "0";
    public String pointShare = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SubmissionVotingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(SubmissionVotingViewModel.class);

        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra("key_submission_model");
        if (extra instanceof SubmissionModel) {
            submission = (SubmissionModel) extra;
        }
        extra = intent.getSerializableExtra("key_event_model");
        if (extra instanceof EventModel) {
            event = (EventModel) extra;
        }
        preview = intent.getBooleanExtra("key_preview", false);

        binding.backButton.setOnClickListener(v -> onBackPressed());
        if (preview) {
            binding.voteButton.setVisibility(View.GONE);
        }
        binding.voteButton.setOnClickListener(v -> vote());

        viewModel.eventDetail.observe(this, new SubmissionVotingResponseCallback(this));
        viewModel.submission.observe(this, item -> {
            if (item != null) {
                submission = item;
                showSubmission();
            }
        });
        viewModel.voteResult.observe(this, result -> {
            if (result.getStatus() == 1) {
                new VoteSuccessFragment(submission, event, Integer.parseInt(pointVote)).show(getSupportFragmentManager(), "");
                Toast.makeText(this, "Bình chọn thành công", Toast.LENGTH_LONG).show();
                viewModel.loadSubmission(submission.getId());
            } else if (result.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (result.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (result.getMessage() != null) {
                Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        showSubmission();
        // The event reply fills the points and then reloads the submission; without an event the
        // submission is loaded directly.
        if (event != null && event.getId() != null) {
            viewModel.loadEvent(event.getId());
        } else if (submission != null) {
            viewModel.loadSubmission(submission.getId());
        }
    }

    public final void showSubmission() {
        if (submission == null) {
            return;
        }
        if (submission.getSubmitInfo() != null) {
            binding.name.setText(StringUtils.defaultString(submission.getSubmitInfo().getFullName(), ""));
        }
        binding.submissionDetail.setText(StringUtils.defaultString(submission.getSubmissionContent(), ""));
    }

    /** Same rules as the contest screen: login first, and only a voting status "1" may vote. */
    public final void vote() {
        if (submission == null || event == null) {
            return;
        }
        if (StringUtils.isEmpty(AppSession.loginToken)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            EventBus.getDefault().post(new IntHolder(103));
            return;
        }
        if (!"1".equals(submission.getVottingStatus())) {
            Toast.makeText(this, "Bạn đã hết lượt vote bài thi này!", Toast.LENGTH_LONG).show();
            return;
        }
        RequestEvent request = new RequestEvent();
        request.setUsername(AppSession.currentUser.getUserName());
        request.setEventId(event.getId());
        request.setSubmissionId(submission.getId());
        request.setActionType("1");
        request.setActionTime(AppUtils.getCurrentDateTime());
        viewModel.vote(request);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submission_voting;
    }
}
