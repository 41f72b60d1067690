package vn.briveren.ott.core.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.util.AppHelper;
import p.o.c.v.u_2;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.utils.notification.NotificationUtils;

public class WalaFirebaseMessage extends FirebaseMessagingService {


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(u_2 remoteMessage) {
        super.onMessageReceived(remoteMessage);
        AppLog.tagApp().detailWarning(AppHelper.newBuilderFromString("PUSH NOTIFICATION: ").append(remoteMessage.F()).toString());
        // NotificationUtils runs only when J() or x() is non-null. Otherwise the message is only
        // logged.
        if (remoteMessage.J() != null || remoteMessage.x() != null) {
            NotificationUtils.getInstance().notificationFcmMessage(getBaseContext(), remoteMessage);
        }
    }


}
