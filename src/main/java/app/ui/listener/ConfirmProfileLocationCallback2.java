/*
 * Observer for a location-list response that branches on the string status code. Status "1" with
 * rows fills the ChuyenMon spinner. The codes "-1", "-2", "-4" and "-999" go to AppUtils helpers.
 * Any other outcome fills the spinner with an empty list.
 */
package app.ui.listener;

import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.dialog.AppUtils;

public class ConfirmProfileLocationCallback2 implements Observer {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileLocationCallback2(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        // The cast expects a ResponseListLocation. Every status test is null-guarded, so a null
        // status falls through to the final else branch.
        ResponseListLocation response = (ResponseListLocation) result;
        if (response.status != null && response.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
        } else if (response.status != null && response.status.equals("1")
                && response.data != null && response.data.size() > 0) {
            ConfirmProfileActivity.accessSetDataSpinnerChuyenMon(activity, response.data);
        } else if (response.status != null && response.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (response.status != null && response.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (response.status != null && response.status.equals("-999")) {
            // This observer is handed to the listener that requestLogin receives, so that listener
            // can reach back to it.
            AppUtils.requestLogin(new ConfirmProfileRefreshDialogListener(this));
        } else {
            // Example: status "1" with an empty data list fails the size test and lands here, so
            // the spinner gets an empty list rather than being left as it was.
            ConfirmProfileActivity.accessSetDataSpinnerChuyenMon(activity, new ArrayList<>());
        }
    }
}
