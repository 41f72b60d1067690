package app.viewmodel;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.BaseNewResponse;

import j0.c0_2;
import j0.d;
import j0.f;

import app.dialog.AppUtils;
import app.util.AppHelper;

import u.a.a.e;

/**
 * Reports a share attempt through the view model's shareResult. It is true only when the body's
 * status is 1, and false after a failed call or any other status.
 */
public class ShareInAppCallback implements f<BaseNewResponse> {
    public final ContactViewModel viewModel;

    public ShareInAppCallback(ContactViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(d<BaseNewResponse> call, Throwable t) {
        viewModel.loading.a(false);
        viewModel.shareResult.a(false);
        String message = "sharingInApp: " + t.getMessage();
        AppUtils.doNothing();
        e.c(viewModel.a(), viewModel.a().getString(R.string.sErrorConnectServer)).show();
    }

    @Override
    public void a(d<BaseNewResponse> call, c0_2<BaseNewResponse> response) {
        // A false check or a null body leaves shareResult unchanged.
        if (!AppHelper.setBooleanAndCheck(false, viewModel.loading, response)) return;
        if (response.b != null) {
            if (response.b.getStatus() == 1) {
                viewModel.shareResult.a(true);
                String message = "sharingInApp: " + response.b.getMessage();
                AppUtils.doNothing();
            } else {
                viewModel.shareResult.a(false);
            }
        }
    }
}
