/*
 * Observer that feeds a ResponseListLocation into the fragment of EditProfileNewActivity through
 * updateSubBranchItems, branching on the status string. Status "-999" asks for login with an
 * EditProfileRetryCallback, whose cancel path calls requestSubBranches.
 */
package app.ui.listener;

import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppUtils;

/**
 * Response callback for loading location data in EditProfileNewActivity.
 */
public class EditProfileLocationLoader implements Observer {
    public final EditProfileNewActivity activity;

    public EditProfileLocationLoader(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object rawResponse) {
        // The cast throws for other value types; a null value fails on the status read.
        ResponseListLocation response = (ResponseListLocation) rawResponse;
        if (response.status != null && response.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
        } else if (response.status != null && response.status.equals("1")) {
            // Null or empty data, like a null or unmatched status below, passes a fresh empty
            // list.
            if (response.data != null && response.data.size() > 0) {
                List<LocationModel> items = response.data;
                // fragment must be non-null here, or the call throws NullPointerException.
                activity.fragment.updateSubBranchItems(items);
            } else {
                activity.fragment.updateSubBranchItems(new ArrayList<>());
            }
        } else if (response.status != null && response.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (response.status != null && response.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (response.status != null && response.status.equals("-999")) {
            AppUtils.requestLogin(new EditProfileRetryCallback(this));
        } else {
            activity.fragment.updateSubBranchItems(new ArrayList<>());
        }
    }
}
