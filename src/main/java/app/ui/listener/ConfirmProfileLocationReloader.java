/*
 * Observer that maps a ResponseListLocation onto the ChinhTri spinner of ConfirmProfileActivity,
 * branching on the status string the same way as ConfirmProfileLocationLoader but without logging.
 * Status "-999" asks for login with a ConfirmProfileReloadCallback, whose cancel path calls
 * accessLoadPoliticalLevels.
 */
package app.ui.listener;

import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppUtils;

/**
 * Response callback for reloading location data in ConfirmProfileActivity.
 */
public class ConfirmProfileLocationReloader implements Observer {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileLocationReloader(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object rawResponse) {
        // The cast throws for other value types, and a null value fails on the status read.
        ResponseListLocation response = (ResponseListLocation) rawResponse;
        if (response.status != null && response.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
        } else if (response.status != null && response.status.equals("1")) {
            // Null or empty data passes a new empty list, so the setter never receives null from
            // this observer.
            if (response.data != null && response.data.size() > 0) {
                List<LocationModel> items = response.data;
                ConfirmProfileActivity.accessSetDataSpinnerChinhTri(activity, items);
            } else {
                ConfirmProfileActivity.accessSetDataSpinnerChinhTri(activity, new ArrayList<>());
            }
        } else if (response.status != null && response.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (response.status != null && response.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (response.status != null && response.status.equals("-999")) {
            AppUtils.requestLogin(new ConfirmProfileReloadCallback(this));
        } else {
            // Null or unrecognised status values end here too.
            ConfirmProfileActivity.accessSetDataSpinnerChinhTri(activity, new ArrayList<>());
        }
    }
}
