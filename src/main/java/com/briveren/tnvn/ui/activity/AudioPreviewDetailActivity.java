package com.briveren.tnvn.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LibraryListDetailModel;

import java.io.File;
import java.io.IOException;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;
import app.dialog.AppUtils;
import app.network2.ApiUrls;
import app.submission.dialog.AlarmSendQuestionDialog;
import app.ui.base.CoreActivity;
import app.ui.listener.AudioPreviewBackListener;
import app.ui.listener.AudioPreviewPlayListener;
import app.ui.listener.AudioSeekListener;

/**
 * Plays a library audio file from the file server and downloads it. The model must be present
 * under "KEY_NEWS_DETAIL_AUDIO". The play button toggles playback; the download button saves the
 * file into Download.
 */
public class AudioPreviewDetailActivity extends CoreActivity implements DownloadStatusListenerV1 {

    public static boolean isStarted = false;

    public LibraryListDetailModel audioDetail;
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    /** Last position shown on the seek bar, so the bar's own update does not seek. */
    public int currentPositionMs;
    public SeekBar seekBar;
    public TextView tvHeader;
    public TextView tvCurrentTime;
    public TextView tvDuration;
    public ImageView imgPlay;
    public final Handler progressHandler = new Handler();
    public ThinDownloadManager downloadManager;
    public DefaultRetryPolicy retryPolicy;
    public File downloadDir;

    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared) {
                currentPositionMs = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(currentPositionMs);
                tvCurrentTime.setText(AppUtils.formatDuration(currentPositionMs));
                if (mediaPlayer.isPlaying()) {
                    progressHandler.postDelayed(this, 500);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_preview_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioDetail = (LibraryListDetailModel) getIntent().getSerializableExtra("KEY_NEWS_DETAIL_AUDIO");
        tvHeader = findViewById(R.id.tvHeader);
        seekBar = findViewById(R.id.seekBar);
        tvCurrentTime = findViewById(R.id.tvCurrentTime);
        tvDuration = findViewById(R.id.tvDuration);
        imgPlay = findViewById(R.id.imgPlay);
        tvHeader.setText(audioDetail.getTitle() != null ? audioDetail.getTitle() : "Chưa có thông tin.");
        findViewById(R.id.rltBack).setOnClickListener(new AudioPreviewBackListener(this));
        findViewById(R.id.rltDowwnload).setOnClickListener(new AudioPreviewPlayListener(this));
        seekBar.setOnSeekBarChangeListener(new AudioSeekListener(this));
        imgPlay.setOnClickListener(v -> {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                imgPlay.setImageResource(R.drawable.ic_play_music);
            } else {
                startPlayback();
            }
        });

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            seekBar.setMax(mp.getDuration());
            tvDuration.setText(AppUtils.formatDuration(mp.getDuration()));
            startPlayback();
        });
        mediaPlayer.setOnCompletionListener(mp -> imgPlay.setImageResource(R.drawable.ic_play_music));
        try {
            mediaPlayer.setDataSource(this, Uri.parse(ApiUrls.fileDownloadUrl + audioDetail.getId()));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

        downloadManager = new ThinDownloadManager(10);
        retryPolicy = new DefaultRetryPolicy();
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Download");
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }
    }

    /** Starts or resumes playback once the player is prepared. */
    public void startPlayback() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            imgPlay.setImageResource(R.drawable.ic_pause_music);
            progressHandler.removeCallbacks(progressTask);
            progressHandler.post(progressTask);
        }
    }

    public static void startDownload(AudioPreviewDetailActivity activity) {
        activity.checkPermissionsAndDownload();
    }

    /** Same rules as the video preview: both storage permissions, then DOWNLOAD_URL + id. */
    public final void checkPermissionsAndDownload() {
        int hasWritePermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasReadPermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasWritePermission != PackageManager.PERMISSION_GRANTED || hasReadPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            return;
        }
        Uri downloadUri = Uri.parse(ApiUrls.fileDownloadUrl + audioDetail.getId());
        Uri destinationUri = Uri.parse(downloadDir + "/" + AppUtils.buildUniqueFileName(
                AppUtils.getFileNameFromUrl(audioDetail.getFileUrl()), 0, audioDetail.getFileType()));
        DownloadRequest downloadRequest = new DownloadRequest(downloadUri);
        downloadRequest.setDestinationURI(destinationUri);
        downloadRequest.setPriority(DownloadRequest.Priority.LOW);
        downloadRequest.setRetryPolicy(retryPolicy);
        downloadRequest.setStatusListener(this);
        downloadManager.add(downloadRequest);
    }

    @Override
    public void onDownloadComplete(DownloadRequest downloadRequest) {
        if (isStarted && !isFinishing()) {
            new AlarmSendQuestionDialog(this, getResources().getString(R.string.alert_download_success), 1, null).show();
        }
    }

    @Override
    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
        if (isStarted && !isFinishing()) {
            new AlarmSendQuestionDialog(this, getResources().getString(R.string.alert_download_unsuccess), 4, null).show();
        }
    }

    @Override
    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void onPause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            imgPlay.setImageResource(R.drawable.ic_play_music);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        progressHandler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (downloadManager != null) {
            downloadManager.release();
        }
        super.onDestroy();
    }
}
