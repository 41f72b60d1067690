/*
 * Dialog fragment that tells the user a submission was made, shows the event title, and offers to
 * view details or close. onCreateView creates the binding, and onViewCreated uses it. There the
 * arguments supply the event and submission id, the view model loads that submission, and its
 * loading flag drives a shared progress dialog. Both buttons finish the hosting activity, and the
 * view button first starts the submission detail screen.
 */
package app.submission.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.ui.activity.event.SubmissionDetailActivity;

import app.ui.binding2.NoticeDialogBindingBase;
import app.dialog.DialogHelper;
import app.viewmodel.SubmissionViewModel;

public class NotifySubmittedFragment extends DialogFragment {

    public SubmissionViewModel viewModel;
    public NoticeDialogBindingBase binding;
    public EventModel event;
    /**
     * Starts empty, but becomes null when arguments exist without an idSubmission entry, because
     * Bundle.getString returns null for a missing key.
     */
    public String submissionId = "";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SubmissionViewModel.class);
        // Lets LiveData bound in the layout update according to this fragment's lifecycle.
        binding.setLifecycleOwner(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            event = (EventModel) bundle.getSerializable("key_event_model");
            submissionId = bundle.getString("idSubmission");
            binding.headerText.setText(event.getTitle());
        }

        // An empty id still triggers a load; only null is skipped.
        if (submissionId != null) {
            viewModel.loadSubmission(submissionId);
        }

        viewModel.getSubmission().observe(this, submissionModel -> {
        });
        // True creates and shows a new progress dialog, and false dismisses the current one.
        // Exceptions from either call are printed and swallowed, so the observer keeps running.
        viewModel.getLoading().observe(this, aBoolean -> {
            if (aBoolean) {
                try {
                    DialogHelper.showProgressDialog(DialogHelper.createProgressDialog(getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    DialogHelper.dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.viewButton.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, SubmissionDetailActivity.class);
                intent.putExtra("key_event_id", event.getId());
                intent.putExtra("key_event_model", event);
                // CLEAR_TOP reuses an existing detail activity in the task and removes the
                // activities above it, before this dialog and its host activity close.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dismiss();
                activity.finish();
            }
        });

        binding.closeButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_notify_submitted_profile, container, false);
        return binding.getRoot();
    }
}
