/*
 * Base Android service that can promote itself to a foreground service, and static helpers for
 * starting and finding services. Both onCreate and each onStartCommand try the promotion, but it
 * happens only when the "push_call" preference in "sip_pref" is 1 and the instance has not already
 * been promoted. On Android O and later it uses its own notification channel; earlier versions use
 * a blank notification. stop() stops the service and, when the core reports the app is stopping,
 * kills the process whose id onCreate captured.
 */
package vn.briveren.ott.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.OttCore;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.utils.Utils;

public class BaseService extends Service {

    public static final String TAG = "BaseService";
    /**
     * Filled in onCreate with this process's id; stop() uses it to kill the process.
     */
    public int pId = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    /**
     * isStarted makes the promotion run at most once per instance. While isAppOpened is true,
     * promotion is suppressed; nothing in this class sets it.
     */
    public boolean isStarted = false;
    public  boolean isAppOpened = false;

    @Override
    public void onCreate() {
        super.onCreate();
        pId = android.os.Process.myPid();
        startForegroundNotification();
    }
    private void startForegroundNotification() {
        try {
            // A missing "push_call" key reads as 2, so promotion needs an explicit stored 1.
            int isPushCall = PreferenceProvider.getInstance(getBaseContext(),
                    "sip_pref").getRKInt("push_call", 2);
            Utils.logCall("BaseService startForegroundNotification isPushCall = " + isPushCall + ", isStarted = " + isStarted + ", isAppOpened = " + isAppOpened);
            // For example, with push_call = 1 the onCreate call promotes and sets isStarted, so
            // every later onStartCommand skips this block.
            if (isPushCall == 1 && isStarted == false && isAppOpened == false) {
                isStarted = true;
                // Notification channels exist only from Android O, so older versions pass a blank
                // notification with id 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startMyOwnForeground();
                } else {
                    startForeground(1, new Notification());
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the service keeps running without
            // foreground status.
            e.printStackTrace();
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }
    public void stop(){
        stopSelf();
        Utils.logCall("BaseService stop isAppStopping: " + OttCore.getInstance().isAppStopping + " pId = " + pId);
        AppLog.tagApp().e("BaseService stop isAppStopping: " + OttCore.getInstance().isAppStopping + " pId = " + pId);
        // killProcess on its own pid ends the whole app process, including every other component
        // in it.
        if (OttCore.getInstance().isAppStopping) {
            android.os.Process.killProcess(pId);
        }
    }
    private void startMyOwnForeground() {
        String channelId = "Push_Call_Wake_Up";
        String channelName = "Push Call Wake Up";
        // IMPORTANCE_NONE keeps the channel quiet. Creating a channel whose id already exists is
        // allowed, so repeated promotions do not fail here.
        NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContentTitle("App is running in background");
        notificationBuilder.setPriority(4);
        notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
        Notification notification = notificationBuilder.build();

        // Uses id 2, unlike the id 1 used below Android O.
        startForeground(2, notification);
    }
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on the fully qualified class name. Integer.MAX_VALUE asks for every running
        // service the system will report.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    public static void runService(Context context,Intent intent){
        try {
            // From Android O, startService throws when the app is in the background, and the catch
            // below handles that.
            context.startService(intent);
        }catch (Exception e){
            // fall back to starting a foreground service.
            e.printStackTrace();
            try {
                // only start a foreground service for a push call
                boolean isPushCall = CallManager.getInstance().isPushCall();
                // The fallback uses startForegroundService only on Android O or later and only
                // while CallManager reports a push call. Otherwise the start is logged and
                // dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPushCall) {
                    context.startForegroundService(intent);
                } else {
                    // cancel start foreground service
                    Utils.logCall("BaseServicecancel startForegroundService: because isPushCall = " + isPushCall);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
