/*
 * Runs the screen for an event submission: a text body with a character counter, attached images
 * and videos shown in a list, and a picked file, for the event passed in the launching intent.
 * onCreate wires the click listeners and loads the user's info through the view model, then chains
 * observers. The user response triggers loading the submission, a missing submission triggers
 * saving a draft, and each media update refills the list adapter. Pick flows run from
 * requestMediaPermissions to either a gallery picker or requestImagePick, then to
 * ImagePickerActivity under request codes that onActivityResult maps back to uploadFile or
 * selectFile. onResume refreshes the name and province fields from the session user.
 */
package com.briveren.tnvn.ui.activity.event;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.request.RequestGetInfoUser;
import com.briveren.tnvn.ui.activity.ImagePickerActivity;
import com.briveren.tnvn.ui.activity.ProfileNewActivity;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.event.ProfileSubmissionAdapter;
import app.ui.base.CoreActivity;
import app.dialog.AppSession;
import app.dialog.IntHolder;
import app.submission.dialog.NotifySubmittedFragment;
import app.ui.binding2.PostEditBinding;
import app.ui.listener.event.FilePickClickListener;
import app.ui.listener.event.FinishProfileSubmissionClickListener;
import app.ui.listener.event.PickImageClickListener;
import app.ui.listener.event.PickVideoClickListener;
import app.ui.listener.event.SubmitTimeCheckClickListener;
import app.ui.listener.event.ViewProfileClickListener;
import app.viewmodel.ProfileSubmissionViewModel;
import app.util.AppHelper;
import gallery.picker.GalleryHelper;
import gun0912.tedpermission.PermissionListener;
import gun0912.tedpermission.TedPermission;

public class ProfilePaperSubmissionActivity extends CoreActivity {
    public PostEditBinding binding;
    public EventModel eventModel;
    /**
     * Holds the submission state; every observer in onCreate reads from it, and uploads and draft
     * saves go through it.
     */
    public ProfileSubmissionViewModel viewModel;
    /**
     * Its profile field is replaced each time the submission model observer fires, so it is empty
     * until the first media update arrives.
     */
    public ProfileSubmissionAdapter mediaAdapter;

    /**
     * Display width in pixels, read once in onCreate; the other widths are derived from it.
     */
    public int screenWidth;
    /**
     * Half the screen minus 40 pixels, e.g. 1080 gives 540 - 40 = 500.
     */
    public int thumbnailWidth;
    /**
     * Derived from thumbnailWidth and the screen width, and cropHeight is derived from this in
     * turn, so the two must be computed in this order.
     */
    public int cropWidth;
    public int cropHeight;

    /**
     * Starts at 0 and is converted to a string for the confirmation dialog when a submit succeeds.
     */
    public long submissionId = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gui_bai_thi;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //------------------ Crop Pick Size ---------------------
        eventModel = (EventModel) getIntent().getSerializableExtra("KEY_EVENT_MODEL_SUBMISSION");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        int screenHeight = screenWidth * 9 / 16;
        thumbnailWidth = screenWidth / 2 - 40;
        cropWidth = AppHelper.computeRatioSum(thumbnailWidth, 2, 3, screenWidth, -200, 2);
        cropHeight = AppHelper.computeRatioSum(cropWidth, 9, 16, screenWidth, -250, 2);

        int thumbnailHeight = cropHeight * 9 / 16;
        //------------------------------------------------------

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Every listener and observer below goes through this binding, so it must be set before
        // any of them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gui_bai_thi);
        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(ProfileSubmissionViewModel.class);
        binding.setLifecycleOwner(this);


        binding.rltBack.setOnClickListener(new FinishProfileSubmissionClickListener(this));
        binding.rltSelectImage.setOnClickListener(new PickImageClickListener(this));
        binding.rltSelectVideo.setOnClickListener(new PickVideoClickListener(this));
        binding.rltSelectHoSo.setOnClickListener(new FilePickClickListener(this));
        binding.txtEdit.setOnClickListener(new ViewProfileClickListener(this));
        binding.rltRegister.setOnClickListener(new SubmitTimeCheckClickListener(this));

