/*
 * Maps a ResponseListLocation onto the DanToc spinner of ConfirmProfileActivity: "1" with a
 * non-empty list passes the data on, "-1", "-2" and "-4" go to AppUtils, "-999" asks for login
 * with a listener that reloads through accessLoadEthnicities, and every other case clears the
 * spinner.
 */
package app.ui.listener;

import android.util.Log;

import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.dialog.AppUtils;
import app.util.AppHelper;

/**
 * Handles the ethnicity list response for ConfirmProfileActivity and its error statuses.
 */
public class EditProfileLocationCallback3 implements Observer {
    public final ConfirmProfileActivity activity;

    public EditProfileLocationCallback3(ConfirmProfileActivity activity) { this.activity = activity; }

    @Override
    public void onChanged(Object o) {
        // Unchecked cast through the raw Observer; any other observed type throws
        // ClassCastException.
        ResponseListLocation response = (ResponseListLocation) o;
        if (response.status != null && response.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
        } else if (response.status != null && response.status.equals("1") && response.data != null && response.data.size() > 0) {
            // Debug log only: the fixed prefix followed by the list size, so 12 items logs
            // "getListDanToc -- size: 12".
            Log.d("abcde", AppHelper.newBuilderFromString("getListDanToc -- size: ").append(response.data.size()).toString());
            ConfirmProfileActivity.accessSetDataSpinnerDanToc(activity, response.data);
        } else if (response.status != null && response.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (response.status != null && response.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (response.status != null && response.status.equals("-999")) {
            AppUtils.requestLogin(new EditProfileLocationActionListener(this));
        } else {
            // A null status, an unrecognised code, and "1" with null or empty data all end here
            // with an empty list.
            ConfirmProfileActivity.accessSetDataSpinnerDanToc(activity, new ArrayList<LocationModel>());
        }
    }
}
