/*
 * Shows one contest submission: the submitter, its text and code, either its approval status or
 * its points and rank, and a slideshow of its files. onCreate reads the submission, event id,
 * event and preview flag from the intent, wires the buttons, and attaches observers to
 * SubmissionViewModel2's LiveData. It then calls loadData, which starts a fetch whose result
 * reaches those observers. With a submission id, loadData fetches that submission's detail;
 * without one, but with an event id and a signed-in user, it loads that user's own submission for
 * the event. Preview mode and the own-submission path switch to a layout that shows the code and
 * status instead of points, rank, share and message.
 */
package com.briveren.tnvn.ui.activity.event;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.UserInfo;
import com.briveren.tnvn.model.request.SubmissionDetailRequest;
import com.briveren.tnvn.model.response.PointSettingModel;
import com.briveren.tnvn.model.response.SubmissionFile;
import com.briveren.tnvn.model.response.SubmissionModel;

import androidx.lifecycle.ViewModelProvider;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.SubmissionFileAdapter;
import app.ui.base.CoreActivity;
import app.ui.binding2.SubmissionDetailBinding;
import app.ui.handlers.ShareContestDialogFragment;
import app.viewmodel.SubmissionViewModel2;
import app.dialog.IntHolder;
import app.dialog.AppUtils;
import app.dialog.AppSession;
import app.util.AppHelper;
import org.apache.commons.lang3.StringUtils;

import vn.briveren.ott.OttApiTNVN;
import vn.briveren.ott.model.api.OttContactDetailResponse;

public class SubmissionDetailActivity extends CoreActivity{
    public SubmissionDetailBinding binding;
    public SubmissionViewModel2 viewModel;

    /**
     * Set from the intent. Outside preview, each non-null detail result replaces it. loadData
     * needs its id to fetch the detail.
     */
    public SubmissionModel submission;
    public UserInfo userInfo;
    public String eventId;
    public EventModel eventModel;
    /**
     * When true, loadData asks for submission type "1", and the detail observer fills the code and
     * status instead of points and rank.
     */
    public boolean preview = false;
    /**
     * Vote and share points as strings. loadData takes them from the event's point settings, and
     * they are written onto the submission just before the share dialog opens.
     */
    public String pointVote = "0";
    public String pointShare = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SubmissionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The provider is scoped to this activity, so the same view model and its LiveData survive
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(SubmissionViewModel2.class);

        Intent intent = getIntent();
        // An extra that is absent or of another type leaves the field null, which loadData treats
        // as having no submission to fetch.
        Serializable serializableExtra = intent.getSerializableExtra("key_submission_model");
        if(serializableExtra instanceof SubmissionModel){
            submission = (SubmissionModel) serializableExtra;
        }

        eventId = intent.getStringExtra("key_event_id");

        serializableExtra = intent.getSerializableExtra("key_event_model");
        if(serializableExtra instanceof EventModel){
            eventModel = (EventModel) serializableExtra;
        }

        preview = intent.getBooleanExtra("key_preview", false);

        boolean shareEnable = false;
        // Events of type "2" hide and disable sharing; any other type, or no event, shows it.
        // showPreviewLayout may hide it again later.
        if(eventModel != null && eventModel.type != null && eventModel.type.equals("2")){
            shareEnable = false;
            binding.share.setVisibility(View.GONE);
        }else{
            shareEnable = true;
            binding.share.setVisibility(View.VISIBLE);
        }
        binding.share.setEnabled(shareEnable);

        binding.backButton.setOnClickListener(v -> onBackPressed());

        binding.share.setOnClickListener(v -> {
            if (submission != null) {
                submission.setPointShare(pointShare);
                submission.setPointVote(pointVote);
                ShareContestDialogFragment.newSubmissionInstance(submission).show(getSupportFragmentManager(),"");
            }
        });

