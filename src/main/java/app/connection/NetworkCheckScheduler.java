package app.connection;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.core.Service2;
import vn.briveren.ott.receiver.CheckInternetReceiver;

/**
 * Quản lý Alarm để kiểm tra kết nối mạng
 */
public class NetworkCheckScheduler extends Service2 {

    public Context context;
    public Executor executor;
    public volatile boolean started = false;

    public NetworkCheckScheduler(Context context) {
        this.context = context;
    }

    public static NetworkCheckScheduler getInstance() {
        return getInstance(NetworkCheckScheduler.class);
    }

    /**
     * Xóa alarm kiểm tra kết nối
     */
    public void cancelAlarm() {
        // The intent must match the one built in scheduleCheck (same receiver, action and request
        // code 1001), or cancel finds nothing. FLAG_NO_CREATE returns null when no such alarm
        // exists, so a missing alarm is simply skipped.
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent intent = new Intent(context, CheckInternetReceiver.class);
        intent.setAction("vn.briveren.ott.CHECK_INTERNET_ACTION");
        PendingIntent pi = PendingIntent.getBroadcast(context, 1001,
                intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pi != null) {
            am.cancel(pi);
        }
    }

    /**
     * Đặt alarm kiểm tra kết nối sau một khoảng thời gian
     * 
     * @param millisFromNow Thời gian delay (milliseconds)
     */
    public void scheduleCheck(long millisFromNow) {

        // Cancel-then-set runs on the single executor thread, so pairs from back-to-back calls
        // never interleave. The executor is null until initialize() runs, so calling this earlier
        // throws NullPointerException.
        Runnable operation = new Runnable() {
            @Override
            public void run() {
                // Hủy alarm cũ
                cancelAlarm();
                // Tạo alarm mới
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                final Intent intent = new Intent(context, CheckInternetReceiver.class);
                intent.setAction("vn.briveren.ott.CHECK_INTERNET_ACTION");
                // Android 12+ throws for an app targeting it when neither FLAG_IMMUTABLE nor FLAG_MUTABLE is given
                PendingIntent pi = PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_IMMUTABLE);
                // RTC counts from when the runnable runs, not from the call, and does not wake the
                // device. For example, 30000 fires about 30 s after execution.
                am.set(AlarmManager.RTC, System.currentTimeMillis() + millisFromNow, pi);
            }
        };
        executor.execute(operation);
    }

    @Override
    public void initialize() {
        // Tạo thread để chạy các operation với alarm
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
