/*
 * Dialog fragment confirming a successful vote, built from a submission, an event and a position
 * passed to its constructor. onCreateView inflates the binding, onStart stretches the dialog
 * window to full width, and onViewCreated fills in the message and title and wires the close
 * button.
 */
package app.submission.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.response.SubmissionModel;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import app.ui.binding2.VoteSuccessDialogBinding;
import app.dialog.IntHolder;

public class VoteSuccessFragment extends DialogFragment {
    public VoteSuccessDialogBinding binding;
    public final SubmissionModel submission;
    public final EventModel event;
    /**
     * Stays 0 when the constructor receives a negative position.
     */
    public int position;

    public VoteSuccessFragment(SubmissionModel submissionModel, EventModel eventModel, int position) {
        submission = submissionModel;
        event = eventModel;
        if (position > -1) {
            this.position = position;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = VoteSuccessDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // The dialog and its window exist by onStart, so the full-width layout can be
                // applied here, while the height still wraps the content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (submission != null) {
            // A missing submit info or full name gives an empty name instead of null.
            String submissionName = (submission == null || submission.getSubmitInfo() == null ||
                    submission.getSubmitInfo().getFullName() == null)
                    ? "" : submission.getSubmitInfo().getFullName();
            // Position and name fill the vote_success_msg format arguments, in that order.
            String message = getString(R.string.vote_success_msg, position, submissionName);
            // ", " and the submission code are appended only when StringUtils.c accepts the code.
            if (StringUtils.isNotEmpty(submission.getSubmissionCode())) {
                message = message.concat(", ").concat(getString(R.string.submission_code, submission.getSubmissionCode()));
            }
            binding.messageText.setText(message);
        }

        if (event != null) {
            // defaultString turns a null title into an empty string.
            binding.titleText.setText(StringUtils.defaultString(event.getTitle(), ""));
        }
        binding.closeButton.setOnClickListener(v -> {
            // IntHolder(201) is posted through EventBus.getDefault() before the dialog dismisses.
            EventBus.getDefault().post(new IntHolder(201));
            dismiss();
        });
    }
}
