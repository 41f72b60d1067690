/*
 * Bottom-sheet dialog that shares either a contest event or a single submission, chosen by the
 * factory method that built it. onViewCreated reads the model back from the arguments, fills the
 * header, image and text, sets up a horizontal list of share options, and observes ShareViewModel
 * for the options, a progress flag and the point total. Choosing an option opens the in-app share
 * screen (or the main screen when logged out), copies a share URL, or passes it to the system
 * share sheet. onResume then widens the dialog window to nearly full screen.
 */
package app.ui.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.response.SubmissionModel;
import com.briveren.tnvn.ui.fragments.ShareContestActivity;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.util.AppHelper;
import app.event.ShareOptionAdapter;
import app.ui.binding2.ShareSheetBinding;
import app.ui.callback.IndexListener;
import app.dialog.AppSession;
import app.dialog.DialogHelper;
import app.viewmodel.ShareViewModel;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import es.dmoral.toasty.Toasty;

public class ShareContestDialogFragment extends BottomSheetDialogFragment {
    private static final String KEY_EVENT_MODEL = "KEY_EVENT_MODEL";
    private static final String KEY_SUBMISSION_MODEL = "KEY_SUBMISSION_MODEL";
    public ShareSheetBinding binding;
    public ShareOptionAdapter adapter;
    public ShareViewModel viewModel;
    public EventModel event;
    public SubmissionModel submission;

