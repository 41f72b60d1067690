/*
 * Retrofit callback for an in-app share request that reports the outcome through a
 * ContactViewModel's loading and shareResult fields. It posts its values, so it does not depend on
 * which thread runs the callback.
 */
package app.viewmodel;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.BaseNewResponse;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.dialog.AppUtils;
import app.util.AppHelper;

import es.dmoral.toasty.Toasty;

public class ShareInAppCallback implements Callback<BaseNewResponse> {
    public final ContactViewModel viewModel;

    public ShareInAppCallback(ContactViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseNewResponse> call, Throwable t) {
        // A connection failure clears loading and reports the share as failed before the toast is
        // shown.
        viewModel.loading.postValue(false);
        viewModel.shareResult.postValue(false);
        String message = "sharingInApp: " + t.getMessage();
        AppUtils.doNothing();
        Toasty.error(viewModel.getApplication(), viewModel.getApplication().getString(R.string.sErrorConnectServer)).show();
    }

    @Override
    public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
        // Only status 1 counts as success, and any other status posts false. When the helper
        // returns false or the body is null, shareResult is left unchanged.
        if (!AppHelper.setBooleanAndCheck(false, viewModel.loading, response)) return;
        if (response.body() != null) {
            if (response.body().getStatus() == 1) {
                viewModel.shareResult.postValue(true);
                String message = "sharingInApp: " + response.body().getMessage();
                AppUtils.doNothing();
            } else {
                viewModel.shareResult.postValue(false);
            }
        }
    }
}
