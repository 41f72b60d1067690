/*
 * Drives a contest submission screen around one ProfileSubmissionModel instance. That instance is
 * mutated in place and republished through submissionData, while the other LiveData fields carry
 * user info, the server paper, media paths, draft and submit outcomes and loading. loadSubmission
 * fills the items and sets contestId from the server's paper, and saveDraft can set contestId from
 * a new draft. Uploads, the item listener, FileUploadCallback and ItemDeleteCallback then add,
 * toggle or remove items for that contestId. submitContest sends the content with the checked item
 * as main avatar.
 */
package app.viewmodel;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.ProfileDetailFileSubmission;
import com.briveren.tnvn.model.ProfilePaperSubmission;
import com.briveren.tnvn.model.ProfileSubmissionModel;
import com.briveren.tnvn.model.ProfileSubmissionRecyclerItem;
import com.briveren.tnvn.model.request.RequestGetInfoUser;
import com.briveren.tnvn.model.response.BaseResponse;
import com.briveren.tnvn.model.response.ResponseDraftSubmission;
import com.briveren.tnvn.model.response.ResponseGetInfoUser;
import com.briveren.tnvn.model.response.ResponseProfileSubmission;

import app.dialog.FileUtils;
import app.ui.callback.ListenerMarker;
import app.util.AppHelper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.List;

public class ProfileSubmissionViewModel extends AndroidViewModel {

    /**
     * Every write to submissionData in this package posts the same submissionModel object. Each
     * post is therefore a change signal, not a new value.
     */
    public final MutableLiveData<ProfileSubmissionModel> submissionData = new MutableLiveData<>();
    public final MutableLiveData<ResponseGetInfoUser> userInfoData = new MutableLiveData<>();
    public final MutableLiveData<ProfilePaperSubmission> paperData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final ProfileSubmissionModel submissionModel = new ProfileSubmissionModel();
    public final MutableLiveData<Boolean> draftFailed = new MutableLiveData<>();
    public final MutableLiveData<Boolean> submitSuccess = new MutableLiveData<>();
    public final MutableLiveData<String> mediaPath = new MutableLiveData<>();

    public ProfileSubmissionViewModel(Application application) {
        super(application);
        // setValue runs synchronously here, so the first observer already sees the model.
        // postValue would deliver it later on the main thread.
        submissionData.setValue(submissionModel);
    }

    /***
     * get total file select in RecycleView Job Submission
     * @param isImage true to count image files (type 1), false to count video files (type 2)
     * @return <code>int</code> total file count of the requested type
     */
    public int countFiles(boolean isImage) {
        // Counts type 1 and type 2 items in one pass, and other types count toward neither.
        // Example: types [1, 2, 1, 3] give 2 for isImage true and 1 for false.
        final List<ProfileSubmissionRecyclerItem> list = this.submissionModel.getItems();
        int imgCount = 0, otherCount = 0;
        for (ProfileSubmissionRecyclerItem item : list) {
            switch (item.getFileType()) {
                case 1:
                    imgCount++;
                    break;
                        case 2:
                    otherCount++;
                    break;
            }
        }
        return isImage ? imgCount : otherCount;
    }

