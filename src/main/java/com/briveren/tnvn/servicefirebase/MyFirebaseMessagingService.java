/*
 * Turns Firebase Cloud Messaging data messages into system notifications, and stores refreshed
 * push tokens. onMessageReceived wraps the data map as JSON, drops missed-call messages and
 * HTML-unescapes the body. It then hands the title, body, optional imagePath and JSON to
 * showNotification. That method posts through channel "1" on Android O and later, or through
 * NotificationCompat before O, and can add a large icon that downloadBitmap fetches synchronously.
 * Tapping the notification opens MainActivity with the JSON in the FIRE_BASE_DATA extra.
 * onNewToken saves each new token through JsonUtils.
 */
package com.briveren.tnvn.servicefirebase;

import org.apache.commons.lang3.StringEscapeUtils;
import app.data.local.prefs.JsonUtils;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;

import org.json.JSONObject;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.data.local.prefs.JsonUtils;

import vn.briveren.ott.Constants;
import vn.briveren.ott.utils.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The pattern is wait, vibrate, pause in milliseconds: a 500 ms delay, 1000 ms of vibration,
     * then a 1500 ms pause.
     */
    public static final long[] VIBRATION_PATTERN = {500, 1000, 1500};
    /**
     * Fetched again on every showNotification call.
     */
    public NotificationManager notificationManager;

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        String fromText = "From: " + remoteMessage.getFrom();
        AppUtils.doNothing();
        // Set for every received message before the payload check, so a message with no data sets
        // it too.
        AppSession.onlineStudyPermission = true;
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            String payloadText = "Message data payload: " + remoteMessage.getData();
            String path = "";

            // Without imagePath, path stays empty and showNotification skips the image download.
            if (remoteMessage.getData().get("imagePath") != null) {
                path = remoteMessage.getData().get("imagePath");
            }

            // The data map becomes a flat JSON object of string values, and this string is also
            // the notification's tap payload.
            JSONObject descriptor = new JSONObject(remoteMessage.getData());
            String jsonDescriptor = descriptor.toString();

            if (remoteMessage.getData() != null && remoteMessage.getData().get("call_id") != null) {
                String callText = "onMessageReceived: FCM call" + jsonDescriptor;
            } else if (remoteMessage.getData() != null && remoteMessage.getData().get("id") != null && remoteMessage.getData().get("type") != null) {
                String messageText = "onMessageReceived: FCM message " + jsonDescriptor;
            }

            // A type equal to TYPE_MISS_CALL ends handling here, so these pushes never reach
            // showNotification.
            if (remoteMessage.getData().get(Constants.PushMissCall.TYPE) != null) {
                String type = remoteMessage.getData().get(Constants.PushMissCall.TYPE);
                if (type.toString().equals(Constants.PushMissCall.TYPE_MISS_CALL)) {
                    return;
                }
            }
            Log.e("MyFirebaseMsgService", "FCM onMessageReceived: message");
            Utils.logCall("MyFirebaseMsgServiceshow notification ");

            String title = remoteMessage.getData().get("title");
            String body = remoteMessage.getData().get("body");

            // Only the body goes through StringEscapeUtils.unescapeHtml4. The title is shown as received, and either
            // may be null if its key is missing.
            String desBody = StringEscapeUtils.unescapeHtml4(body);

            showNotification(title, desBody, path, jsonDescriptor);
        }
    }

    public void showNotification(String title, String body, String path, String jsonDescriptor) {
        Context context = this;
        // The request code comes from the current time cast to int. Pushes in different
        // milliseconds therefore get separate PendingIntents, and FLAG_UPDATE_CURRENT cannot
        // overwrite an older notification's FIRE_BASE_DATA. FLAG_IMMUTABLE is required from
        // Android 12 on.
        int requestID = (int) System.currentTimeMillis();
        // The notification id is a random number from 0 to 59999. Pushes stack as separate
        // notifications unless two draws match, in which case notify replaces the earlier one.
        int iTimerange = new Random().nextInt(60000);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("FIRE_BASE_DATA", jsonDescriptor);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


// Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = null;
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();


            notificationChannel = new NotificationChannel("1", "_CHANNEL_NAME",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setDescription("_CHANNEL_DES");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes);

            notificationChannel.setVibrationPattern(VIBRATION_PATTERN);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Notification.Builder notificationBuilder = new Notification.Builder(context, "1").
                    setSmallIcon(R.mipmap.ic_app_tnvn)
                    .setAutoCancel(true)
                    .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .setChannelId("1")
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(body);

            // The download blocks this call until it finishes or fails. A failed download returns
            // null, which is passed to setLargeIcon as it is.
            if (path != null && !path.equals("")) {
                Bitmap bitmap = downloadBitmap(path);
                notificationBuilder.setLargeIcon(bitmap);
            }
            Notification notification = notificationBuilder.build();
            notificationManager.notify(iTimerange, notification);
        } else {
            // Before Android O the channel id is ignored, and PRIORITY_HIGH plays the role of
            // channel importance.
            NotificationCompat.Builder notificationB = new NotificationCompat.Builder(this, "1");
            notificationB.setSmallIcon(R.mipmap.ic_app_tnvn);
            notificationB.setAutoCancel(true);
            notificationB.setContentTitle(title);
            notificationB.setContentText(body);
            notificationB.setVibrate(VIBRATION_PATTERN);
            notificationB.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
            Notification notification = notificationB.build();
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.defaults = Notification.DEFAULT_VIBRATE;
            notificationB.setContentIntent(pendingIntent);
            notificationB.setPriority(NotificationCompat.PRIORITY_HIGH);

            if (path != null && !path.equals("")) {
                Bitmap bitmap = downloadBitmap(path);
                notificationB.setLargeIcon(bitmap);
            }
            Notification notify = notificationB.build();
            notificationManager.notify(iTimerange, notify);
        }
    }


    @Override
    public void onNewToken(String token) {
        String refreshedText = "Refreshed token: " + token;
        AppUtils.doNothing();
        // The new token is stored under the key "refresh_token_firebase".
        JsonUtils.put("refresh_token_firebase", token);
    }


    /**
     * Fetches the image over the URL's connection and decodes it with BitmapFactory, blocking
     * until done. A bad URL, a network error or undecodable data returns null. The stream and the
     * connection are closed in every case.
     */
    public Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL urlConnection = new URL(url);
            connection = (HttpURLConnection) urlConnection
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (Exception ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
