/*
 * Handles Firebase token refreshes: when the instance and its token are non-null, the token is
 * logged and an UpdateDeviceTokenOperation is fired with that token passed as both arguments.
 * onDestroy only defers to the superclass.
 */
package vn.briveren.ott.core.firebase;

import com.google.firebase.iid.FirebaseInstanceId;

import app.util.AppHelper;
import com.google.firebase.iid.FirebaseInstanceIdService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.operation.profile.UpdateDeviceTokenOperation;

public class WalaFirebaseInstanceId extends FirebaseInstanceIdService {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        if (FirebaseInstanceId.getInstance() != null && FirebaseInstanceId.getInstance().getToken() != null) {
            AppLog.tagApp().detailWarning(AppHelper.newBuilderFromString("Token: ").append(FirebaseInstanceId.getInstance().getToken()).toString());
            new UpdateDeviceTokenOperation(FirebaseInstanceId.getInstance().getToken(), FirebaseInstanceId.getInstance().getToken()).fire();
        }
    }

}