        // A view keeps a single click listener, so this lambda replaces the one set a few lines
        // above; SINGLE_TOP reuses the profile screen if it is already on top.
        binding.txtEdit.setOnClickListener(view -> {
            Intent intent = new Intent(this, ProfileNewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("PROFILE_TYPE", "THONG_TIN");
            startActivity(intent);
            animateSlideIn();
        });

        binding.tvHeader.setText(R.string.profile_submission_paper_header);

        // Event icon
        String logoUrl = eventModel.getImageIcon();
        // The placeholder is shown until the icon at the event's URL finishes loading.
        com.bumptech.glide.Glide.with(binding.imgAvartar.getContext()).load(logoUrl)
                        .placeholder(R.drawable.ic_no_photo_1)
                        .into(binding.imgAvartar);

        mediaAdapter = new ProfileSubmissionAdapter();
        // Item events from the list rows go straight to the view model.
        mediaAdapter.listener = viewModel.getItemListener();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerImages.setLayoutManager(layoutManager);
        binding.recyclerImages.setAdapter(mediaAdapter);

        //--- let the content field scroll inside the page while it has focus ---
        binding.edNoiDungBaiThi.addTextChangedListener(charCounterWatcher);
        // While the content field has focus, the parent is asked not to intercept touches so the
        // field can scroll its own text. Returning false still lets the field handle the touch
        // normally.
        binding.edNoiDungBaiThi.setOnTouchListener((view, motionEvent) -> {
            if (binding.edNoiDungBaiThi.hasFocus()) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
            }
            return false;
        });

        // Keyed by the session device id; the result arrives through the getUserInfo observer
        // below.
        viewModel.loadUserInfo(new RequestGetInfoUser(AppSession.deviceId, false));
        viewModel.getUserInfo().observe(this, response -> {
            // Only the first entry is used; null or empty data leaves the name and province fields
            // untouched.
            if (response.getData() != null && response.getData().size() > 0){
                String candidateName = response.getData().get(0).getFullName();
                String userName = response.getData().get(0).getAccountName();
                if (userName != null && !userName.isEmpty() && eventModel != null && eventModel.getId() != null) {
                    // Loading the submission needs both a non-empty account name and an event id;
                    // its result is handled by the getPaperSubmission observer.
                    viewModel.loadSubmission(eventModel.getId(), userName);
                }

                String province = "";
                if (response.getData().get(0).getLocationTinh() != null && response.getData().get(0).getLocationTinh().getName() != null) {
                    province = response.getData().get(0).getLocationTinh().getName();
                }

                // Receives the name before the empty-string fallback below, so the view model can
                // get null here.
                viewModel.updateCandidateName(candidateName);

                if (candidateName == null) candidateName = "";
                binding.edHoVaTen.setText(candidateName);
                if (province == null) province = "";
                binding.edTinhThanhPho.setText(province);
            }
        });

        viewModel.getPaperSubmission().observe(this, submission -> {
            // An id of -1 marks that no stored submission exists yet, which leads to creating a
            // draft.
            if (submission == null || submission.getId() == -1L) {
                // Tạo nháp bài dự thi
                viewModel.saveDraft(eventModel.getId(), submission.getUsername());

            } else {
                // Cập nhật lại nội dung dự thi
                if (submission.getSubmissionContent() != null && !submission.getSubmissionContent().isEmpty()) {
                    // Stored content is applied only when non-empty; otherwise the field keeps
                    // whatever is already in it.
                    binding.edNoiDungBaiThi.setText(submission.getSubmissionContent());
                }
            }
        });