    public void loadUserInfo(RequestGetInfoUser userInfoRequestModel) {
        loading.postValue(true);
        TNVNApps.apiService.getUserInfo(userInfoRequestModel).enqueue(new Callback<ResponseGetInfoUser>() {
            @Override
            public void onFailure(Call<ResponseGetInfoUser> call, Throwable t) {
                loading.postValue(false);
                t.printStackTrace();
                Toasty.error(ProfileSubmissionViewModel.this.getApplication(), ProfileSubmissionViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseGetInfoUser> call, Response<ResponseGetInfoUser> response) {
                // userInfoData is posted only when the helper check passes and the status equals
                // "1". Any other reply leaves it unchanged and shows no message.
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equals("1")) {
                        userInfoData.postValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Extract information from file path and update to {@link #submissionModel}
     * also uploads the file to the submission with the current contest id
     * @param path <code>String</code> file path existed in local storage
     */
    public void selectFile(String path) {
        // Only the last path segment becomes the file name, while the full path is stored as
        // filePath.
        File file = new File(path);
        submissionModel.setFileName(file.getName());
        submissionModel.setFilePath(path);
        // The model is published before the upload starts, so the name shows at once. The draft id
        // sent is the model's current contestId as text, as last set by loadSubmission or
        // saveDraft.
        submissionData.postValue(submissionModel);

        //Upload file
        uploadAttachment(path, submissionModel.getContestId() + "");
    }

    /**
     * Get list of submitted file and some information about the submission paper drafted if exist.
     * Data return from {@link #paperData}
     * @param contestId <code>String</code> event id
     * @param userName <code>String</code> current login user, if have
     */
    public void loadSubmission(final String contestId, final String userName){
        loading.postValue(true);
        // The account name is stored before the request, so it is kept even when the call fails.
        submissionModel.setAccountName(userName);
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("tblEventId", contestId);
        builder.addFormDataPart("username", userName);

        TNVNApps.apiService.getSubmissionByUser(builder.build()).enqueue(new Callback<ResponseProfileSubmission>() {
            @Override
            public void onFailure(Call<ResponseProfileSubmission> call, Throwable t) {
                loading.postValue(false);
                t.printStackTrace();
                Toasty.error(ProfileSubmissionViewModel.this.getApplication(), ProfileSubmissionViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseProfileSubmission> call, Response<ResponseProfileSubmission> response) {
                loading.postValue(false);
                // With a null body, loading is cleared but nothing is posted and no toast is
                // shown.
                if(response.body() == null) return;
                if(response.body().getModel() != null) {
                    final ProfilePaperSubmission data = response.body().getModel();
                    // Local items are replaced only when the server returns at least one sub
                    // content. A null or empty list keeps the existing items.
                    if(data.getSubContentList() != null && data.getSubContentList().size() > 0) {

                        submissionModel.getItems().clear();
                        for(ProfileDetailFileSubmission fileSub : data.getSubContentList()) {
                            ProfileSubmissionRecyclerItem item = new ProfileSubmissionRecyclerItem();
                            if(fileSub.getIsSubmissionAvatar() != null) {
                                // The avatar flag is parsed as an int, and only 1 checks the item.
                                // A null flag leaves the item's default.
                                item.setChecked(Integer.parseInt(fileSub.getIsSubmissionAvatar()) == 1);
                            }

                            item.setMediaPath(fileSub.getCdnUrl());
                            // A null fileType leaves the item's default type. countFiles and the
                            // item listener match only types 1 and 2.
                            if(fileSub.getFileType() != null) item.setFileType(
                                    Integer.parseInt(fileSub.getFileType()));
                            item.setId(fileSub.getId());
                            submissionModel.getItems().add(item);
                        }
                    }
                    paperData.postValue(data);
                    // contestId is parsed as a long for idEvent, and non-numeric text throws
                    // inside this callback. The model's contestId receives the paper's own id,
                    // which later goes out as tblSubmissionId.
                    submissionModel.setIdEvent(Long.parseLong(contestId));
                    submissionModel.setContestId(data.getId());
                    submissionModel.setCandidateName(data.getUsername());

                    if(data.getSubmissionContent() != null && !data.getSubmissionContent().isEmpty()) {
                        submissionModel.setContent(data.getSubmissionContent());
                    }
                    if(data.getSubmissionFile() != null) {
                        // The file name is the last segment after "/": "a/b/c.pdf" splits into
                        // three parts and yields "c.pdf".
                        String[] file = data.getSubmissionFile().split("/");
                        if(file != null && file.length > 0) {
                            submissionModel.setFileName(file[file.length - 1]);
                        }
                    }
                    // filePath is set even when the server value is null, overwriting any earlier
                    // path.
                    submissionModel.setFilePath(data.getSubmissionFile());
                    submissionData.postValue(submissionModel);
                    return;
                }
                // When there is no paper, a stand-alone wrapper with id -1 and the username is
                // posted to paperData. submissionModel is neither changed nor republished.
                final ProfilePaperSubmission wrapper = new ProfilePaperSubmission();
                wrapper.setUsername(userName);
                wrapper.setId(-1L);
                paperData.postValue(wrapper);
            }
        });
    }

    public LiveData<Boolean> getDraftFailed() {
        return draftFailed;
    }

    public void updateCandidateName(String name) {
        // This name is what submitContest later sends as fullName.
        submissionModel.setCandidateName(name);
        submissionData.postValue(submissionModel);
    }

    public void saveDraft(String contestId, String username) {
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // Creates a draft for the event and user with empty content. Only the callbacks touch
        // loading.
        final MultipartBody request = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("tblEventId", contestId)
                .addFormDataPart("username", username)
                .addFormDataPart("submissionContent","")
                .build();

        TNVNApps.apiService.createDraftSubmission(request).enqueue(new Callback<ResponseDraftSubmission>() {
            @Override
            public void onFailure(Call<ResponseDraftSubmission> call, Throwable t) {
                loading.postValue(false);
                t.printStackTrace();
                Toasty.error(ProfileSubmissionViewModel.this.getApplication(), ProfileSubmissionViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseDraftSubmission> call, Response<ResponseDraftSubmission> response) {
                loading.postValue(false);
                if(response.body() != null && response.body().getStatus() != null
                        && response.body().getStatus().equals("1")) {
                    final ResponseDraftSubmission body = response.body();
                    // The returned id is parsed as a long. 0 leaves contestId unchanged, while a
                    // value such as "57" sets contestId to 57 and republishes the model.
                    if(Long.parseLong(body.getId()) != 0) {
                        submissionModel.setContestId(Long.parseLong(body.getId()));
                        submissionData.postValue(submissionModel);
                    }
                }else {
                    // This branch covers both a null body and a status other than "1". It shows
                    // response.message() and sets draftFailed, whereas a network failure only
                    // toasts.
                    Toasty.warning(ProfileSubmissionViewModel.this.getApplication(), response.message()).show();
                    draftFailed.postValue(true);
                }
            }
        });
    }

    /**
     * Submit the Job completed to the current submission
     * @param submissionContent <code>String</code> input from user presenting the submission
     * @return long the contest id of the current submission
     */
    public long submitContest(String submissionContent) {
        // loading is raised before validation. Each rejected path below clears it and posts
        // submitSuccess false.
        loading.postValue(true);
        if(submissionContent != null && !submissionContent.isEmpty()) {
            String avatarId = "";
            // The whole list is scanned without breaking, so when several items are checked the
            // last one in list order becomes the avatar.
            for(ProfileSubmissionRecyclerItem item : submissionModel.getItems()) {
                if(item.isChecked()) {
                    avatarId = item.getId();
                }
            }

            // With no checked item, nothing is sent and the user is asked to pick an avatar.
            if(!avatarId.isEmpty()) {
                final MultipartBody request = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("tblSubmissionId", submissionModel.getContestId() + "")
                        .addFormDataPart("submissionContent", submissionContent)
                        .addFormDataPart("mainAvatarId", avatarId)
                        .addFormDataPart("fullName", submissionModel.getCandidateName())
                        .build();

                TNVNApps.apiService.submitDataForm(request).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        loading.postValue(false);
                        submitSuccess.postValue(false);
                        t.printStackTrace();
                        Toasty.error(ProfileSubmissionViewModel.this.getApplication(), ProfileSubmissionViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        loading.postValue(false);
                        // Only a status of exactly "1" counts as success. Anything else posts
                        // false with the server message, or the connection text when there is
                        // none.
                        if(response.body() != null && response.body().getStatus() != null
                                && response.body().getStatus().equals("1")) {
                            submitSuccess.postValue(true);
                        }else {
                            submitSuccess.postValue(false);
                            Toasty.error(ProfileSubmissionViewModel.this.getApplication(), response.body() != null && response.body().getMessage() != null ?
                                    response.body().getMessage() : ProfileSubmissionViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                        }
                    }
                });
            }else {
                Toasty.warning(getApplication(), getApplication().getString(R.string.profile_paper_submission_select_avatar)).show();
                loading.postValue(false);
                submitSuccess.postValue(false);
            }
        }else {
            Toasty.error(getApplication(), getApplication().getText(R.string.profile_paper_submision_input_content)).show();
            loading.postValue(false);
            submitSuccess.postValue(false);
        }

        // Returns right away on every path, including validation failure, before any reply
        // arrives. The outcome comes later through submitSuccess.
        return submissionModel.getContestId();
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * Upload a file as a sub content of the current submission.
     * Type 1 is sent with its own mime type, type 2 as mp4 video, others as generic files.
     */
    public void uploadFile(Uri uri, int fileType) {
        String uriString = uri.toString();
        loading.postValue(true);
        Uri parsedUri = Uri.parse(uriString);
        // The file is opened from the Uri's path component, so the Uri must carry a real file
        // system path.
        File file = new File(parsedUri.getPath());
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("tblSubmissionId", String.valueOf(submissionModel.getContestId()));
        String fileName;
        RequestBody body;
        String partName;
        // Type 1 uses the mime type reported by FileUtils and type 2 a fixed "video/mp4", both in
        // part "dataFile". Any other type, e.g. 3, goes as "multipart/form-data" in part "files".
        if(fileType == 1) {
            fileName = file.getName();
            body = RequestBody.create(MediaType.parse(FileUtils.getMimeType(file)), file);
            partName = "dataFile";
        }else if(fileType == 2) {
            fileName = file.getName();
            body = RequestBody.create(MediaType.parse("video/mp4"), file);
            partName = "dataFile";
        }else {
            fileName = file.getName();
            body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            partName = "files";
        }
        final MultipartBody request = builder.addFormDataPart(partName, fileName, body).build();
        // The callback receives the same fileType, so the appended item keeps the type chosen
        // here.
        TNVNApps.apiService.uploadSubContentDataFile(request).enqueue(new FileUploadCallback(this, fileType));
    }

    public void uploadAttachment(String path, String draftId) {
        loading.postValue(true);

        File file = new File(path);
        // The mime type from FileUtils becomes the part's media type. The draftId argument is sent
        // unchanged as tblSubmissionId.
        String fileType = FileUtils.getMimeType(file);

        final MultipartBody request = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("tblSubmissionId", draftId)
                .addFormDataPart("dataFile", file.getName(), RequestBody.create(MediaType.parse(fileType), file))
                .build();
        TNVNApps.apiService.uploadImage(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                loading.postValue(false);
                t.printStackTrace();
                Toasty.error(ProfileSubmissionViewModel.this.getApplication(), ProfileSubmissionViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // This reply never adds an item to submissionModel, unlike uploadFile. Status 1 is
                // silent, 302 warns that the file is unsupported, and any other number shows the
                // connection error.
                loading.postValue(false);
                if(response.body() != null) {
                    final int status = Integer.parseInt(response.body().getStatus());
                    switch (status) {
                        case 1:
                            break;

                        case 302:
                            Toasty.warning(ProfileSubmissionViewModel.this.getApplication(), ProfileSubmissionViewModel.this.getApplication().getString(R.string.profile_paper_submission_file_not_support)).show();
                            break;

                        default:
                            Toasty.error(ProfileSubmissionViewModel.this.getApplication(), ProfileSubmissionViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                            break;
                    }
                }
            }
        });
    }

    /**
     * For type 1 items, a click acts as a single choice. The clicked image flips and every other
     * image is unchecked: with A checked and B not, clicking B gives A false and B true, and
     * clicking B again clears both. Clicking a type 2 item posts its media path.
     */
    public final ListenerMarker itemListener = new app.event.SubmissionActionHandler() {
        @Override
        public void onItemClick(final long id, int type) {
            for(int i = 0; i < submissionModel.getItems().size(); i++) {
                ProfileSubmissionRecyclerItem item = submissionModel.getItems().get(i);
                if(item.getFileType() == 1) {
                    // Item ids are strings parsed to long for comparison, so a non-numeric id
                    // throws here.
                    if(Long.parseLong(item.getId()) == id) {
                        boolean selected = submissionModel.getItems().get(i).isChecked();
                        submissionModel.getItems().get(i).setChecked(!selected);
                    }else {
                        submissionModel.getItems().get(i).setChecked(false);
                    }
                    // This posts once per image in the loop. postValue delivers only the latest
                    // pending value, and it is the same object anyway.
                    submissionData.postValue(submissionModel);
                }
                else if(item.getFileType() == 2 && Long.parseLong(item.getId()) == id) {
                    mediaPath.postValue(item.getMediaPath());
                }

            }
        }

        @Override
        public void onItemDelete(long id, int type) {
            for(final ProfileSubmissionRecyclerItem item : submissionModel.getItems()) {
                // The list is only read here. Removal happens later in ItemDeleteCallback, so the
                // loop never changes the list while iterating. The loop keeps going after a match,
                // so duplicate ids each send a delete request.
                if(Long.parseLong(item.getId()) == id) {
                    loading.postValue(true);
                    final MultipartBody request = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("subContentId", String.valueOf(id))
                            .build();
                    TNVNApps.apiService.deleteDraftSubContent(request).enqueue(new ItemDeleteCallback(ProfileSubmissionViewModel.this, item));
                }
            }
        }
    };


    public ListenerMarker getItemListener() {
        return itemListener;
    }

    /**
     * Exposes submissionData read-only. Changes go through the view model's methods.
     */
    public LiveData<ProfileSubmissionModel> getSubmissionModel() {
        return submissionData;
    }

    public LiveData<ProfilePaperSubmission> getPaperSubmission() {
        return paperData;
    }

    public LiveData<String> getMediaPath() { return mediaPath; }

    public LiveData<ResponseGetInfoUser> getUserInfo() {
        return userInfoData;
    }

    public LiveData<Boolean> getSubmitSuccess() {
        return submitSuccess;
    }

}
