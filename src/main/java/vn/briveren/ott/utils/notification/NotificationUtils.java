/*
 * Builds and posts the app's Android notifications and drives the incoming-call alert. A lazily
 * created shared instance holds the ringtone, vibrator, media player and last call-notification
 * id, which the ring, stop and cancel methods all read and reset. FCM input enters through
 * notificationFcmMessage or notificationPayloadFCMCall. Call payloads are dropped once they are 45
 * seconds old, deduplicated through CallManager, and handed to startFCMCall. startFCMCall writes
 * the call into the "sip_pref" preferences and then either posts a full-screen call notification
 * (Android Q and later) or opens the call screen directly. Chat, update and error notifications
 * use fixed ids, so reposting replaces them and the cancel helpers clear them by the same ids.
 */
package vn.briveren.ott.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.RemoteViews;

import com.google.firebase.iid.FirebaseInstanceId;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.io.IOException;
import java.util.ArrayList;

import app.core.service.ContextService;
import app.download.AvatarUtils;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.NotificationTarget;
import com.google.firebase.messaging.RemoteMessage;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.OttApi;
import vn.briveren.ott.OttCore;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.RegistrationManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.call.ReceiveNewCall;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.QuoteMessage;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.sip.service.SipService;
import vn.briveren.ott.utils.Utils;
import com.briveren.tnvn.MainActivity;
import vn.briveren.ott.view.activity.NoticeForceUpdateActivity;

public class NotificationUtils {
    public long lastNotification = 0;
    public static final int NOTIFY_DELAY = 1500;
    /**
     * Fixed notification ids. Posting again with one of these ids replaces the earlier
     * notification, and the cancel helpers below remove notifications by these same values.
     */
    public static final int TIMELINE_NOTIFICATION = 1;
    public static final int SIP_NOTIFICATION = 2;
    public static final int SIP_NOTIFICATION_ERROR = 3;
    public static final int ERROR_NOTIFICATION = 4;
    public static final int UPDATEAPP_NOTIFICATION = 5;
    public static final int FCM_NOTIFICATION = 6;
    public static final int MISSEDCALL_NOTIFICATION = 7;
    /**
     * Epoch-millisecond offset. notificationMessage and notificationCall subtract the same literal
     * from the current time to derive per-post notification ids that fit in an int.
     */
    public static final long TIME_24082020 = 1598260206308L;
    /**
     * Id 0 is cleared by cancelChat and by cleanAllNotificaton; cancelChat also resets the
     * launcher badge.
     */
    public static final int CHAT_NOTIFICATION = 0;
    public static final int SIP_CODE_ERROR = 8;

    /**
     * Channel used by getBuilder, notifyNewVersion, notifyError and notificationMessage. On
     * Android O and later it must first be registered by createNotificationChannel, or the
     * platform does not show notifications posted to it.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID_FCM_OTT";
    public static final String GROUP_KEY_MESSAGES = "group_key";

    /**
     * Timings alternate between wait and vibrate, in milliseconds: no initial wait, buzz 200,
     * pause 200, buzz 200, pause 200. That gives two short buzzes.
     */
    public static final long[] vibrate = {0, 200, 200, 200, 200};

    /**
     * Shared instance created on the first getInstance call. Ringing state lives on this object,
     * so stopRingTone only stops what was started through the same instance.
     */
    public static NotificationUtils instance;
    /**
     * Set by notificationCall. getContext falls back to ContextService's context while this is
     * null.
     */
    public Context context;

    /**
     * Default notification sound URI, resolved once when the class loads. getBuilder and
     * notificationMessage attach it when the sound preference is on.
     */
    public static Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    /**
     * Lazily creates the single instance on first use; later calls return the same object.
     */
    public static NotificationUtils getInstance() {
        if (instance == null) {
            instance = new NotificationUtils();
        }

        return instance;
    }

    /**
     * Lets methods that take no Context parameter (startRingTone's preference access,
     * stopRingTone, cancelCallNotification) reach system services and preferences.
     */
    private Context getContext() {
        if (this.context != null) {
            return this.context;
        } else {
            return ContextService.getInstance().context;
        }
    }

    private int getNotificationIcon() {
        return R.drawable.ic_ott_logo_digilife;
    }

    /**
     * Clears the badge count as well as notification 0, so unread counts disappear with the chat
     * notification. Returns this so cancel calls can be chained.
     */
    public NotificationUtils cancelChat(Context context) {
        cancel(context, CHAT_NOTIFICATION);
        setBadge(context, 0);
        return this;
    }

    public NotificationUtils cancelTimeline(Context context) {
        cancel(context, TIMELINE_NOTIFICATION);
        return this;
    }

    public NotificationUtils cancelMissedCall(Context context) {
        cancel(context, MISSEDCALL_NOTIFICATION);
        return this;
    }

    public NotificationUtils cancelNewVersion(Context context) {
        cancel(context, UPDATEAPP_NOTIFICATION);
        return this;
    }

    public NotificationUtils cancelGCMMessage(Context context) {
        cancel(context, FCM_NOTIFICATION);
        return this;
    }

    /**
     * Clears only the chat, timeline and missed-call notifications. Update, FCM and error
     * notifications stay visible.
     */
    public void cancalChatSession(Context context) {
        cancelChat(context);
        cancelTimeline(context);
        cancelMissedCall(context);
    }

    /**
     * Cancels the five ids listed here. ERROR_NOTIFICATION and the time-derived call and message
     * ids are not touched.
     */
    public void cancalAll(Context context) {
        cancelChat(context);
        cancelTimeline(context);
        cancelMissedCall(context);
        cancelNewVersion(context);
        cancelGCMMessage(context);
    }

