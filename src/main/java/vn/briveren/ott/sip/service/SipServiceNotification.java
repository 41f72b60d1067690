/*
 * Posts and cancels the ongoing "calling" notification, whose tap reopens VoipActivity with the
 * call's number, SIP ID, state and caller flag as extras. The registration and error callbacks are
 * empty hooks, except regError, which only writes a debug log line.
 */
package vn.briveren.ott.sip.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import vn.briveren.ott.R;
import vn.briveren.ott.sip.ui.VoipActivity;
import vn.briveren.ott.utils.notification.NotificationUtils;

public class SipServiceNotification {

  /**
   * One fixed ID, so each callOnBackground call replaces the same notification and
   * hideCallNotification removes it.
   */
  private static final int ID_CALLING = 2;

  public static void debug(Context context, String message) {
    }

  public static void callOnBackground(Context context, String number, String callId, int callState, boolean mIsCaller) {
    Intent notificationIntent = new Intent(context, VoipActivity.class);

    notificationIntent.putExtra("call-type", callState);
    notificationIntent.putExtra("call-number", number);
    notificationIntent.putExtra("call-sipid", callId);
    notificationIntent.putExtra("call-free", mIsCaller);

    // NEW_TASK is required to start an activity from a non-activity context; NO_HISTORY and
    // EXCLUDE_FROM_RECENTS keep the reopened call screen out of the back stack and recents.
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

    // Request code 0 with FLAG_UPDATE_CURRENT means a later call reuses this PendingIntent and
    // overwrites its extras with the newest call's values.
    PendingIntent contentIntent = PendingIntent.getActivity(context,
            0, notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationUtils.CHANNEL_ID);
    // Small icon
    builder.setSmallIcon(R.drawable.ic_ott_new_notify_bar);
    builder.setContentText(context.getString(R.string.voip_calling));
    builder.setContentTitle(context.getString(R.string.app_name));
    // Notification flags 2 and 8
    builder.setOngoing(true);
    builder.setOnlyAlertOnce(true);
    builder.setWhen(System.currentTimeMillis());
    builder.setContentIntent(contentIntent);
    builder.setTicker(context.getString(R.string.voip_calling));
    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(ID_CALLING, builder.build());
  }

  public static void startReg(Context context) {

  }

  public static void regError(Context context, int errorCode) {
    Log.d("regSipService", "regError: ");
  }

  public static void regSuccess(Context context) {

  }

  public static void sipCallStateError(Context context, int errorCode) {

  }

  public static void hideCallNotification(Context context) {

    ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE))
      .cancel(ID_CALLING);
  }

  /**
   * Clears the calling notification plus the fixed IDs 8 and 3 in one call.
   */
  public static void cancelAll(Context context) {
    NotificationManager mnm = ((NotificationManager)
    context.getSystemService(Context.NOTIFICATION_SERVICE));

    mnm.cancel(ID_CALLING);
    mnm.cancel(8);
    mnm.cancel(3);
  }

}
