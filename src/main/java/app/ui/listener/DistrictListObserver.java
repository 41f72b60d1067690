package app.ui.listener;

import androidx.lifecycle.Observer;

import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppUtils;

/**
 * List observer of ConfirmProfileActivity, with the screen's status scheme: "-1" invalid token,
 * "1" with items fills the spinner, "-2" token expired, "-4" account locked, "-999" offers a retry
 * of the same request; anything else empties the spinner.
 */
public class DistrictListObserver implements Observer<ResponseListLocation> {
    public final ConfirmProfileActivity activity;

    public DistrictListObserver(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ResponseListLocation location) {
        String status = location.status;
        List<LocationModel> items;
        if ("-1".equals(status)) {
            AppUtils.handleInvalidToken(activity);
            return;
        } else if ("1".equals(status) && location.data != null && location.data.size() > 0) {
            items = location.data;
        } else if ("-2".equals(status)) {
            AppUtils.handleTokenExpired(activity);
            return;
        } else if ("-4".equals(status)) {
            AppUtils.handleAccountLocked(activity);
            return;
        } else if ("-999".equals(status)) {
            AppUtils.showRetryDialog(new CancelRetryListener(() -> ConfirmProfileActivity.accessLoadDistricts(activity)));
            return;
        } else {
            items = new ArrayList<>();
        }
        ConfirmProfileActivity.setDataSpinner2(activity, items);
    }
}
