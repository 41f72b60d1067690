package app.viewmodel;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ProfileSubmissionRecyclerItem;
import com.briveren.tnvn.model.response.BaseResponse;

import j0.c0_2;
import j0.d;
import j0.f;

import u.a.a.e;

/**
 * Removes the deleted item from the submission items once the server confirms it.
 */
public class ItemDeleteCallback implements f<BaseResponse> {
    public final ProfileSubmissionViewModel viewModel;
    public final ProfileSubmissionRecyclerItem item;

    public ItemDeleteCallback(ProfileSubmissionViewModel viewModel, ProfileSubmissionRecyclerItem item) {
        this.viewModel = viewModel;
        // Keeps the exact item found by onItemDelete, so the reply removes that item from the
        // shared list.
        this.item = item;
    }

    @Override
    public void a(d<BaseResponse> call, Throwable t) {
        viewModel.loading.a(false);
        t.printStackTrace();
        e.c(viewModel.a(), viewModel.a().getString(R.string.sErrorConnectServer)).show();
    }

    @Override
    public void a(d<BaseResponse> call, c0_2<BaseResponse> response) {
        viewModel.loading.a(false);
        if(response.b != null) {
            // The status string must parse as an int. Only 1 removes the item; any other status
            // keeps it and shows nothing.
            final int status = Integer.parseInt(response.b.getStatus());
            if(status == 1) {
                viewModel.submissionModel.getItems().remove(item);
                viewModel.submissionData.a(viewModel.submissionModel);
            }
        }
    }
}
