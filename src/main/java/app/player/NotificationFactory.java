package app.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.briveren.tnvn.model.Song;

/**
 * The ongoing "now playing" notification of MusicService.
 */
public class NotificationFactory {

    public static final String CHANNEL_ID = "music_playback";
    public static final int NOTIFICATION_ID = 2001;

    public final Context context;
    public final NotificationManager notificationManager;
    /** Builder of the last notification made; screens re-post it with notificationManager. */
    public NotificationCompat.Builder builder;
    public Song song;
    public boolean playing;

    public NotificationFactory(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        build(null, false);
    }

    /** The notification for the song and state last given to build(Song, boolean). */
    public Notification build() {
        return build(song, playing);
    }

    public Notification build(Song song, boolean playing) {
        this.song = song;
        this.playing = playing;
        NotificationManager manager = notificationManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null
                && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Âm nhạc",
                    NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent content = open == null ? null : PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(song != null && song.getName() != null ? song.getName() : "")
                .setContentText(playing ? "Đang phát" : "Tạm dừng")
                .setContentIntent(content)
                .setOngoing(playing);
        return builder.build();
    }

    public void show(Song song, boolean playing) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, build(song, playing));
        }
    }

    public void cancel() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
