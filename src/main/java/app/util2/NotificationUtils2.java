/*
 * Posts notifications on the high-importance "channel_sound_on" channel, plays the bundled
 * raw/notification sound and broadcasts a launcher badge count. The constructor stores the
 * application context in the static appContext, which showNotification, buildAndNotify and
 * playSound all read, so an instance must exist before any of them runs. showNotification sets the
 * intent flags and wraps the intent in a PendingIntent. buildAndNotify then fills the builder,
 * creates the channel on Android O and later, and posts under a fixed id.
 */
package app.util2;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.log.Logger;
import app.context.WalletApplication;
import app.res2.LauncherRes;
import app.util.AppHelper;

public class NotificationUtils2 {

    /**
     * Holds the application context rather than the caller's, so no Activity is kept alive through
     * it; every construction rewrites it.
     */
    public static volatile Context appContext;
    public static volatile NotificationUtils2 instance;

    public final AtomicInteger badgeCount = new AtomicInteger(0);
    public final Set<String> channelIds = new HashSet<>();
    public final Set<String> readIds = new HashSet<>();


    public NotificationUtils2() {
        Logger.log("NotificationUtils", Logger.LogCategory.COMMON, "constructor");
        appContext = WalletApplication.getAppContext().getApplicationContext();
    }

    /**
     * Double-checked locking: the volatile field means the unsynchronized first check sees only a
     * fully built instance, and the lock lets just one thread construct it.
     */
    public static NotificationUtils2 getInstance() {
        Logger.log("NotificationUtils", Logger.LogCategory.COMMON, "getInstance");
        if (instance == null) {
            synchronized (NotificationUtils2.class) {
                if (instance == null) {
                    instance = new NotificationUtils2();
                }
            }
        }
        return instance;
    }

    public void onInit() {
    }

    /**
     * Sends the current badgeCount value in the badge-count broadcast, addressed by the app's
     * package and its launcher activity's class name.
     */
    public void updateBadge(Context context) {
        int count = badgeCount.get();
        String launcherClassName = null;
        Intent intent;
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
            // Picks the first launcher activity whose package matches this app, ignoring case; if
            // none matches, no broadcast is sent.
            for (ResolveInfo resolveInfo : resolveInfos) {
                if (resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                    launcherClassName = resolveInfo.activityInfo.name;
                    break;
                }
            }
        }
        if (launcherClassName != null) {
            Intent hax = new Intent("com.sec.intent.action.BADGE_COUNT_UPDATE");
            hax.putExtra("badge_count", count);
            hax.putExtra("badge_count_package_name", context.getPackageName());
            hax.putExtra("badge_count_class_name", launcherClassName);
            context.sendBroadcast(hax);
        }
    }

    public void onDestroy() {
    }

    public void showNotification(String title, String body, String timestamp, Intent intent, boolean isClaimToHis) {
        // A null or empty body posts nothing.
        if (!TextUtils.isEmpty(body)) {
            int icon = LauncherRes.sdk_ic_launcher;
            // Every call uses request code 0, so PendingIntents for equal intents share one slot:
            // true keeps the existing one and replaces its extras, false cancels it and makes a
            // new one; both are immutable.
            int pendingIntentFlags = (isClaimToHis ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_CANCEL_CURRENT) | PendingIntent.FLAG_IMMUTABLE;
            int flags = (isClaimToHis) ? Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            // setFlags replaces any flags the caller set: true gives SINGLE_TOP plus NEW_TASK,
            // false gives CLEAR_TOP plus SINGLE_TOP.
            intent.setFlags(flags);
            PendingIntent contentIntent = PendingIntent.getActivity(
                    appContext,
                    0,
                    intent,
                    pendingIntentFlags);

            NotificationCompat.Builder builder;
            builder = new NotificationCompat.Builder(appContext, "channel_sound_on");

            Uri sound = Uri.parse(AppHelper.newBuilderFromString("android.resource://")
                    .append(appContext.getPackageName())
                    .append("/raw/notification").toString());
            if (TextUtils.isEmpty(null)) {
                buildAndNotify(builder, icon, title, body, timestamp, contentIntent, sound);
            }


        }
    }

    public final void buildAndNotify(NotificationCompat.Builder builder, int icon, String title, String
            body, String timestamp, PendingIntent contentIntent, Uri sound) {
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        if (body != null) {
            style.addLine(body);
        }
        builder.setSmallIcon(icon);
        builder.setTicker(title);
        // Overwritten below by the parsed timestamp, which is 0 when parsing fails.
        builder.setWhen(0);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentIntent(contentIntent);
        builder.setSound(sound);
        builder.setStyle(style);
        long ts = parseTimestamp(timestamp);
        builder.setWhen(ts);
        builder.setSmallIcon(LauncherRes.sdk_ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(
                appContext.getResources(),
                icon));
        builder.setContentText(body);
        Notification builtNotification = builder.build();
        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O on; creating one with an id that already exists adds
        // no second channel, so this can run on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "channel_sound_on",
                    "Sound on",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed id 100 makes each new notification replace the previous one rather than stack
        // beside it.
        notificationManager.notify(100, builtNotification);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone to epoch milliseconds; text that
     * cannot be parsed prints a stack trace and returns 0.
     */
    public static long parseTimestamp(String timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return dateFormat.parse(timestamp).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Plays the raw/notification resource once; any exception, including one from a null Ringtone
     * returned by getRingtone, is printed and swallowed.
     */
    public void playSound() {
        try {
            Uri notificationSound = Uri.parse("android.resource://" + appContext.getPackageName() + "/raw/notification");
            Ringtone ringtone = RingtoneManager.getRingtone(appContext, notificationSound);
            ringtone.play();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