    /**
     * Each factory stores only one of the two models, so the other argument reads back as null in
     * onViewCreated.
     */
    public static ShareContestDialogFragment newEventInstance(EventModel event) {
        ShareContestDialogFragment fragment = new ShareContestDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_EVENT_MODEL, event);
        fragment.setArguments(args);
        return fragment;
    }

    public static ShareContestDialogFragment newSubmissionInstance(SubmissionModel submission) {
        ShareContestDialogFragment fragment = new ShareContestDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SUBMISSION_MODEL, submission);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles a tap on share option index. Index 0 is in-app sharing, 1 copies the link and 2
     * opens the system chooser. Any other index only dismisses.
     */
    public IndexListener shareActionListener = index -> {
        if (index == 0) {
            // When logged out, the main screen is opened with CLEAR_TOP and event 103 is sent on
            // the default EventBus. The return skips the dismiss at the end, so the sheet stays
            // open.
            if (StringUtils.isEmpty(AppSession.loginToken)) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivity(intent);
                    AppHelper.sendSeatEvent(103, EventBus.getDefault());
                }
                return;
            } else {
                Intent intent = new Intent(getContext(), ShareContestActivity.class);
                // Both models are passed even though one is usually null.
                intent.putExtra(KEY_SUBMISSION_MODEL, submission);
                intent.putExtra(KEY_EVENT_MODEL, event);
                startActivity(intent);
            }
        } else if (index == 1) {
            // copy link
            if (getActivity() != null) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The same share URL is built for copying here and for sending in branch 2.
                clipboard.setPrimaryClip(ClipData.newPlainText("share_contest", viewModel.buildShareUrl(event, submission)));
                Toasty.warning(getActivity(), "Đã copy link", Toast.LENGTH_SHORT).show();
            }
        } else if (index == 2) {
            Intent sendlistIntent = AppHelper.newIntentWithAction(Intent.ACTION_SEND);
            sendlistIntent.putExtra(Intent.EXTRA_TEXT, viewModel.buildShareUrl(event, submission));
            sendlistIntent.setType("text/plain");

            Intent selector = Intent.createChooser(sendlistIntent, "Chia sẻ");
            startActivity(selector);
        }

        // Closes the sheet after any handled option except the logged-out case above.
        dismiss();
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment chứa dialog layout
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_sharing_contest, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            event = (EventModel) getArguments().getSerializable(KEY_EVENT_MODEL);
            submission = (SubmissionModel) getArguments().getSerializable(KEY_SUBMISSION_MODEL);
        }

        viewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        binding.setLifecycleOwner(this);

        // With neither model the sheet has nothing to show, so it reports an error and closes at
        // once.
        if (event == null && submission == null) {
            if (getActivity() != null) {
                Toasty.error(getActivity(), "Đã có lỗi xảy ra, vui lòng thử lại sau!", Toast.LENGTH_SHORT).show();
            }
            dismiss();
            return;
        }

        // true shows a progress dialog. false hides it only once points have been shared. Errors
        // from either call are ignored.
        viewModel.getShareStatus().observe(this, show -> {
            if (show) {
                try {
                    DialogHelper.showProgressDialog(DialogHelper.createProgressDialog(getActivity()));
                } catch (Exception ignored) {

                }
            } else if (viewModel.isPointsShared()) {
                try {
                    DialogHelper.dismissProgressDialog();
                } catch (Exception ignored) {
                }
            }
        });

        viewModel.applyPointSettings(event, submission);
        // This observer uses adapter, which is only created further down. It runs only once the
        // fragment is started, after onViewCreated has returned.
        viewModel.getShareItems().observe(this, result -> {
            System.out.println("Quinn: " + result);
            adapter.items = result;
            adapter.notifyDataSetChanged();
        });

        // Rewrites the submission text with the latest point total. The name comes from the
        // submission, then its submit info, then a default label. A total of 0 shows as an empty
        // string, and 15 shows as "15".
        viewModel.getPoints().observe(this, totalPoint -> {
            if (submission != null) {
                String name;
                if (submission.getFullName() != null && !submission.getFullName().isEmpty()) {
                    name = submission.getFullName();
                } else if (submission.getSubmitInfo() != null
                        && submission.getSubmitInfo().getFullName() != null
                        && !submission.getSubmitInfo().getFullName().isEmpty()) {
                    name = submission.getSubmitInfo().getFullName();
                } else {
                    name = "Thí sinh";
                }

                String point = totalPoint != 0 ? String.valueOf(totalPoint) : "";
                binding.txtShareContent.setText(getString(
                        R.string.dialog_fragment_share_contest_profile_content, name, point));
            }
        });

        // Sets the peek height to the sheet's full measured height, so it opens fully expanded
        // instead of partly collapsed.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = (FrameLayout) d.findViewById(vn.briveren.ott.R.id.design_bottom_sheet);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setPeekHeight(bottomSheet.getHeight());
            coordinatorLayout.getParent().requestLayout();
        });

        adapter = new ShareOptionAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerShareOptions.setLayoutManager(layoutManager);
        binding.recyclerShareOptions.setAdapter(adapter);
        adapter.listener = shareActionListener;

        // If both models are present, the event branch wins.
        if (event != null) {
            binding.imgEvent.setVisibility(View.VISIBLE);
            binding.imgProfile.setVisibility(View.GONE);
            binding.txtHeader.setText(R.string.dialog_share_contest_header_content);

            // placeholder drawable
            Glide.with(binding.imgEvent)
                    .load(event.getImageIcon()).placeholder(2131233216).into(binding.imgEvent);
            binding.txtShareContent.setText(getString(R.string.dialog_fragment_share_contest_content, event.getTitle()));
        } else {
            binding.txtHeader.setText(R.string.dialog_fragment_share_contest_header);
            binding.imgEvent.setVisibility(View.GONE);
            binding.imgProfile.setVisibility(View.VISIBLE);
            // In this branch submission is non-null, guaranteed by the early dismiss above. The
            // text uses the submission's stored point rather than the observed total until the
            // points observer overwrites it.
            Glide.with(binding.imgProfile)
                    .load(submission.getLinkAvatar()).placeholder(2131233216).into(binding.imgProfile);

            String name;
            if (submission.getFullName() != null && !submission.getFullName().isEmpty()) {
                name = submission.getFullName();
            } else {
                name = "thí sinh";
            }

            String share1 = getString(R.string.dialog_fragment_share_contest_profile_content, name, submission.getPoint());
            binding.txtShareContent.setText(share1);
        }

        binding.linearCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onResume() {
        super.onResume();

        DisplayMetrics metrics = new DisplayMetrics();

        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The window takes the full screen height and the screen width minus 30 pixels; for
            // example, a 1080-pixel-wide display gives a width of 1050.
            final int width = metrics.widthPixels - 30;
            final int height = metrics.heightPixels;
            getDialog().getWindow().setLayout(width, height);
        }
    }
}
