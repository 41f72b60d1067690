/*
 * Runs a service that receives call wake-up commands as intents. The static helpers each build an
 * intent with one extra and send it through runService. onStartCommand then dispatches on that
 * extra: show the call notification, stop the ring tone, cancel the call through
 * CallWakeUpReceiver, stop the service, or schedule or drop a delayed switch of SessionManager to
 * Offline. The delayed switch keeps its Handler and Runnable in fields, so scheduling and
 * cancelling must reach the same service instance.
 */
package vn.briveren.ott.utils.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.service.BaseService;
import vn.briveren.ott.utils.Utils;

public class CallWakeUpService extends BaseService {
    public static final String TAG = "CallWakeUpService";
    /**
     * Created lazily by postDelayOffline and set back to null by removePostDelayOffline.
     */
    public Handler handler;

    /**
     * Sends a plain intent without checking whether the service runs; with no extra,
     * onStartCommand treats it as a request to show the call notification.
     */
    public static void startCallService(Context context) {
        AppLog.tagApp().e("CallWakeUpService startCallService", "===================================");
        Intent intent = new Intent(context, CallWakeUpService.class);
        runService(context, intent);
    }

    public static void stopCallService(Context context) {
        AppLog.tagApp().e("CallWakeUpService stopCallService", "===================================");
        // This helper and the other extra-carrying ones send their intent only while the service
        // already runs, so they never start a new instance just to deliver a command.
        if (isMyServiceRunning(context, CallWakeUpService.class)) {
            Intent stopIntent = new Intent(context, CallWakeUpService.class);
            stopIntent.putExtra("stop", true);
            runService(context, stopIntent);
        }
    }

    public static void postOffline(Context context, boolean post) {
        AppLog.tagApp().e("CallWakeUpService postOffline", "===================================");
        if (isMyServiceRunning(context, CallWakeUpService.class)) {
            Intent postIntent = new Intent(context, CallWakeUpService.class);
            postIntent.putExtra("postOffline", post);
            runService(context, postIntent);
        }
    }

    public static void cancelCall(Context context) {
        AppLog.tagApp().e("CallWakeUpService cancelCall", "===================================");
        if (isMyServiceRunning(context, CallWakeUpService.class)) {
            Intent cancelIntent = new Intent(context, CallWakeUpService.class);
            cancelIntent.putExtra("cancelCall", true);
            runService(context, cancelIntent);
        }
    }

    public static void stopRingTone(Context context) {
        AppLog.tagApp().e("CallWakeUpService stopRingTone", "===================================");
        if (isMyServiceRunning(context, CallWakeUpService.class)) {
            Intent cancelIntent = new Intent(context, CallWakeUpService.class);
            cancelIntent.putExtra("stopRingTone", true);
            runService(context, cancelIntent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        AppLog.tagApp().e("CallWakeUpService CallWake", "onStartCommand ");

        // The first extra present wins, in this order: postOffline, stop, cancelCall,
        // stopRingTone. A null intent or one without any of these extras falls through to showing
        // the call notification.
        if (intent != null && intent.hasExtra("postOffline")) {
            // The default is used only when the extra is present but cannot be read as a boolean.
            boolean post = intent.getBooleanExtra("postOffline", true);
            if (post) {
                postDelayOffline();
            } else {
                removePostDelayOffline();
            }
        } else if (intent != null && intent.hasExtra("stop")) {
            stop();
        } else if (intent != null && intent.hasExtra("cancelCall")) {
            CallWakeUpReceiver.cancelCall(getBaseContext());
        } else if (intent != null && intent.hasExtra("stopRingTone")) {
            Utils.logCall(TAG + " stopRingTone");
            NotificationUtils.getInstance().stopRingTone();
        } else {
            Utils.logCall(TAG + " notificationCall");
            NotificationUtils.getInstance().notificationCall(getBaseContext());
        }


        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // intents are still waiting to be delivered.
        return START_NOT_STICKY;
    }

    /**
     * Posted by postDelayOffline; when it runs, the session state is set to Offline.
     */
    public Runnable runnableOffline = new Runnable() {
        @Override
        public void run() {
            SessionManager.getInstance().setState(SessionManager.State.Offline);
        }
    };

    public void postDelayOffline() {

        if (handler == null) {
            // A Handler built with no arguments binds to the looper of the calling thread, which
            // for calls from onStartCommand is the service's main thread.
            handler = new Handler();
        }

        // Posting again while a post is still waiting adds a second run; both fire about 3000 ms
        // after their own post.
        handler.postDelayed(runnableOffline, 3000);
    }

    public void removePostDelayOffline() {
        if (handler != null) {
            // removeCallbacks drops every waiting post of this runnable. The handler is then
            // nulled so the next post creates a fresh one.
            handler.removeCallbacks(runnableOffline);
            handler = null;
        }
    }
}
