/*
 * Handles incoming Firebase push messages: each one has its sender logged, and when it carries a
 * notification or a data payload it is handed with the base context to NotificationUtils.
 * onDestroy only defers to the superclass.
 */
package vn.briveren.ott.core.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.util.AppHelper;
import com.google.firebase.messaging.RemoteMessage;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.utils.notification.NotificationUtils;

public class WalaFirebaseMessage extends FirebaseMessagingService {


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        AppLog.tagApp().detailWarning(AppHelper.newBuilderFromString("PUSH NOTIFICATION: ").append(remoteMessage.getFrom()).toString());
        if (remoteMessage.getNotification() != null || remoteMessage.getData() != null) {
            NotificationUtils.getInstance().notificationFcmMessage(getBaseContext(), remoteMessage);
        }
    }


}
