package vn.briveren.ott.utils.widget.voice;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

import widget.voice.VoicePlayClickListener;

/**
 * Player of a voice note in a chat row: a play/pause button, the progress and the time. The source
 * is the note's URL (setDataSource) or its local file (setDataSourceFromSdcard); the duration
 * (seconds) is shown until playback starts. setPlayable(false) shows the note without playing it.
 */
public class VoicePlayerView extends LinearLayout {

    /** What a click on the play button plays: the view and its source. */
    public static class PlayVoiceCallback {
        public final VoicePlayerView outer;
        public final String voice;

        public PlayVoiceCallback(VoicePlayerView outer, String voice) {
            this.outer = outer;
            this.voice = voice;
        }
    }

    private static final int TICK_MS = 200;

    public final ImageView playButton;
    public final ProgressBar progress;
    public final TextView time;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MediaPlayer player;
    public String source;
    public int durationSeconds;
    public boolean playable = true;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                progress.setMax(Math.max(1, player.getDuration()));
                progress.setProgress(player.getCurrentPosition());
                time.setText(format(player.getCurrentPosition() / 1000));
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public VoicePlayerView(Context context) {
        this(context, null);
    }

    public VoicePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoicePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        addView(playButton, new LayoutParams(size, size));
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        LayoutParams progressParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        progressParams.setMargins(size / 4, 0, size / 4, 0);
        addView(progress, progressParams);
        time = new TextView(context);
        addView(time, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static String format(int seconds) {
        int s = Math.max(0, seconds);
        return String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
        playButton.setEnabled(playable);
        playButton.setAlpha(playable ? 1f : 0.5f);
    }

    /** A note on the server. */
    public void setDataSource(String url, int durationSeconds) {
        bind(url, durationSeconds);
    }

    /** A note stored on the device (isLocal: recorded here and not yet uploaded). */
    public void setDataSourceFromSdcard(String path, int durationSeconds, boolean isLocal) {
        bind(path, durationSeconds);
    }

    private void bind(String newSource, int duration) {
        if (newSource == null || !newSource.equals(source)) {
            release();
        }
        source = newSource;
        durationSeconds = duration;
        progress.setProgress(0);
        time.setText(format(duration));
        playButton.setOnClickListener(new VoicePlayClickListener(new PlayVoiceCallback(this, newSource)));
    }

    /** Plays the source, or pauses/resumes it when it is already loaded. */
    public void playVoice(String voice) {
        if (!playable || voice == null) {
            return;
        }
        if (player != null && voice.equals(source)) {
            if (player.isPlaying()) {
                player.pause();
                playButton.setImageResource(android.R.drawable.ic_media_play);
            } else {
                player.start();
                playButton.setImageResource(android.R.drawable.ic_media_pause);
                handler.post(ticker);
            }
            return;
        }
        release();
        source = voice;
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            player.setDataSource(voice);
            player.setOnPreparedListener(mp -> {
                mp.start();
                playButton.setImageResource(android.R.drawable.ic_media_pause);
                handler.post(ticker);
            });
            player.setOnCompletionListener(mp -> {
                playButton.setImageResource(android.R.drawable.ic_media_play);
                progress.setProgress(0);
                time.setText(format(durationSeconds));
                release();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                release();
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    public void release() {
        handler.removeCallbacks(ticker);
        if (player != null) {
            player.release();
            player = null;
        }
        playButton.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
