/*
 * Screen for writing a question with a title, content, one selected topic and up to three images,
 * then sending it through QnaViewModel. onCreate wires the views and two adapters over the topics
 * and selectedImages lists. It then registers observers for the loading flag, the send result, the
 * attachment result and the category list, and fetches the categories. The send button (rlEdit) is
 * validated in onClick, which then calls submitQuestion. A status "1" reply that carries a
 * question id leads to attachFiles when images are picked, so the success dialog comes from
 * whichever request ends the chain. selectedTopicId, selectedImages and topics are state shared by
 * the click handlers, the picker callback and the observers.
 */
package com.briveren.tnvn.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.TopicItemModel;
import com.briveren.tnvn.model.request.RequestAttachFileQestionModel;
import com.briveren.tnvn.model.request.RequestSendQestionModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.list2.AttachmentAdapter;
import app.list2.TopicAdapter;
import app.ui.base.CoreActivity;
import app.ui.callback.RecyclerItemTouchListener;
import app.ui.callback.TopicItemListener;
import app.ui.listener.SendQuestionCallback;
import app.ui.listener.SendQuestionCancelCallback;
import app.ui.listener.SendQuestionFinishListener;
import app.ui.listener.SendQuestionItemListener;
import app.ui.listener.SendQuestionSubmitCallback;
import app.ui.listener.SendQuestionSubmitListener;
import app.viewmodel.QnaViewModel;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.submission.dialog.AlarmSendQuestionDialog;
import gallery.picker.GalleryHelper;
import gun0912.tedpermission.PermissionListener;
import gun0912.tedpermission.TedPermission;

/**
 * Registered as the click listener for rlBack, rlEdit and img_attack_img and as the topic
 * listener, so onClick dispatches by view id and topic taps reach onTopicItemClick.
 */
public class SendQuestionActivity extends CoreActivity implements View.OnClickListener, TopicItemListener {

    /**
     * Filled by SendQuestionActivity_ViewBinding and set back to null by its unbind; onCreate
     * dereferences them right after super.onCreate, so binding must be done by then.
     */
    public TextView img_attack_img, headerName;
    public ImageView image_back, imgEditProfile;
    public RelativeLayout rlBack, rlEdit;
    public EditText ed_title, ed_content;
    public RecyclerView rc_list_image;
    public RecyclerView rvTitleTopic;

    /**
     * Current image picks, capped at three by the picker and holding only files of at most
     * 10,000,000 bytes; it is cleared and refilled in place, each change followed by
     * imageAdapter.notifyDataSetChanged, and attachFiles uploads whatever it holds.
     */
    public ArrayList<Uri> selectedImages;
    /**
     * Topics behind topicAdapter, refilled with clear plus addAll on each category reply; the
     * isSelected flags mark the chosen one.
     */
    public List<TopicItemModel> topics;
    public QnaViewModel viewModel;

    public RecyclerView.LayoutManager imageLayoutManager;
    public AttachmentAdapter imageAdapter;
    public TopicAdapter topicAdapter;
    /**
     * Topic id sent by submitQuestion; it stays empty until a topic is tapped or preselected
     * through focusTopic.
     */
    public String selectedTopicId = "";
    /**
     * Question id from the last successful send, stored by attachFiles just before the upload
     * request.
     */
    public String attachedQuestionId = "";
    /**
     * Reset at the start of each picker result and set when any picked file is over the size
     * limit, so one warning covers all skipped files.
     */
    public boolean fileSizeExceeded = false;

    /**
     * True when the launching intent carries FOCUS_DHD equal to 1; the first topic of the reversed
     * category list then starts selected.
     */
    public boolean focusTopic;

    // Accessors used by the listener classes
    public static void fetchCategoriesOf(SendQuestionActivity activity) {
        activity.viewModel.fetchCategories();
    }

    public static int getScreenHeightOf(SendQuestionActivity activity) {
        return activity.getScreenHeight();
    }

