/*
 * Turns incoming chat messages into sound, vibration and system notifications. start subscribes
 * the service to the event bus and stop removes it, so events arrive only between the two calls.
 * Each ShowNotificationTcpEvent is passed to showNotificationTCP, which acts only for messages
 * from others in chats that are not muted. There it plays the default notification sound and
 * vibrates when the matching preferences are on, and it posts a notification only while the app is
 * in the background.
 */
package vn.briveren.ott.component;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import org.greenrobot.eventbus.Subscribe;

import app.core.Service2;
import app.core.service.EventService;

import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.pubsub.event.ShowNotificationTcpEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.notification.NotificationUtils;

public class NotificationManager extends Service2 {

    public final String TAG = "NotificationManager";
    public       Context context;

    @Override
    public void initialize() {

    }

    public NotificationManager(Context context) {
        this.context = context;
    }

    public static NotificationManager getInstance() {
        return Service2.getInstance(NotificationManager.class);
    }

    @Override
    public void start() {
        EventService.getInstance().subscribe(this);
    }

    @Override
    public void stop() {
        EventService.getInstance().unsubscribe(this);
    }



    public void pushCall() {
    }

    /**
     * Sound and vibration do not depend on whether the app is in the background, but the
     * notification does; any exception, including a null chat or message, is caught and printed,
     * so it never reaches the event bus thread.
     */
    public void showNotificationTCP(Chat chat, Message message) {
        AppLog.tagApp().e("NotificationManager showNotificationTCP: ");
        try {
            Utils.logCheckIsMine("showNotificationTCP: isMine = " + message.isMine());

            if (!message.isMine() && !chat.isMuteChat()) {
                if (AppPrefManager.getInstance().isSoundOn()) playSound();

                if (AppPrefManager.getInstance().isVibrate()) vibrate();

                if (SessionManager.getInstance().isAppInBackground()) {
                    pushNotification(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the system default notification tone; if no ringtone can be obtained, the failure is
     * caught and the message is processed without sound.
     */
    private void playSound() {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(context, notification);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void vibrate() {
        final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // One vibration pulse of 300 milliseconds.
        vibrator.vibrate(300);
    }

    private void pushNotification(Message FcmMessage) {
        NotificationUtils.getInstance().notificationFcmMessage(context, FcmMessage);
    }

    /**
     * ASYNC mode makes EventBus run this handler on a background thread apart from the poster, so
     * sound, vibration and notification work never block the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShowNotificationTcpEvent(ShowNotificationTcpEvent event) {
        AppLog.tagApp().e("NotificationManager onShowNotificationTcpEvent: ");

        showNotificationTCP(event.getChat(), event.getMessage());
    }
}