    /**
     * A null context makes this a no-op instead of failing.
     */
    private void cancel(Context context, int not_id) {
        if (context != null) {
            NotificationManager not_man = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            not_man.cancel(not_id);
        }
    }

    /**
     * NotificationManager.cancelAll removes every notification this app has posted, including the
     * incoming-call one. The context must be non-null here, unlike cancel.
     */
    public void cleanAllNotificaton(Context context) {
        AppLog.tagApp().e("NotificationUtils cleanAllNotificaton", "cleanAllNotificaton ");
        Utils.logCall("NotificationUtils cleanAllNotificaton");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(CHAT_NOTIFICATION);
        notificationManager.cancelAll();
    }

    /**
     * Returns at once without a valid session. Otherwise it fills legacy Notification fields from
     * the unread count and the message preview, then pushes that same count to the launcher badge
     * through setBadge.
     */
    @SuppressWarnings("deprecation")
    public void notifyNewMessage(Context context, String title, Message message) {
        if (!SessionManager.getInstance().checkSession()) {
            return;
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        ArrayList<Notification.Action> lstAction = new ArrayList<>();
        ArrayList<PendingIntent> lstPendingIntent = new ArrayList<>();
        ArrayList<Intent> lstIntent = new ArrayList<>();

        Notification notification = new Notification();

        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        new ArrayList<>();
        notification.icon = R.drawable.ic_ott_new_notify_bar;

        // The count from NewMessageService is formatted into the string resource.
        // limitCharSequenceLength then caps the text at 5120 characters.
        CharSequence messageString = limitCharSequenceLength(context.getString(R.string.notify_receive_new_n_msg, NewMessageService.getInstance().getNumberOfNewMessage()));
        CharSequence text = limitCharSequenceLength(context.getString(R.string.app_name));

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notification.when = System.currentTimeMillis();
        notification.ledARGB = 0xFF0066B3;
        notification.ledOnMS = 500;
        notification.ledOffMS = 250;
        // Clears FLAG_SHOW_LIGHTS, then sets it again only when both LED durations are nonzero.
        // With 500 ms on and 250 ms off, the flag ends up set.
        notification.flags = (notification.flags & ~Notification.FLAG_SHOW_LIGHTS) | (notification.ledOnMS != 0 && notification.ledOffMS != 0 ? Notification.FLAG_SHOW_LIGHTS : 0);

        notification.tickerText = limitCharSequenceLength(message.getMessagePreview(context));
        // The badge uses the same count as the text above, so both show one value per call.
        setBadge(context, NewMessageService.getInstance().getNumberOfNewMessage());
    }

    /**
     * Posts under UPDATEAPP_NOTIFICATION, so a repeat call replaces the earlier update notice
     * instead of stacking. Tapping it opens NoticeForceUpdateActivity in a new task.
     */
    @SuppressWarnings("deprecation")
    public void notifyNewVersion(Context context) {
        Intent intent = new Intent(context, NoticeForceUpdateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent that matches this
        // request code and intent. FLAG_IMMUTABLE keeps the system from filling the intent in
        // later.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notice_sdk1 = new NotificationCompat.Builder(context, CHANNEL_ID);

        notice_sdk1.setSmallIcon(R.drawable.ic_ott_new_notify_bar);
        notice_sdk1.setContentTitle(context.getString(R.string.app_name));
        notice_sdk1.setContentText(context.getString(R.string.update_app_content));
        notice_sdk1.setAutoCancel(true);
        notice_sdk1.setTicker(context.getString(R.string.update_app_title));
        notice_sdk1.setWhen(System.currentTimeMillis());
        // Blue LED colour, 500 ms on and 250 ms off. From Android O onward, lights come from the
        // channel settings instead of these values.
        notice_sdk1.setLights(0xFF0066B3, 500, 250);
        notice_sdk1.setContentIntent(pi);
        NotificationManager not_man = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        not_man.notify(UPDATEAPP_NOTIFICATION, notice_sdk1.build());
    }


    /**
     * Clears the chat and timeline notifications first, then posts a legacy Notification under
     * ERROR_NOTIFICATION. Its ticker is the login-error text followed by the code; for example,
     * code 401 gives the resource text plus "[Code = 401]".
     */
    @SuppressWarnings("deprecation")
    public void notifyError(Context context, int code) {

        cancelChat(context);
        cancelTimeline(context);

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String text = context.getString(R.string.error_login) + "[Code = " + code + "]";
        ArrayList<Notification.Action> lstAction = new ArrayList<>();
        ArrayList<PendingIntent> lstPendingIntent = new ArrayList<>();
        ArrayList<Intent> lstIntent = new ArrayList<>();
        Notification notice_sdk1 = new Notification();

        notice_sdk1.when = System.currentTimeMillis();
        notice_sdk1.audioStreamType = -1;
        new ArrayList<>();

        notice_sdk1.icon = R.drawable.ic_ott_new_notify_bar;
        limitCharSequenceLength(context.getString(R.string.app_name));
        limitCharSequenceLength(text);
        notice_sdk1.flags |= Notification.FLAG_AUTO_CANCEL;
        notice_sdk1.tickerText = limitCharSequenceLength(text);
        notice_sdk1.when = System.currentTimeMillis();
        notice_sdk1.ledARGB = 0xFF0066B3;
        notice_sdk1.ledOnMS = 500;
        notice_sdk1.ledOffMS = 250;
        notice_sdk1.flags = (notice_sdk1.flags & ~Notification.FLAG_SHOW_LIGHTS) | (notice_sdk1.ledOnMS != 0 && notice_sdk1.ledOffMS != 0 ? Notification.FLAG_SHOW_LIGHTS : 0);
        // Tapping the error opens MainActivity. The activity is brought forward, with anything
        // above it cleared.
        notice_sdk1.contentIntent = pi;
        NotificationManager not_man = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        not_man.notify(ERROR_NOTIFICATION, notice_sdk1);
    }


    /**
     * Same cancel-then-post sequence as the int overload, but built with NotificationCompat on
     * CHANNEL_ID. The caller's message is shown uncut as the content text, and only the ticker is
     * capped.
     */
    @SuppressWarnings("deprecation")
    public void notifyError(Context context, String message) {

        cancelChat(context);
        cancelTimeline(context);
        NotificationCompat.Builder notice_sdk1 = new NotificationCompat.Builder(context, CHANNEL_ID);

        notice_sdk1.setSmallIcon(R.drawable.ic_ott_new_notify_bar);
        notice_sdk1.setContentTitle(context.getString(R.string.app_name));
        notice_sdk1.setContentText(message);
        notice_sdk1.setAutoCancel(true);
        notice_sdk1.setTicker(limitCharSequenceLength(message));
        notice_sdk1.setWhen(System.currentTimeMillis());
        notice_sdk1.setLights(0xFF0066B3, 500, 250);
        // No content intent is set, so tapping this error opens no activity.
        notice_sdk1.setContentIntent(null);
        NotificationManager not_man = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        not_man.notify(ERROR_NOTIFICATION, notice_sdk1.build());
    }

    /**
     * Base builder for FCM chat notifications. It uses the default avatar as the large icon, the
     * shared message group, and a tap that opens MainActivity. Vibration and sound are added only
     * when AppPrefManager exists and the matching preference is on; on Android O and later the
     * channel's own settings take precedence over both.
     */
    private NotificationCompat.Builder getBuilder(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every MainActivity PendingIntent here uses request code 0 and an equal intent, so they
        // resolve to one PendingIntent, refreshed by FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Bitmap owner = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ott_avatar_default);


        NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL_ID);

        b.setSmallIcon(getNotificationIcon());
        b.setLargeIcon(owner);
        b.setWhen(System.currentTimeMillis());

        b.setGroup(GROUP_KEY_MESSAGES);
        b.setContentIntent(pendingIntent);

        // Add the sound if set from settings
        if (AppPrefManager.getInstance() != null && AppPrefManager.getInstance().isVibrate()) {
            b.setVibrate(vibrate);
        }
        if (AppPrefManager.getInstance() != null && AppPrefManager.getInstance().isSoundOn()) {
            b.setSound(sound);
        }

        return b;
    }

    /**
     * Registers the high-importance chat channel on Android O and later; on older versions it does
     * nothing. Calling it again with the same id is allowed and does not create a duplicate
     * channel.
     */
    public void createChatNotificationChannel(Context context) {
         /*Create a channel and set the importance*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager)context.getSystemService(
                            Context.NOTIFICATION_SERVICE);
            NotificationChannel chatChannel = new NotificationChannel(CHAT_CHANNEL_ID,
                    "Chat Notification",
                    NotificationManager.IMPORTANCE_HIGH);
            chatChannel.setDescription("Chat Notification");
            chatChannel.enableLights(true);
            chatChannel.setLightColor(Color.RED);
            chatChannel.enableVibration(true);
            chatChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(chatChannel);
        }
    }

    /**
     * The builder starts with a null channel, and setChannelId then points it at CHANNEL_ID. Each
     * post gets its own time-derived id, so successive messages stack inside GROUP_KEY_MESSAGES
     * instead of replacing one another.
     */
    private void notificationMessage(Context context, String title, String message, Intent intent) {
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, null);
        b.setContentTitle(title);
        b.setContentText(message);
        b.setSmallIcon(getNotificationIcon());
        b.setWhen(System.currentTimeMillis());
        b.setGroup(GROUP_KEY_MESSAGES);
        b.setChannelId(CHANNEL_ID);

        // A null intent leaves the notification without a tap action rather than failing.
        if (intent != null) {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            b.setContentIntent(pendingIntent);
        }

        // Add the sound if set from settings
        if (AppPrefManager.getInstance() != null) {
            if (AppPrefManager.getInstance().isVibrate()) {
                b.setVibrate(vibrate);
            }
            if (AppPrefManager.getInstance().isSoundOn()) {
                b.setSound(sound);
            }
        }

        // The remainder is always below 2147483646, so the cast to int cannot overflow. For
        // example, a difference of 5,000,000,000 ms gives 5,000,000,000 − 2×2,147,483,646 =
        // 705,032,708. Two posts in the same millisecond get the same id, and the second replaces
        // the first.
        int uniqueID = (int) ((System.currentTimeMillis() - 1598260206308L) % 2147483646L);

        Notification notification = b.build();
        NotificationManagerCompat.from(context).notify(uniqueID, notification);
    }

    /**
     * Created lazily by startRingTone. stopRingTone uses it to stop the last ringtone it played.
     */
    public RingtoneManager mRingtoneManager;
    /**
     * Held only while ringing, so stopRingTone can cancel the repeating vibration; it is set back
     * to null after cancelling.
     */
    public Vibrator mVibrator = null;
    /**
     * Vibrator timings with no initial wait: buzz 300 ms, pause 1000 ms. Passing repeat index 0
     * replays the pattern until cancelled.
     */
    public long[] ringingPattern = new long[]{0, 300, 1000};
    public Ringtone ringtone = null;

    /**
     * Ringtone URI of the current ring; stopRingTone sets it back to null.
     */
    public Uri notification = null;
    public MediaPlayer mediaPlayer = null;

    /**
     * Releases the looping player started by startMedia, if one exists.
     */
    public void stopMedia() {
        AppLog.tagApp().e("NotificationUtils stopMedia", "stopMedia");
        Utils.logCall("NotificationUtils stopMedia");
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Releases any earlier player first, so at most one ring loop plays. The bundled raw ring
     * resource then plays in a loop on the voice-call stream. prepare() is synchronous, so start()
     * follows on a ready player.
     */
    public void startMedia(Context context) {
        AppLog.tagApp().e("NotificationUtils startMedia", "startMedia");
        Utils.logCall("NotificationUtils startMedia");
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            // The resource URI is built from the package name and the numeric raw-resource id.
            mediaPlayer.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ring));
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();

            mediaPlayer.start();
        } catch (IOException e) {
            // ignore
            mediaPlayer.release();
            // After an IOException the player is released and dropped, so the next startMedia
            // begins from a fresh instance. Exceptions of other types are not caught here.
            mediaPlayer = null;
        }
    }

    /**
     * The "CALL_IN_BACKGROUND_RING" flag in sip_pref works as a guard: while it is true, this
     * returns without starting a second ring. The flag is set only after the ringtone and
     * vibration start, and both stopRingTone and notificationCall reset it to false.
     */
    public void startRingTone(Context context) {
        AppLog.tagApp().e("NotificationUtils startRingTone", "startRingTone");

        Utils.logCall("NotificationUtils startRingTone");
        try {
            PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(getContext(), "sip_pref");
            boolean isRing = preferenceProvider.getRKBoolean("CALL_IN_BACKGROUND_RING", false);
            if (isRing) {
                return;
            }

            if (mRingtoneManager == null) {
                mRingtoneManager = new RingtoneManager(context);
            }
            // Uses the device's default ringtone, not the bundled raw resource that startMedia
            // plays.
            notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            AppLog.tagApp().e("NotificationUtils startRingTone", "notification = " + notification);
            Utils.logCall("NotificationUtils startRingTone = " + notification);
            Utils.logCall("TOOLCALL - 3. WAKEUP CallId = " + CallManager.getInstance().getReceiveNewCall().getId());
            AppLog.tagApp().e("NotificationUtils startRingTone", "WAKEUP SUCCESSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSS");
            ringtone = RingtoneManager.getRingtone(context, notification);
            // Ringtone.setLooping exists only from Android P; on older versions the ringtone plays
            // once while the vibration keeps repeating.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ringtone.setLooping(true);
            }
            ringtone.play();

            mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (mVibrator != null) {
                mVibrator.vibrate(ringingPattern, 0);
            }

            // Any exception thrown earlier in this block is printed by the catch and skips this
            // line, so the guard flag is not set.
            preferenceProvider.setRKBoolean("CALL_IN_BACKGROUND_RING", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs, then delegates to stopRingTone. Any exception is logged and not rethrown, so callers
     * on call-teardown paths keep running.
     */
    public void stopAllRingTone() {
        AppLog.tagApp().e("NotificationUtils stopAllRingTone", "stopAllRingTone");
        Utils.logCall("NotificationUtils stopAllRingTone");
        try {
            stopRingTone();
        } catch (Exception e) {
            Utils.logCall("NotificationUtils stopAllRingTone Exception " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Stops the current ringtone, any ringtone tracked by the RingtoneManager, and the vibrator,
     * in that order. Each step checks for null, so calling this when nothing is ringing is
     * harmless.
     */
    public void stopRingTone() {
        AppLog.tagApp().e("NotificationUtils stopRingTone", "stopRingTone");
        try {
            if (ringtone != null && ringtone.isPlaying()) {
                AppLog.tagApp().e("NotificationUtils stopRingTone", "stopRingTone r.stop()");
                ringtone.stop();
                Utils.logCall("NotificationUtils stopRingTone ");
                // The guard flag is cleared only when a ringtone was actually playing at this
                // point.
                PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(getContext(), "sip_pref");
                preferenceProvider.setRKBoolean("CALL_IN_BACKGROUND_RING", false);
            }

            if (mRingtoneManager != null) {
                mRingtoneManager.stopPreviousRingtone();
            }
            notification = null;

            if (mVibrator != null) {
                mVibrator.cancel();
                Utils.logCall("NotificationUtils stopVibrator ");
                // Dropping the reference makes the next startRingTone fetch the vibrator service
                // again.
                mVibrator = null;
            }
        } catch (Exception e) {
            Utils.logCall("NotificationUtils stopRingTone Exception " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    public class WakeUpType {
        public static final int PAYLOAD = 1;
        public static final int DATA_ONLY = 2;
    }



    /**
     * The caller must have checked that getNotification() is non-null, because title and body are
     * read from it directly. The post uses FCM_NOTIFICATION, so each new push replaces the
     * previous one.
     */
    public void notificationFcmChat(Context context, RemoteMessage remoteMessage) {
        NotificationCompat.Builder b = getBuilder(context);
        AppLog.tagApp().detailWarning("remote message notification");
        b.setContentTitle(remoteMessage.getNotification().getTitle());
        b.setContentText(remoteMessage.getNotification().getBody());

        Notification notification = b.build();
        NotificationManagerCompat.from(context).notify(FCM_NOTIFICATION, notification);
    }


    /**
     * Dispatch order: a message with a notification block is shown as chat, even if it also
     * carries data. A data-only message is treated as an incoming call. A null message, or one
     * with neither, only logs.
     */
    public void notificationFcmMessage(Context context, RemoteMessage remoteMessage) {
        if (remoteMessage != null)
            AppLog.tagApp().detailWarning("remote message ok");

        if (null != remoteMessage) {
            if (remoteMessage.getNotification() != null) {
                notificationFcmChat(context, remoteMessage);
            } else if (remoteMessage.getData().size() > 0) {
                notificationFCMCall(context, remoteMessage);
            } else {
                AppLog.tagApp().detailError("remote message nothing");
            }

        }
    }

    /**
     * Builds the chat notification for a stored Message. The tap intent carries EXTRA_CHAT_ID, and
     * the title is the chat name. For a quote, the preview comes from the new message inside the
     * quote, not from the quoted text.
     */
    public void notificationFcmMessage(Context context, Message message) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntent.putExtra("EXTRA_CHAT_ID", message.getChatId());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ott_avatar_default);
        Chat chat = vn.briveren.ott.newcomponent.data.OttRepository.getInstance().getChatDataSource().getChat(message.getChatId());
        String messagePreview = message.getMessagePreview(context);
        if (message.getType() == Message.Type.QUOTE) {
            messagePreview = ((QuoteMessage) message.getData()).getNewMessage().getMessagePreview(context);
        }
        AppLog.tagApp().e("NotificationUtils NotificationUtils ", " notificationFcmMessage before " + messagePreview);
        // in group chats the sender name is prefixed, except for member add/remove events
        if (chat.getType() == Chat.Type.GROUP && message.getType() != Message.Type.ADD_MEMBER
                && message.getType() != Message.Type.REMOVE_MEMBER) {
            messagePreview = message.getSender().getName() + ": " + messagePreview;
            AppLog.tagApp().e("NotificationUtils NotificationUtils ", " notificationFcmMessage after " + messagePreview);
        }
        notificationMessage(context, chat.getName(), messagePreview, launchIntent);
    }

    /**
     * Handles a data-only FCM call. Every key read below must be present: a missing value makes
     * toString or the parse calls throw, and nothing in this method catches that. The call is
     * dropped once its age is 45000 ms or more.
     */
    public void notificationFCMCall(Context context, RemoteMessage remoteMessage) {
        AppLog.tagApp().e("NotificationUtils notificationFcmCall", "notificationFcmCall");
        Utils.logCall("NotificationUtils notificationFCMCall");
        String type;
        String Caller_id;
        String Caller_Name;
        String Caller_Avatar;
        String Caller_Tel;
        String Port;
        String Host;
        String call_id;
        String call_type;
        long time;

        String timeString = remoteMessage.getData().get("time");
        time = Long.parseLong(timeString.toString());

        // The "time" value is an epoch-millisecond send time. A push sent 46,000 ms ago is
        // dropped; one sent 44,999 ms ago continues.
        if ((System.currentTimeMillis() - time) >= 45000) {
            Utils.logCall("TOOLCALL - 2. FAILED time = " + (System.currentTimeMillis() - time) + " > 45000 >>> TIME_OUT");
            return;
        }

        // pad the call id with '=' up to a multiple of 4 characters
        call_id = remoteMessage.getData().get("call_id");
        // Appends '=' until the length is a multiple of 4. A 10-character id becomes 12 characters
        // with two '=' added; a 12-character id is left as it is.
        while (true) {
            if (call_id.length() % 4 == 0) break;
            else {
                call_id += "=";
            }
        }

        type = remoteMessage.getData().get("type");
        // The parsed value is discarded. The call only makes a non-numeric type throw
        // NumberFormatException before any call state changes.
        Integer.parseInt(type);
        call_type = remoteMessage.getData().get("call_type");
        int callType = Integer.parseInt(call_type);

        Caller_id = remoteMessage.getData().get("caller_id").toString();
        Caller_Name = remoteMessage.getData().get("caller_name").toString();
        Caller_Avatar = remoteMessage.getData().get("caller_avatar").toString();
        String callerAvatarFull = remoteMessage.getData().get("caller_avatar_full").toString();
        AppLog.tagApp().e("NotificationUtils FCM", "callerAvatar = " + Caller_Avatar);
        Caller_Tel = remoteMessage.getData().get("caller_tel").toString();
        Port = remoteMessage.getData().get("port").toString();
        Host = remoteMessage.getData().get("host").toString();

        AppLog.tagApp().e("NotificationUtils notificationFcmCall", "notificationFcmCall callId = " + call_id);

        // Runs before the CallManager lookups below.
        RegistrationManager.registerComponents(context);

        // The same call id arriving twice, for example through both FCM paths, is ignored the
        // second time. setCallIdCurrent then marks this id as the active one.
        if (CallManager.getInstance().isCurrentCall(call_id)) {
            Utils.logCall("NotificationUtils notificationFCMCall return because duplicate");
            return;
        }

        CallManager.getInstance().setCallIdCurrent(call_id);

        ReceiveNewCall receiveNewCall = new ReceiveNewCall(call_id);
        receiveNewCall.setType(CommModel.Call.Type.valueOf(callType));
        receiveNewCall.setTime(time);
        receiveNewCall.setCallerId(Caller_id);
        receiveNewCall.setCallerName(Caller_Name);
        // The thumbnail field is set empty. The full-size avatar URL goes to startFCMCall as
        // urlIMG and is stored under CALLER_AVATAR.
        receiveNewCall.setCallerAvatar("");
        receiveNewCall.setCallerTel(Caller_Tel);
        receiveNewCall.setHost(Host);
        receiveNewCall.setPort(Integer.parseInt(Port));

        startFCMCall(context, receiveNewCall, callerAvatarFull);
    }



    /**
     * Handles a call pushed as a notification payload and delivered as a Bundle. call_id and time
     * are read outside the try block, so if either is missing the exception reaches the caller.
     */
    public void notificationPayloadFCMCall(Context context, Bundle bundle) {
        AppLog.tagApp().e("NotificationUtils notificationFcmCall", "notificationFcmCall");
        Utils.logCall("NotificationUtils notificationPayloadFCMCall");
        String Caller_id;
        String Caller_Name;
        String Caller_Avatar;
        String Caller_Tel;
        String Port;
        String Host;
        String call_id;
        String call_type;
        long time;

        // pad the call id with '=' up to a multiple of 4 characters
        call_id = bundle.getString("call_id");
        while (true) {
            if (call_id.length() % 4 == 0) break;
            else {
                call_id += "=";
            }
        }

        // The same 45000 ms age check as notificationFCMCall. Here it runs after the id is padded,
        // so the timeout log can include the id.
        String timeString = bundle.getString("time");
        time = Long.parseLong(timeString.toString());

        if ((System.currentTimeMillis() - time) >= 45000) {
            Utils.logCall("NotificationUtils notificationPayloadFCMCall time = " + (System.currentTimeMillis() - time) + " > 45000 >>> TIME_OUT");
            // -------------- TOOL LOG ----------------
            Utils.logCall("TOOLCALL - 2. FAILED time = " + (System.currentTimeMillis() - time) + " > 45000 (TIME_OUT), callId = " + call_id);
            // ----------------------------------------
            return;
        }

        RegistrationManager.registerComponents(context);

        if (CallManager.getInstance().isCurrentCall(call_id)) {
            Utils.logCall("NotificationUtils notificationPayloadFCMCall return because duplicate");
            return;
        }

        // The id is marked current before the remaining fields are parsed. A parse failure below
        // therefore returns with this id still recorded in CallManager.
        CallManager.getInstance().setCallIdCurrent(call_id);
        String callerAvatarFull;
        ReceiveNewCall receiveNewCall = new ReceiveNewCall(call_id);
        try {
            call_type = bundle.getString("call_type");
            int callType = Integer.parseInt(call_type);

            Caller_id = bundle.getString("caller_id").toString();
            Caller_Name = bundle.getString("caller_name").toString();
            Caller_Avatar = bundle.getString("caller_avatar").toString();
            callerAvatarFull = bundle.getString("caller_avatar_full").toString();

            AppLog.tagApp().e("NotificationUtils FCM", "callerAvatar = " + Caller_Avatar);
            Caller_Tel = bundle.getString("caller_tel").toString();
            Port = bundle.getString("port").toString();
            Host = bundle.getString("host").toString();

            AppLog.tagApp().e("NotificationUtils notificationFcmCall", "notificationFcmCall callId = " + call_id);

            receiveNewCall.setType(CommModel.Call.Type.valueOf(callType));
            receiveNewCall.setTime(time);
            receiveNewCall.setCallerId(Caller_id);
            receiveNewCall.setCallerName(Caller_Name);
            receiveNewCall.setCallerAvatar("");
            receiveNewCall.setCallerTel(Caller_Tel);
            receiveNewCall.setHost(Host);
            receiveNewCall.setPort(Integer.parseInt(Port));
        } catch (Exception e) {
            Utils.logCall("NotificationUtils notificationPayloadFCMCall Exception: " + e.getMessage());
            e.printStackTrace();
            // -------------- TOOL LOG ----------------
            Utils.logCall("TOOLCALL - 2. FAILED ReceiveNewCall SET Exception: " + e.getMessage() + ", callId = " + call_id);
            OttCore.getInstance().logcat();
            // ----------------------------------------

            return;
        }
        startFCMCall(context, receiveNewCall, callerAvatarFull);
    }

    /**
     * Shared tail of both FCM call paths. It records the call in CallManager and in sip_pref,
     * clears every app notification, then alerts the user in a way that depends on the Android
     * version. The version string is built only for the log lines.
     */
    private void startFCMCall(Context context, ReceiveNewCall receiveNewCall, String urlIMG) {
        String version = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            version = "STORE - " + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Utils.logCall("NotificationUtils startFCMCall FirebaseToken = " + FirebaseInstanceId.getInstance().getToken());
        AppLog.tagApp().e("NotificationUtils startFCMCall FirebaseToken = " + FirebaseInstanceId.getInstance().getToken());
        Utils.logCall("NotificationUtils version = " + version);
        // An incoming call clears the app-stopping mark in OttCore before any call state is set
        // up.
        if (OttCore.getInstance().isAppStopping) {
            OttCore.getInstance().isAppStopping = false;
        }

        {
            // Clearing the provider first keeps state from an earlier call from mixing with the
            // call stored next.
            CallManager.getInstance().clearProvider();
            CallManager.getInstance().setReceiveNewCall(receiveNewCall);

            CallWakeUpState.setState(ContextService.getInstance().context, 1);

            PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(context, "sip_pref");
            // Empties the outgoing-call keys and stores the serialized incoming call and avatar
            // URL. It also sets push_call and CALL_IN_BACKGROUND to 1, and RECEIVE_CALLING to
            // true.
            preferenceProvider.setRKString("make_call", "");
            preferenceProvider.setRKString("make_call_reply", "");
            preferenceProvider.setRKString("receive_new_call", receiveNewCall.toString());
            preferenceProvider.setRKString("CALLER_AVATAR", urlIMG);
            preferenceProvider.setRKBoolean("calling", false);
            preferenceProvider.setRKInt("push_call", 1);
            CallManager.getInstance().setPushCall(true);
            preferenceProvider.setRKInt("CALL_IN_BACKGROUND", 1);
            preferenceProvider.setRKBoolean("RECEIVE_CALLING", true);

            cleanAllNotificaton(context);

            // From Android Q the call is shown as a full-screen-intent notification that rings;
            // notificationCall also starts the connection. Before Q the call screen opens directly
            // and loginTCP starts at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                notificationCall(context);
            } else {
                NotificationUtils.getInstance().cleanAllNotificaton(context);
                CallManager.getInstance().callInFullscreen(receiveNewCall.getCallerTel(), receiveNewCall.getCallerTel(), null, false);
                loginTCP(context);
            }
        }
    }

    /**
     * Id of the last posted call notification; it is set back to -1 after cancellation. It is also
     * stored in sip_pref under CALL_IN_BACKGROUND_ID, and cancelCallNotification prefers the
     * stored value.
     */
    public int callNotificationId;

    /**
     * Starts the push-call connection through OttCore. When OttCore reports a response, the
     * callback registers with OttApi and then initialises the SIP service.
     */
    public void loginTCP(Context context) {
        OttCore.getInstance().startPushCall(context, response -> {
            Utils.logCall("NotificationUtils loginTCP response");
            OttApi.getInstance().register();
            SipService.initSipService(context);
        });
    }

    /**
     * Posts the incoming-call notification for the call held by CallManager. It starts ringing and
     * then starts the connection, through loginTCP for a push call or SIP directly otherwise.
     * Storing the context here lets the later ring and cancel calls run without one.
     */
    public void notificationCall(Context context) {
        AppLog.tagApp().e("NotificationUtils notificationCall", "notificationCall");
        Utils.logCall("NotificationUtils notificationCall");
        this.context = context;
        PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(context, "sip_pref");
        ReceiveNewCall receiveNewCall = CallManager.getInstance().getReceiveNewCall();
        long timeOut = 0;
        try {
            Utils.logCall("NotificationUtils notificationCall RECEIVE_NEW_CALL = " + receiveNewCall.toString());
            // Remaining ring window: 45000 minus the call's age. A call sent 10,000 ms ago leaves
            // 35,000 ms. At or below zero, the provider is cleared, standby is checked, and
            // nothing is posted. If an exception is thrown here, timeOut stays 0 and the flow
            // continues.
            timeOut = 45000 - (System.currentTimeMillis() - receiveNewCall.getTime());
            if (timeOut <= 0) {
                CallManager.getInstance().clearProvider();
                OttCore.getInstance().checkStandby();
                Utils.logCall("TOOLCALL - 2. FAILED after regsip timeOut = " + timeOut);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent acceptIntent = new Intent(context, CallWakeUpReceiver.class);
        acceptIntent.setAction("ACCEPT_CALL");

        Intent rejectIntent = new Intent(context, CallWakeUpReceiver.class);
        rejectIntent.setAction("REJECT_CALL");

        // Separate request codes and actions keep the accept and reject broadcasts distinct, so
        // FLAG_UPDATE_CURRENT on one does not overwrite the other.
        PendingIntent piAccept = PendingIntent.getBroadcast(context, 1200, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent piReject = PendingIntent.getBroadcast(context, 1201, rejectIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The collapsed and expanded views share notificationLayout, and the heads-up view uses
        // smallContentView. Both need the same click handlers and caller name.
        RemoteViews smallContentView = new RemoteViews(context.getPackageName(), R.layout.layout_call_notification_small_view);
        RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.layout_call_notification);
        notificationLayout.setOnClickPendingIntent(R.id.wake_up_reject, piReject);
        notificationLayout.setOnClickPendingIntent(R.id.wake_up_accept, piAccept);

        smallContentView.setOnClickPendingIntent(R.id.wake_up_reject, piReject);
        smallContentView.setOnClickPendingIntent(R.id.wake_up_accept, piAccept);

        String channelId = "call_notification_channel";
        String channelName = "Call Notifications";
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating the call channel is a no-op when it already exists. On devices where it exists,
        // later changes to its vibration or light settings have no effect unless the channel id
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("Call receive notification");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            mNotificationManager.createNotificationChannel(mChannel);
        }

        // Same derivation as in notificationMessage, so each incoming call gets a fresh id.
        callNotificationId = (int) ((System.currentTimeMillis() - 1598260206308L) % 2147483646L);
        Utils.logCall("NotificationUtils notificationCall timeOut = " + timeOut + ", callNotificationId = " + callNotificationId);
        Intent resultIntent = CallManager.getInstance().getFullscreenIntent(receiveNewCall.getCallerTel(), receiveNewCall.getCallerTel(), null, false);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        PendingIntent intent = PendingIntent.getActivity(context,
                0 /* Request code */, resultIntent,
                PendingIntent.FLAG_IMMUTABLE);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setLights(0xFF0066B3, 500, 250);
        builder.setCategory(NotificationCompat.CATEGORY_CALL);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setOngoing(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.ic_ott_chat_menu_call);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // Dismissing the notification fires the same broadcast as the reject button.
        builder.setDeleteIntent(piReject);
        builder.setFullScreenIntent(intent, true);
        // This later call overrides PRIORITY_MAX above, so the builder ends with PRIORITY_HIGH.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setCustomBigContentView(notificationLayout);
        builder.setCustomContentView(notificationLayout);
        builder.setShowWhen(false);
        builder.setCustomHeadsUpContentView(smallContentView);

        try {
            AppLog.tagApp().e("NotificationUtils notificationCall", "timeOut = " + timeOut);
            // The platform removes the notification once the remaining window ends (honoured on
            // Android O and later). With 35,000 ms left, it disappears 35 seconds after posting.
            builder.setTimeoutAfter(timeOut);

            notificationLayout.setTextViewText(R.id.tv_wakeup_name, receiveNewCall.getCallerName());
            smallContentView.setTextViewText(R.id.tv_wakeup_name, receiveNewCall.getCallerName());

            try {
                AppLog.tagApp().e("NotificationUtils receiveNewCall", "receiveNewCall.getCallerAvatar() = " + receiveNewCall.getCallerAvatar());
                Drawable noAvatar;
                // A caller whose name equals the phone number gets a simple avatar; any other name
                // gets an initials avatar.
                if (receiveNewCall.getCallerName().equals(receiveNewCall.getCallerTel())) {
                    noAvatar = AvatarUtils.createSimpleAvatar(receiveNewCall.getCallerName());
                } else {
                    noAvatar = AvatarUtils.createInitialsAvatar(receiveNewCall.getCallerName());
                }

                Bitmap bitmap = AvatarUtils.drawableToBitmap(noAvatar);
                // The generated bitmap is used unless the avatar string is non-empty and contains
                // "_thumb.png". Otherwise Glide loads a circle-cropped image, and
                // NotificationTarget reposts callNotificationId with it. Only the expanded layout
                // gets that image; the heads-up view is left without one.
                if (receiveNewCall.getCallerAvatar().isEmpty() || !receiveNewCall.getCallerAvatar().contains("_thumb.png")) {
                    notificationLayout.setImageViewBitmap(R.id.imv_wakeup_avatar, bitmap);
                    smallContentView.setImageViewBitmap(R.id.imv_wakeup_avatar, bitmap);
                } else {
                    AppLog.tagApp().e("NotificationUtils Glide", "Glide start");
                    NotificationTarget myTarget = new NotificationTarget(context, R.id.imv_wakeup_avatar,
                            notificationLayout, builder.build(), callNotificationId);
                    ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                            .asBitmap()
                            .load(receiveNewCall.getCallerAvatar())
                            .circleCrop()).into(myTarget);
                    new BitmapDrawable(context.getResources(), bitmap);
                }

                // The id is stored and the ring guard cleared before startRingTone, so the guard
                // cannot block this call's ring.
                mNotificationManager.notify(callNotificationId, builder.build());

                preferenceProvider.setRKInt("CALL_IN_BACKGROUND_ID", callNotificationId);
                preferenceProvider.setRKBoolean("CALL_IN_BACKGROUND_RING", false);

                startRingTone(context);
            } catch (Exception e) {
                mNotificationManager.notify(callNotificationId, builder.build());
                preferenceProvider.setRKInt("CALL_IN_BACKGROUND_ID", callNotificationId);
                preferenceProvider.setRKBoolean("CALL_IN_BACKGROUND_RING", false);

                startRingTone(context);
                AppLog.tagApp().e("NotificationUtils NotificationUtils", "notificationCall: notificationCall Exception1 = " + e.getLocalizedMessage());
                Utils.logCall("NotificationUtils notificationCall Exception1 = " + e.getLocalizedMessage());
            }
        } catch (Exception e) {
            Utils.logCall("NotificationUtils notificationCall Exception2 = " + e.getLocalizedMessage());
            AppLog.tagApp().e("NotificationUtils NotificationUtils", "notificationCall: notificationCall Exception2  = " + e.getLocalizedMessage());
            e.printStackTrace();
        }

        // The connection step runs whether or not the notification was posted.
        if (CallManager.getInstance().isPushCall()) {
            loginTCP(context);
        } else {
            SipService.initSipService(context);
        }
    }

    /**
     * Removes the incoming-call notification and, if asked, stops ringing. The id stored in
     * sip_pref wins; when it is -1, the in-memory field is used. When both are -1, nothing is
     * cancelled and ringing is not stopped, even with stopRingTone true.
     */
    public void cancelCallNotification(boolean stopRingTone) {
        PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(getContext(), "sip_pref");
        int callNotificationId = preferenceProvider.getRKInt("CALL_IN_BACKGROUND_ID", -1);

        AppLog.tagApp().e("NotificationUtils cancelCallNotification", "callNotificationId = " + callNotificationId
                + ", isPushCall = " + (CallManager.getInstance().isPushCall()));
        Utils.logCall("NotificationUtils cancelCallNotification stopRingTone = " + stopRingTone + ", callNotificationId = " + callNotificationId);
        if (callNotificationId == -1) {
            callNotificationId = this.callNotificationId;
            Utils.logCall("NotificationUtils cancelCallNotification stopRingTone = " + stopRingTone + ", callNotificationId = " + callNotificationId);
        }
        if (callNotificationId != -1) {
            try {
                NotificationManager mNotificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(callNotificationId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both copies of the id are reset, so a second call to this method does nothing.
            preferenceProvider.setRKInt("CALL_IN_BACKGROUND_ID", -1);
            this.callNotificationId = -1;

            if (stopRingTone) {
                stopAllRingTone();
            }
        }
    }


    public static final String TAG = "NotificationUtils";
    /**
     * Channel id registered by createChatNotificationChannel.
     */
    public static final String CHAT_CHANNEL_ID = "chat_notification";

    /**
     * Registers CHANNEL_ID on Android O and later. At IMPORTANCE_LOW the platform plays no sound
     * and shows no heads-up for the notifications that getBuilder, notifyNewVersion, notifyError
     * and notificationMessage post there.
     */
    public void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "channel_name", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("channel_description");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * Sends two launcher badge broadcasts with fixed package and activity names. Each is
     * best-effort: exceptions are swallowed, and launchers that do not listen ignore them. A count
     * of 0 sends "0" and SHOW_MESSAGE false, which hides the badge on the second format.
     */
    public void setBadge(Context context, int badgeCounter) {
        try {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", badgeCounter);
            intent.putExtra("badge_count_package_name", "vn.briveren.ott");
            intent.putExtra("badge_count_class_name", "vn.briveren.ott.activities.MainActivity");
            context.sendBroadcast(intent);
        } catch (Exception e) {

        }

        try {
            Intent intent = new Intent();
            intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", "vn.briveren.ott.activities.MainActivity");
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", badgeCounter > 0);
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(badgeCounter));
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", "vn.briveren.ott");
            context.sendBroadcast(intent);
        } catch (Exception e) {

        }
    }


    /**
     * As NotificationCompat does for its texts: null stays null, and text past 5120 characters is cut.
     */
    private static CharSequence limitCharSequenceLength(CharSequence cs) {
        if (cs == null) return cs;
        // Only text longer than 5120 characters is cut. A 6000-character text keeps indices 0 to
        // 5119, and a text of exactly 5120 characters is returned unchanged.
        if (cs.length() > 5 * 1024) cs = cs.subSequence(0, 5 * 1024);
        return cs;
    }
}