        viewModel.getSubmissionModel().observe(this, submissionMedia -> {
            // Updates are applied once the activity is at least STARTED, the state in which
            // LiveData delivers them.
            androidx.lifecycle.Lifecycle.State state = ((LifecycleRegistry) getLifecycle()).getCurrentState();
            // Updates that arrive before the activity reaches STARTED are ignored rather than
            // applied to the list.
            if (!state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) return;

            mediaAdapter.profile = submissionMedia;

            // Sorts the model's own item list in place by file type before the adapter redraws.
            Collections.sort(mediaAdapter.profile.getItems(), ProfileSubmissionAdapter::compareByFileType);
            mediaAdapter.notifyDataSetChanged();
            mediaAdapter.notifyDataSetChanged();

            binding.txtFileName.setText(submissionMedia.getFileName());
            binding.tvResultAttach.setText(getString(R.string.profile_submission_select_meida_hint, AppSession.pageSize, AppSession.retryCount));

            // countFiles(true) counts images and countFiles(false) counts videos; if either is
            // non-zero, the count text and the list are shown.
            int imageCount = viewModel.countFiles(true);
            int videoCount = viewModel.countFiles(false);
            if (imageCount > 0 || videoCount > 0 ) {
                binding.tvResultAttach.setText(getResources().getString(R.string.profile_submission_count_media, Integer.toString(imageCount), Integer.toString(videoCount)));
                binding.recyclerImages.setVisibility(View.VISIBLE);
            }
            else {
                binding.recyclerImages.setVisibility(View.GONE);
                // With no media, the hint shows the event's limits, parsed from strings with null
                // treated as 0, e.g. numberOfImage "3" and numberOfClip null give 3 and 0.
                binding.tvResultAttach.setText(getString(R.string.profile_submission_select_meida_hint, eventModel.getNumberOfImage()==null?0:Integer.parseInt(eventModel.getNumberOfImage()), eventModel.getNumberOfClip()==null?0:Integer.parseInt(eventModel.getNumberOfClip())));
            }
        });

        viewModel.getLoading().observe(this, isLoading -> {
            if (isLoading) logoutSession();
            else clearCache();
        });

        // A failed draft save closes the screen.
        viewModel.getDraftFailed().observe(this, failed -> {
            if (failed) finish();
        });