        binding.message.setOnClickListener(v -> {
            // Without a login token, this returns to MainActivity, clearing activities above it,
            // and posts code 103 on the default EventBus. With a token, it looks up the
            // submitter's phone number as a contact and opens the contact detail only when the
            // lookup reports success.
            if(StringUtils.isEmpty(AppSession.loginToken)){
                Intent mainIntent = new Intent(SubmissionDetailActivity.this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                AppHelper.sendSeatEvent(103, EventBus.getDefault());
            }else{
                if(submission != null && submission.getSubmitInfo() != null && submission.getSubmitInfo().getPhoneNumber() != null){
                    String phoneNumber = submission.getSubmitInfo().getPhoneNumber();
                    OttApiTNVN.getInstance().getContact(phoneNumber, (OttContactDetailResponse ottContactDetailResponse) -> {
                        if (ottContactDetailResponse != null && ottContactDetailResponse.isSuccess) {
                            OttApiTNVN.getInstance().showContactDetail(ottContactDetailResponse.getOttContact(), SubmissionDetailActivity.this);
                        }
                    });
                }
            }
        });

        viewModel.getLoading().observe(this, isLoading -> {
            if(isLoading){
                logoutSession();
            } else {
                clearCache();
            }
        });

        viewModel.getSubmissionDetail().observe(this, submissionItem -> {
            // In preview, the detail result fills the code and status. Otherwise it fills the
            // points and rank, and a non-null result also becomes the held submission.
            if(preview){
                if(submissionItem != null){
                    Resources resources = getResources();

                    // A null code shows as an empty string inside the formatted label.
                    String code = StringUtils.defaultString(submissionItem.getSubmissionCode(), "");
                    binding.submissionCode.setText(getString(R.string.submission_code, code));

                    if(submissionItem.getSubmissionContent() != null){
                        binding.submissionDetail.setText(submissionItem.getSubmissionContent());
                    }

                    if(submissionItem.getSubmitInfo() != null){
                        userInfo = submissionItem.getSubmitInfo();
                        bindUserInfo();
                    }

                    binding.setModel(submissionItem);

                    hideVoteButtonIfOwner(submissionItem.getUsername());

                    // Status arrives here as a string. A missing or non-numeric value stays -1,
                    // matches no case, and leaves the status text unchanged.
                    int status = -1;
                    try {
                        status = Integer.parseInt(submissionItem.getStatus());
                    } catch (Exception e) {
                    }
                    switch (status) {
                        case 0:
                            // Chờ duyệt
                            binding.status.setText(R.string.status_wait);
                            binding.status.setTextColor(resources.getColor(R.color.color_7F878E, getTheme()));
                            break;
                        case 1:
                            // Đã duyệt
                            binding.status.setText(R.string.status_approved);
                            binding.status.setTextColor(resources.getColor(R.color.color_green_status, getTheme()));
                            break;
                        case 2:
                            // Từ chối
                            binding.status.setText(R.string.status_declined);
                            binding.status.setTextColor(resources.getColor(R.color.color_FE1616, getTheme()));
                            break;
                    }

                    showSlideshow(submissionItem.getSubmissionList());
                }
            }else{
                // A null result falls back to the submission passed in the intent.
                if(submissionItem != null){
                    this.submission = submissionItem;
                }else{
                    submissionItem = submission;
                }

                if(submissionItem.getSubmitInfo() != null){
                    userInfo = submissionItem.getSubmitInfo();
                    bindUserInfo();
                }
                hideVoteButtonIfOwner(submissionItem.getUsername());

                binding.setModel(submissionItem);

                Resources resources = getResources();

                // Points are formatted by AppUtils, and a null formatted value is shown as "0".
                String pointStr = AppUtils.formatNumberString(submissionItem.getPoint());
                String point = StringUtils.defaultString(pointStr, "0");
                binding.point.setText(resources.getString(R.string.point, point));

                if(submissionItem.getSubmissionContent() != null){
                    binding.submissionDetail.setText(submissionItem.getSubmissionContent());
                }

                // Ranks 1 to 3 show a prize image and hide the rank text and icon. Other ranks
                // show the text and icon and hide the image. For example, rank 5 shows the
                // formatted 5, while rank -1 shows nothing after the label.
                int rank = submissionItem.getRank();
                switch (rank) {
                    case 1:
                        binding.prizeImage.setImageResource(R.drawable.bg_first_prize);
                        showPrizeImage();
                        break;
                    case 2:
                        binding.prizeImage.setImageResource(R.drawable.bg_second_prize);
                        showPrizeImage();
                        break;
                    case 3:
                        binding.prizeImage.setImageResource(R.drawable.bg_third_prize);
                        showPrizeImage();
                        break;
                    default:
                        if(submissionItem.getRank() < 0){
                            binding.rank.setText(getString(R.string.rank, ""));
                        }else{
                            binding.rank.setText(getString(R.string.rank, AppUtils.formatNumber(submissionItem.getRank())));
                        }
                        binding.rank.setVisibility(View.VISIBLE);
                        binding.rankIcon.setVisibility(View.VISIBLE);
                        binding.prizeImage.setVisibility(View.GONE);
                        break;
                }

                showSlideshow(submissionItem.getSubmissionList());
            }
        });

        // Receives the result of loadProfileSubmission. It binds the current userInfo first, even
        // for a null result, then the code, text, status and files.
        viewModel.getPaperSubmission().observe(this, submissionItem -> {
            bindUserInfo();

            if(submissionItem != null){
                Resources resources = getResources();

                String code = StringUtils.defaultString(submissionItem.getSubmissionCode(), "");
                binding.submissionCode.setText(getString(R.string.submission_code, code));

                if(submissionItem.getSubmissionContent() != null){
                    binding.submissionDetail.setText(submissionItem.getSubmissionContent());
                }

                hideVoteButtonIfOwner(submissionItem.getUsername());

                // Status is already an int on this path, so no parsing or fallback is needed.
                int status = submissionItem.getStatus();
                switch (status) {
                    case 0:
                        // Chờ duyệt
                        binding.status.setText(R.string.status_wait);
                        binding.status.setTextColor(resources.getColor(R.color.color_7F878E, getTheme()));
                        break;
                    case 1:
                        // Đã duyệt
                        binding.status.setText(R.string.status_approved);
                        binding.status.setTextColor(resources.getColor(R.color.color_green_status, getTheme()));
                        break;
                    case 2:
                        // Từ chối
                        binding.status.setText(R.string.status_declined);
                        binding.status.setTextColor(resources.getColor(R.color.color_FE1616, getTheme()));
                        break;
                }

                // The view model converts the sub-content entries into SubmissionFile items so the
                // same slideshow can show them.
                List<SubmissionFile> fileList = viewModel.toSubmissionFiles(submissionItem.getSubContentList());
                showSlideshow(fileList);
            }
        });
        loadData();
    }