    /**
     * Calls submitQuestion directly, without the title, topic and content checks that onClick runs
     * first.
     */
    public static void submitQuestionOf(SendQuestionActivity activity) {
        activity.submitQuestion();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_question;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI(findViewById(R.id.root));
        setContainerId(R.id.container);
        headerName.setText(getResources().getString(R.string.strGuiCauHoi));
        rlBack.setOnClickListener(this);
        rlBack.setVisibility(View.VISIBLE);
        rlEdit.setOnClickListener(this);
        rlEdit.setVisibility(View.VISIBLE);
        imgEditProfile.setBackgroundResource(R.drawable.ic_iconly_light_outline_send);
        // The back icon and its tint are applied only on API 21 and up; on older versions
        // image_back keeps the image the layout gives it.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_back_toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image_back.setImageDrawable(drawable);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable.setTint(ContextCompat.getColor(this, R.color.color_8496A5));
        }
        img_attack_img.setOnClickListener(this);

        if (getIntent() != null) {
            // A missing extra reads as 0, so focusTopic stays false.
            focusTopic = getIntent().getIntExtra("FOCUS_DHD", 0) == 1;
        }

        topics = new ArrayList<>();
        // Horizontal single-row strip; taps go to onTopicItemClick, which keeps one topic selected
        // at a time.
        if (rvTitleTopic != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this
                    , LinearLayoutManager.HORIZONTAL, false);
            rvTitleTopic.setLayoutManager(linearLayoutManager);
            topicAdapter = new TopicAdapter(this, topics);
            // Routes adapter taps into the same handler the TopicItemListener interface requires.
            topicAdapter.listener = this::onTopicItemClick;
            rvTitleTopic.setAdapter(topicAdapter);
            rvTitleTopic.setNestedScrollingEnabled(false);
        }

        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        // Three columns fit the three images the picker allows in one row.
        imageLayoutManager = new GridLayoutManager(this, 3);
        rc_list_image.setLayoutManager(imageLayoutManager);
        imageAdapter = new AttachmentAdapter(this, selectedImages);
        rc_list_image.setAdapter(imageAdapter);
        rc_list_image.setNestedScrollingEnabled(false);
        rc_list_image.addOnItemTouchListener(new RecyclerItemTouchListener(this, rc_list_image,
                new SendQuestionItemListener(this)));

        // ViewModelProvider scopes QnaViewModel to this activity, so it survives a configuration
        // change and the observers below re-attach to it.
        viewModel = new ViewModelProvider(this).get(QnaViewModel.class);
        viewModel.getLoading().observe(this, isLoading -> {
            if (isLoading) {
                logoutSession();
            } else {
                clearCache();
            }
        });

        // Send result by status string: "-1" asks for an update, "-2" opens login, "-4" restarts
        // to login, "-999" asks for login with SendQuestionSubmitListener, and "1" with non-null
        // data counts as success. Anything else, including "1" with null data or a null status,
        // shows the failure dialog.
        viewModel.getSendResponse().observe(this, question -> {
            if (question.getStatus() != null && question.getStatus().equals("-1")) {
                AppUtils.showUpdateRequired(SendQuestionActivity.this);
            } else if (question.status != null && question.status.equals("1") &&
                    question.data != null) {

                // With images, the success dialog waits for the attachment result. For example,
                // data "42" with two picked images calls attachFiles("42"), and only a
                // getAttachFileResult reply of "1" shows success.
                if (selectedImages != null && selectedImages.size() > 0) {
                    attachFiles(question.data);
                } else {
                    AlarmSendQuestionDialog alarmNoticeDialog = new AlarmSendQuestionDialog(SendQuestionActivity.this,
                            getResources().getString(R.string.alert_create_question_success), 1, new SendQuestionFinishListener(this));
                    alarmNoticeDialog.show();
                }
            } else if (question.getStatus() != null && question.getStatus().equals("-2")) {
                AppUtils.openLoginScreen(this);
            } else if (question.getStatus() != null && question.getStatus().equals("-4")) {
                AppUtils.restartToLogin(this);
            } else if (question.getStatus() != null && question.getStatus().equals("-999")) {
                AppUtils.requestLogin(new SendQuestionSubmitListener(SendQuestionActivity.this));
            } else {
                AlarmSendQuestionDialog alarmNoticeDialog = new AlarmSendQuestionDialog(SendQuestionActivity.this,
                        getResources().getString(R.string.alert_create_question_unsuccess), 0, null);
                alarmNoticeDialog.show();
            }
        });

        // Same status mapping as the send result, except that "-999" asks for login with
        // SendQuestionCallback and success closes through SendQuestionCancelCallback.
        viewModel.getAttachFileResult().observe(this, response -> {
            if (response.getStatus() != null && response.getStatus().equals("-1")) {
                AppUtils.showUpdateRequired(SendQuestionActivity.this);
            } else if (response.status != null && response.status.equals("1")) {
                AlarmSendQuestionDialog alarmNoticeDialog = new AlarmSendQuestionDialog(SendQuestionActivity.this,
                        getResources().getString(R.string.alert_create_question_success), 1, new SendQuestionCancelCallback(this));
                alarmNoticeDialog.show();
            } else if (response.status != null && response.status.equals("-2")) {
                AppUtils.openLoginScreen(this);
            } else if (response.status != null && response.status.equals("-4")) {
                AppUtils.restartToLogin(this);
            } else if (response.getStatus() != null && response.getStatus().equals("-999")) {
                AppUtils.requestLogin(new SendQuestionCallback(this));
            } else {
                AlarmSendQuestionDialog alarmNoticeDialog = new AlarmSendQuestionDialog(SendQuestionActivity.this,
                        getResources().getString(R.string.alert_create_question_unsuccess), 0, null);
                alarmNoticeDialog.show();
            }
        });

        // Only status "1" with non-null data changes the list; statuses not handled below, such as
        // "0", leave the topics unchanged and show no message.
        viewModel.getCategoryList().observe(this, response -> {
            if (response.getStatus() != null && response.getStatus().equals("-1")) {
                AppUtils.showUpdateRequired(SendQuestionActivity.this);
            } else if (response.status != null && response.status.equals("1")) {
                List<TopicItemModel> topicResults = response.data;
                if (topicResults != null) {

                    // Clearing first keeps repeated deliveries, such as one after
                    // fetchCategoriesOf, from stacking duplicate topics.
                    if (topics != null && !topics.isEmpty()) {
                        topics.clear();
                    }
                    // Reverses response.data in place, so a reply [A, B, C] shows as C, B, A. With
                    // focusTopic, C then becomes selected and its id goes into selectedTopicId.
                    Collections.reverse(topicResults);
                    if (SendQuestionActivity.this.topics != null) {
                        if (focusTopic && !topicResults.isEmpty() && topicResults.get(0) != null) {
                            topicResults.get(0).setSelected(true);
                            selectedTopicId = topicResults.get(0).getId();
                        }
                        SendQuestionActivity.this.topics.addAll(topicResults);
                        topicAdapter.notifyDataSetChanged();
                    }

                }
            } else if (response.status != null && response.status.equals("-2")) {
                AppUtils.openLoginScreen(SendQuestionActivity.this);
            } else if (response.status != null && response.status.equals("-4")) {
                AppUtils.restartToLogin(SendQuestionActivity.this);
            } else if (response.getStatus() != null && response.getStatus().equals("-999")) {
                AppUtils.requestLogin(new SendQuestionSubmitCallback(SendQuestionActivity.this));
            }
        });

        // Fetched only after the observers are registered, so the reply has a handler.
        viewModel.fetchCategories();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only the three views that registered this activity reach here; any other id falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.img_attack_img:
                pickImages();
                break;
            case R.id.rlBack:
                onBackPressed();
                break;
            // Checks run in order: a non-blank title, a selected topic, then non-blank content.
            // Each failure shows the same str_alert_send_question dialog, and only passing all
            // three calls submitQuestion. Text is trimmed, so input of only spaces counts as
            // empty.
            case R.id.rlEdit:
                boolean condition = false;
                if (ed_title.getText().toString().trim().length() <= 0) {
                    AlarmSendQuestionDialog alarmNoticeDialog = new AlarmSendQuestionDialog(SendQuestionActivity.this,
                            getResources().getString(R.string.str_alert_send_question), 0, null);
                    alarmNoticeDialog.show();
                } else {
                    boolean founded = false;
                    if (topics != null) {
                        // Reads the isSelected flags rather than selectedTopicId, so a topic
                        // preselected through focusTopic also passes.
                        for (int i = 0; i < topics.size(); i++) {
                            if (topics.get(i) != null && topics.get(i).isSelected()) {
                                founded = true;
                                break;
                            }
                        }
                    }
                    if (!founded) {
                        AlarmSendQuestionDialog alarmNoticeDialog = new AlarmSendQuestionDialog(SendQuestionActivity.this,
                                getResources().getString(R.string.str_alert_send_question), 0, null);
                        alarmNoticeDialog.show();
                    } else if (ed_content.getText().toString().trim().length() > 0) {
                        condition = true;
                    } else {
                        AlarmSendQuestionDialog alarmNoticeDialog = new AlarmSendQuestionDialog(SendQuestionActivity.this,
                                getResources().getString(R.string.str_alert_send_question), 0, null);
                        alarmNoticeDialog.show();
                    }
                }
                if (condition) {
                    submitQuestion();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks for storage-write and camera permissions through TedPermission and opens the gallery
     * picker only once both are granted; a denial shows a toast that lists the denied permissions.
     */
    public void pickImages() {
        PermissionListener callback = new PermissionListener() {

            @Override
            public void onPermissionGranted() {

                GalleryHelper.GalleryConfig config = GalleryHelper.with(SendQuestionActivity.this);
                // The multiplication runs before the integer division: a 1921 px screen gives
                // 144075 / 100 = 1440 px.
                config.maxHeight = 75 * getScreenHeight() / 100;
                config.showCamera = false;
                config.showVideo = false;
                config.maxCount = 3;
                config.doneText = "Done";
                config.noSelectText = "No Select";
                config.selectedItems = selectedImages;
                // The result replaces the earlier selection rather than adding to it; a null
                // result keeps the current images.
                config.show(result -> {
                    fileSizeExceeded = false;
                    if (result != null) {
                        if (selectedImages != null) {
                            selectedImages.clear();
                            imageAdapter.notifyDataSetChanged();
                        }
                        for (int i = 0; i < result.size(); i++) {
                            File file = new File(result.get(i).getPath());
                            // Files larger than about 10 MB are skipped
                            if (file.length() > 10000000) {
                                fileSizeExceeded = true;
                            } else {
                                selectedImages.add(result.get(i));
                                imageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Shown once after the loop, however many files were skipped.
                    if (fileSizeExceeded) {
                        AlarmSendQuestionDialog alarmNoticeDialog = new AlarmSendQuestionDialog(SendQuestionActivity.this,
                                getResources().getString(R.string.title_alert_file_size), 3, null);
                        alarmNoticeDialog.show();
                    }
                });
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(SendQuestionActivity.this, new StringBuilder("Permission Denied\n")
                        .append(deniedPermissions.toString()).toString(), Toast.LENGTH_SHORT).show();
            }
        };
        TedPermission.Builder config = TedPermission.with(this);
        config.setPermissionListener(callback);
        config.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
        config.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        config.check();
    }

    /**
     * Pixel height from the default display's metrics, read fresh on each call; used for the
     * picker height and through getScreenHeightOf.
     */
    public final int getScreenHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }

    /**
     * Builds the request from the device id, selectedTopicId and the trimmed title and content;
     * the reply arrives through the getSendResponse observer set up in onCreate.
     */
    public final void submitQuestion() {
        RequestSendQestionModel requestVidu = new RequestSendQestionModel(AppSession.deviceId,
                selectedTopicId,
                ed_title.getText().toString().trim(), ed_content.getText().toString().trim());
        viewModel.sendQuestion(requestVidu);
    }

    /**
     * Does nothing when no images are picked; otherwise the upload reply arrives through the
     * getAttachFileResult observer.
     */
    public final void attachFiles(String questionId) {
        if (selectedImages != null && selectedImages.size() > 0) {
            attachedQuestionId = questionId;
            RequestAttachFileQestionModel model = new RequestAttachFileQestionModel(AppSession.deviceId,
                    attachedQuestionId, selectedImages);
            viewModel.uploadAttachment(model);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onTopicItemClick(TopicItemModel topic, int position) {
        for (int i = 0; i < topics.size(); i++) {
            if (topics.get(i) != null) {
                topics.get(i).setSelected(false);
            }
        }
        topics.get(position).setSelected(true);
        selectedTopicId = topics.get(position).getId();
        topicAdapter.notifyDataSetChanged();
        rvTitleTopic.scrollToPosition(position);
    }

}