        viewModel.getSubmitSuccess().observe(this, isSuccess -> {
            if (isSuccess) {
                // Notifies subscribers on the default EventBus with the value 200 before the
                // confirmation dialog opens.
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(200));
                FragmentManager fm = getSupportFragmentManager();
                // Reads the submissionId field as it stands when the success value arrives.
                String submissionId = String.valueOf(this.submissionId);
                EventModel eventModel = this.eventModel;
                NotifySubmittedFragment notifyFrag = new NotifySubmittedFragment();
                Bundle args = new Bundle();
                args.putSerializable("key_event_model", eventModel);
                args.putString("idSubmission", submissionId);
                notifyFrag.setArguments(args);
                notifyFrag.show(fm, "NotifySubmission");
            }
        });

        // A non-empty media path opens the full-screen player with that path; null or empty values
        // are ignored.
        viewModel.getMediaPath().observe(this, originalPath -> {
            if (originalPath != null && !originalPath.isEmpty()){
                Intent intent = new Intent(this, FullScreenVideoPlayerActivity.class);
                intent.putExtra("key_video_url", originalPath);
                startActivity(intent);
            }
        });
    }

    /**
     * Queries the display on every call instead of caching, so it reflects the current window
     * size.
     */
    public final int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Square crop, capped at 1000 by 1000; request code 101 makes onActivityResult upload the
     * result as type 1.
     */
    public final void launchCropPicker() {
        Intent chooseImageIntent = new Intent(this, ImagePickerActivity.class);
        chooseImageIntent.putExtra("image_picker_option", 0);
        chooseImageIntent.putExtra("lock_aspect_ratio", true);
        chooseImageIntent.putExtra("aspect_ratio_x", 1);
        chooseImageIntent.putExtra("aspect_ratio_Y", 1);
        chooseImageIntent.putExtra("set_bitmap_max_width_height", true);
        chooseImageIntent.putExtra("max_width", 1000);
        chooseImageIntent.putExtra("max_height", 1000);
        startActivityForResult(chooseImageIntent, 101);
    }

    /**
     * Source 1 uses request code 101 (upload type 1); any other source uses 102 (upload type 2).
     */
    public final void launchPicker(int imageSource) {
        Intent chooseImageIntent = new Intent(this, ImagePickerActivity.class);
        chooseImageIntent.putExtra("image_picker_option", imageSource);
        chooseImageIntent.putExtra("lock_aspect_ratio", true);
        chooseImageIntent.putExtra("aspect_ratio_x", 1);
        chooseImageIntent.putExtra("aspect_ratio_Y", 1);

        if (imageSource == 1) {
            startActivityForResult(chooseImageIntent, 101);
        }
        else {
            startActivityForResult(chooseImageIntent, 102);
        }
    }

    /**
     * Option 4 with request code 102, so the picked item is uploaded as type 2.
     */
    public final void launchDocumentPicker() {
        Intent chooseImageIntent = new Intent(this, ImagePickerActivity.class);
        chooseImageIntent.putExtra("image_picker_option", 4);
        startActivityForResult(chooseImageIntent, 102);
    }

    public final TextWatcher charCounterWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            final int maxLength = 1000;
            // Counts down from 1000 by the current length, e.g. 250 characters shows 750; text
            // longer than 1000 gives a negative count, because nothing here limits the length.
            int maxLengthRemain = maxLength - s.length();
            binding.txtCountWord.setText(getString(R.string.progile_submission_remaining_char, String.valueOf(maxLengthRemain)));
        }
    };


    /**
     * Asks for storage and camera permissions before any picker opens; the flow continues only in
     * onPermissionGranted.
     */
    public final void requestMediaPermissions(int imageSource) {
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (imageSource == 2) {

                    GalleryHelper.GalleryConfig builder = GalleryHelper.with(ProfilePaperSubmissionActivity.this);

                    // The gallery sheet is limited to 75% of the screen height, e.g. 2000 pixels
                    // gives 1500. It allows a single item.
                    builder.maxHeight = getScreenHeight() * 75 / 100;
                    builder.showCamera = false;
                    builder.showVideo = false;
                    builder.maxCount = 1;
                    builder.doneText = "Xong";
                    builder.noSelectText = "Chưa chọn ảnh/video nào";
                    if (imageSource != 1)
                        builder.mediaType = GalleryHelper.MEDIA_VIDEO;
                    // Each returned uri is uploaded with the same source value and the list is
                    // refreshed; a null result does nothing.
                    builder.show(uris -> {
                        if (uris != null) {
                            for (int i = 0; i < uris.size(); ++i) {
                                Uri uri = uris.get(i);
                                viewModel.uploadFile(uri, imageSource);
                                mediaAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    return;
                }
                // Sources other than 2 get the camera or gallery choice dialog.
                requestImagePick(imageSource);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Lists the denied permission names in a short toast; nothing is picked.
                Toast.makeText(ProfilePaperSubmissionActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };

        TedPermission.Builder builder = TedPermission.with(this);
        builder.setPermissionListener(permissionListener);
        builder.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
        builder.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);

        // Starts the request; the result arrives in the listener above.
        builder.check();
    }

    /**
     * The camera choice opens the crop picker for source 1 and the document picker otherwise. The
     * gallery choice opens launchPicker with the same source.
     */
    public final void requestImagePick(final int imageSource) {
        ImagePickerActivity.ImageListener listener = new ImagePickerActivity.ImageListener() {
            @Override
            public void onCameraSelected() {
                if (imageSource == 1) {
                    launchCropPicker();
                }
                else {
                    launchDocumentPicker();
                }
            }

            @Override
            public void onGallerySelected() {
                launchPicker(imageSource);
            }
        };

        ImagePickerActivity.showSourceDialog(this, listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; cancelled ones go straight to super.
        if (resultCode == RESULT_OK) {
            // The path extra is read for every request code, even 103, which uses a different
            // extra.
            Uri uri = data.getParcelableExtra("path");

            switch (requestCode) {
                case 101:
                    viewModel.uploadFile(uri, 1);
                    break;
                case 102:
                    viewModel.uploadFile(uri, 2);
                    break;
                // Only the first returned path is used, and an empty path is ignored.
                case 103:
                    // Get the url from data
                    ArrayList<String> filePaths = data.getStringArrayListExtra("filePaths");
                    if (filePaths != null && filePaths.size() > 0) {
                        String uriPath = filePaths.get(0);
                        if (!uriPath.isEmpty()) {
                            viewModel.selectFile(uriPath);
                        }
                    }
                    break;
            }
        }
        // Called after handling so super still sees every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fields are refreshed from the session user each time the screen returns, with null
        // name or province shown as empty text.
        if (AppSession.currentUser != null) {
            String candidateName = AppSession.currentUser.getFullName() != null ? AppSession.currentUser.getFullName() : "";
            String province = AppSession.currentUser.getLocationTinh() != null && AppSession.currentUser.getLocationTinh().getName() != null ? AppSession.currentUser.getLocationTinh().getName() : "";
            viewModel.updateCandidateName(AppSession.currentUser.getFullName());
            binding.edHoVaTen.setText(candidateName);
            binding.edTinhThanhPho.setText(province);
        }
    }
}
