/*
 * Handles the reply to deleting one sub-content, created by the item listener's onItemDelete. Both
 * outcomes clear loading, and a failure shows a connection toast. The held item is removed from
 * submissionModel and the model is republished only when the body's status parses to 1.
 */
package app.viewmodel;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ProfileSubmissionRecyclerItem;
import com.briveren.tnvn.model.response.BaseResponse;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import es.dmoral.toasty.Toasty;

/**
 * Removes the deleted item from the submission items once the server confirms it.
 */
public class ItemDeleteCallback implements Callback<BaseResponse> {
    public final ProfileSubmissionViewModel viewModel;
    /**
     * The instance taken from the items list at delete time. List.remove(Object) finds it by
     * equals.
     */
    public final ProfileSubmissionRecyclerItem item;

    public ItemDeleteCallback(ProfileSubmissionViewModel viewModel, ProfileSubmissionRecyclerItem item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        viewModel.loading.postValue(false);
        t.printStackTrace();
        Toasty.error(viewModel.getApplication(), viewModel.getApplication().getString(R.string.sErrorConnectServer)).show();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        viewModel.loading.postValue(false);
        if(response.body() != null) {
            // The status arrives as a string. Integer.parseInt throws NumberFormatException on
            // non-numeric text, so any status other than 1 leaves the list unchanged.
            final int status = Integer.parseInt(response.body().getStatus());
            if(status == 1) {
                viewModel.submissionModel.getItems().remove(item);
                viewModel.submissionData.postValue(viewModel.submissionModel);
            }
        }
    }
}
