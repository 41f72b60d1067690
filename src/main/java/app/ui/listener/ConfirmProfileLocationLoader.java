/*
 * Observer that turns a ResponseListLocation into the DanToc spinner contents of
 * ConfirmProfileActivity. It branches on the status string: "1" fills the spinner, "-1", "-2" and
 * "-4" hand off to AppUtils, and "-999" asks for login with a ConfirmProfileRetryCallback, whose
 * cancel path calls accessLoadEthnicities.
 */
package app.ui.listener;

import android.util.Log;

import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppUtils;
import app.util.AppHelper;

/**
 * Response callback for loading location data in ConfirmProfileActivity.
 */
public class ConfirmProfileLocationLoader implements Observer {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileLocationLoader(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object rawResponse) {
        // A value of any other type throws ClassCastException, and a null value throws on the
        // status read.
        ResponseListLocation response = (ResponseListLocation) rawResponse;
        if (response.status != null && response.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
        } else if (response.status != null && response.status.equals("1")) {
            // For example, three items log "getListDanToc -- size: 3" and go to the spinner; a
            // null or empty list sends an empty one instead.
            if (response.data != null && response.data.size() > 0) {
                Log.d("abcde", AppHelper.newBuilderFromString("getListDanToc -- size: ").append(response.data.size()).toString());
                List<LocationModel> items = response.data;
                ConfirmProfileActivity.accessSetDataSpinnerDanToc(activity, items);
            } else {
                ConfirmProfileActivity.accessSetDataSpinnerDanToc(activity, new ArrayList<>());
            }
        } else if (response.status != null && response.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (response.status != null && response.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (response.status != null && response.status.equals("-999")) {
            AppUtils.requestLogin(new ConfirmProfileRetryCallback(this));
        } else {
            // A null or unmatched status also sends an empty list.
            ConfirmProfileActivity.accessSetDataSpinnerDanToc(activity, new ArrayList<>());
        }
    }
}
