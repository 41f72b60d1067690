/*
 * Handles the server reply to a sub-content upload started by
 * ProfileSubmissionViewModel.uploadFile. Both outcomes clear the view model's loading flag. A
 * failure only shows a connection error toast. A reply with a non-null body and data becomes one
 * new item appended to the shared submissionModel, which is then republished through
 * submissionData.
 */
package app.viewmodel;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ProfileSubmissionRecyclerItem;
import com.briveren.tnvn.model.ProfileUploadedFileModel;
import com.briveren.tnvn.model.response.ProfilePaperUploadFileResponse;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import es.dmoral.toasty.Toasty;

/**
 * Adds the uploaded file returned by the server to the submission items.
 */
public class FileUploadCallback implements Callback<ProfilePaperUploadFileResponse> {

    public final ProfileSubmissionViewModel viewModel;
    /**
     * The type chosen by the caller when uploading. It is copied onto the new item because the
     * returned data is never read for a type.
     */
    public final int fileType;

    public FileUploadCallback(ProfileSubmissionViewModel viewModel, int fileType) {
        this.viewModel = viewModel;
        this.fileType = fileType;
    }

    @Override
    public void onFailure(Call<ProfilePaperUploadFileResponse> call, Throwable t) {
        viewModel.loading.postValue(false);
        t.printStackTrace();
        Toasty.error(viewModel.getApplication(), viewModel.getApplication().getString(R.string.sErrorConnectServer)).show();
    }

    @Override
    public void onResponse(Call<ProfilePaperUploadFileResponse> call, Response<ProfilePaperUploadFileResponse> response) {
        viewModel.loading.postValue(false);

        if(response.body() != null && response.body().getData() != null) {
            //Get response here to populate the id of items from data returned
            final ProfileUploadedFileModel data = response.body().getData();
            final ProfileSubmissionRecyclerItem item = new ProfileSubmissionRecyclerItem();
            item.setMediaPath(data.getUrl());
            item.setFileType(fileType);
            // An isMainAvatar of 1 makes the new item checked. Any other value leaves it
            // unchecked. Nothing here unchecks other items, so a second checked item can appear
            // next to an existing one.
            item.setChecked(data.getIsMainAvatar() == 1);
            item.setId(data.getId());
            // Every successful reply appends a new item without looking for an existing id, so
            // each repeated upload adds another entry.
            viewModel.submissionModel.getItems().add(item);

            viewModel.submissionData.postValue(viewModel.submissionModel);
        }
    }
}