    /**
     * A null or empty list does nothing and leaves the placeholder visible. Otherwise it hides the
     * placeholder and builds a pager that advances every 3000 ms. Tapping a video slide opens the
     * full-screen player with that file's URL; taps on other slides are ignored.
     */
    public final void showSlideshow(List<SubmissionFile> submissionFiles) {
        if(submissionFiles != null && submissionFiles.size()>0){
            binding.holder.setVisibility(View.GONE);

            SubmissionFileAdapter adapter = new SubmissionFileAdapter(submissionFiles);
            binding.imagesPager.setInterval(3000);
            binding.imagesPager.setAdapter(adapter);
            binding.imagesPager.setOnSlideClickListener(position -> {
                if(adapter.isVideoAt(position)){
                    String path = adapter.getFileUrl(position);
                    Intent intent = new Intent(SubmissionDetailActivity.this, FullScreenVideoPlayerActivity.class);
                    intent.putExtra("key_video_url", path);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Hides the message button when the signed-in user's name equals the given username.
     * StringUtils.equals treats two nulls as equal, so a null owner also matches a user whose name
     * is null.
     */
    public final void hideVoteButtonIfOwner(String ownerName) {
        if (AppSession.currentUser != null
            && StringUtils.equals(AppSession.currentUser.getUserName(), ownerName)) {
            binding.message.setVisibility(View.GONE);
        }
    }

    //region LOAD DATA
    public final void loadData() {
        // Chooses one of two fetches. A submission with an id fetches its detail. Otherwise, an
        // event id plus a signed-in user loads that user's own submission. With neither, nothing
        // is fetched.
        if(submission != null && submission.getId() != null){
            SubmissionDetailRequest request = new SubmissionDetailRequest(submission.getId());
            // Preview marks the request with type "1" and switches the layout before the result
            // arrives.
            if(preview){
                request.setSubmissionType("1");
                showPreviewLayout();
            }
            viewModel.fetchSubmissionDetail(request);

            // userInfo is stored here but is shown only when the detail result arrives. The
            // own-submission path binds it at once because the current user is already known.
            if(submission != null && submission.getSubmitInfo() != null){
                userInfo = submission.getSubmitInfo();
            }
        }else if(eventId != null){
            if(AppSession.currentUser != null){
                viewModel.loadProfileSubmission(eventId, AppSession.currentUser.getUserName());

                showPreviewLayout();

                userInfo = AppSession.currentUser;
                bindUserInfo();
            }
        }

        // Needs at least two settings. Action type "1" gives the vote points and type "2" the
        // share points, with a null point read as "0". A later entry of the same type overwrites
        // an earlier one.
        if (eventModel != null && eventModel.getPointSettings() != null && eventModel.getPointSettings().size() >= 2) {
            List<PointSettingModel> pointSettingModels = eventModel.getPointSettings();
            if (pointSettingModels != null && pointSettingModels.size() > 0 && pointSettingModels.size() >= 2) {
                for (PointSettingModel model : pointSettingModels) {
                    if ("1".equals(model.getActionType())) {
                        pointVote = StringUtils.defaultString(model.getPoint(), "0");
                    } else if ("2".equals(model.getActionType())) {
                        pointShare = StringUtils.defaultString(model.getPoint(), "0");
                    }
                }
            }
        } else {
            // With fewer than two settings, the view model's share and vote values are set to "0".
            viewModel.setPointShare("0");
            viewModel.setPointVote("0");
        }
    }
    //endregion

    @Override
    public int getLayoutId() {
        return R.layout.activity_submission_detail;
    }

    public final void bindUserInfo(){
        // Returns early when no user is known. Otherwise it shows the full name and the name from
        // getLocationTinh() in the address format, with an empty string for any null part.
        if(userInfo == null){
            return;
        }

        Resources resources = getResources();

        String fullname = StringUtils.defaultString(userInfo.getFullName(), "");
        binding.name.setText(fullname);

        String address = userInfo.getLocationTinh() != null?StringUtils.defaultString(userInfo.getLocationTinh().getName(), ""):"";
        String addressDisplay = resources.getString(R.string.address_format, address);
        binding.candidateDetail.setText(addressDisplay);
    }

    /**
     * Points and rank become INVISIBLE, so they keep their space, while message and share are
     * removed. The divider, code and status are shown.
     */
    public final void showPreviewLayout(){
        binding.message.setVisibility(View.GONE);
        binding.pointLayout.setVisibility(View.INVISIBLE);
        binding.rankLayout.setVisibility(View.INVISIBLE);
        binding.share.setVisibility(View.GONE);

        binding.divider.setVisibility(View.VISIBLE);
        binding.submissionCode.setVisibility(View.VISIBLE);
        binding.statusLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the prize image in place of the rank text and its icon.
     */
    public final void showPrizeImage() {
        binding.prizeImage.setVisibility(View.VISIBLE);
        binding.rank.setVisibility(View.GONE);
        binding.rankIcon.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread for IntHolder events posted to EventBus. Value 201 reloads the data;
     * other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder intHolder) {
        switch (intHolder.value) {
            case 201:
                loadData();
                break;
        }
    }
}
