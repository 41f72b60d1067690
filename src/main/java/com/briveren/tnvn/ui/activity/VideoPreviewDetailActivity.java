/*
 * Shows a library video in an embedded player, with a title header, a back control and a download
 * control. onCreate reads the video model from the intent, gives its link to the player, wires the
 * two controls, and prepares a download manager and the external Download folder. downloadVideo
 * checks storage permissions and, once they are granted, queues a request that writes into that
 * folder and reports back to this activity. Completion and failure show a dialog only while the
 * activity is started and not finishing.
 */
package com.briveren.tnvn.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LibraryListDetailModel;
import com.briveren.tnvn.utils.video.CustomAndExoPlayerView;

import java.io.File;

import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;
import app.ui.base.CoreActivity;
import app.network2.ApiUrls;
import app.ui.listener.VideoPreviewBackClick;
import app.ui.listener.VideoPreviewOpenClick;
import app.dialog.AppUtils;
import app.submission.dialog.AlarmSendQuestionDialog;
import app.player.menu.PlayerControlListener;

public class VideoPreviewDetailActivity extends CoreActivity implements PlayerControlListener, DownloadStatusListenerV1 {

    /**
     * Static, so all instances share it, and whichever instance started or stopped last sets it.
     * The download callbacks read it to decide whether a dialog may be shown.
     */
    public static boolean isStarted = false;
    public CustomAndExoPlayerView video_play_img;
    public RelativeLayout rltBack;
    public TextView tvHeader;
    public RelativeLayout rltDowwnload;

    public LibraryListDetailModel videoDetail;
    /**
     * Given to the ThinDownloadManager constructor as its thread count.
     */
    public int downloadThreads = 10; //Number of download threads
    public ThinDownloadManager downloadManager; //The download manager
    public com.thin.downloadmanager.DefaultRetryPolicy downloadDelivery;
    public File downloadDir; //The download directory
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_preview_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //get video object from intent extras
        videoDetail = (LibraryListDetailModel) getIntent().getSerializableExtra("KEY_NEWS_DETAIL_VIDEO");
        video_play_img.setVisibility(View.VISIBLE);
        video_play_img.setExoPlayerCallBack(this);
        String str_link_url = "";
        // A missing link leaves the source as an empty string rather than null.
        if (videoDetail.getVideoLink() != null) {
            str_link_url = videoDetail.getVideoLink();
        }
        video_play_img.setSource(str_link_url);

        // Hien thi text title header
        if (videoDetail.getTitle() != null) {
            tvHeader.setText(videoDetail.getTitle());
        } else {
            tvHeader.setText("Chưa có thông tin.");
        }

        rltBack.setOnClickListener(new VideoPreviewBackClick(this));
        rltDowwnload.setOnClickListener(new VideoPreviewOpenClick(this));

        // Init download manager
        downloadManager = new ThinDownloadManager(downloadThreads);
        downloadDelivery = new com.thin.downloadmanager.DefaultRetryPolicy();
        // The Download folder sits directly under the primary external storage root. mkdir creates
        // only this last level.
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Download");
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }
    }

    /**
     * Static entry point for callers holding the activity. It runs the permission check and
     * download on that instance.
     */
    public static void downloadVideo(VideoPreviewDetailActivity context) {
        context.checkPermissionsAndDownload();
    }

    public final void checkPermissionsAndDownload() {
        int hasWritePermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasReadPermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both read and write storage permissions must be granted. If either is missing, both are
        // requested.
        boolean hasPermissions = hasWritePermission == PackageManager.PERMISSION_GRANTED && hasReadPermission == PackageManager.PERMISSION_GRANTED;

        if (!hasPermissions) {
            // Nothing is queued on this pass, and the request uses code 1.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            // The source is the file-download endpoint plus the item's id. The local name comes
            // from the file URL's name and the item's file type, so the two can differ.
            String url = ApiUrls.fileDownloadUrl + videoDetail.getId();
            Uri downloadUri = Uri.parse(url);
            Uri destinationUri =
                    Uri.parse(downloadDir + "/" + AppUtils.buildUniqueFileName(AppUtils.getFileNameFromUrl(videoDetail.getFileUrl()), 0, videoDetail.getFileType()));
            com.thin.downloadmanager.DownloadRequest downloadRequest = new com.thin.downloadmanager.DownloadRequest(downloadUri);
            downloadRequest.setDestinationURI(destinationUri);
            downloadRequest.setPriority(com.thin.downloadmanager.DownloadRequest.Priority.LOW);
            downloadRequest.setRetryPolicy(downloadDelivery);
            // This activity receives the completion, failure and progress callbacks below.
            downloadRequest.setStatusListener(this);
            downloadManager.add(downloadRequest);
        }
    }

    @Override
    public void onReplay() {

    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPlayerResume() {
        // Besides leaving the screen, a resume from the controls also releases the download
        // manager.
        onBackPressed();
        finish();
        if (downloadManager != null) {
            downloadManager.release();
        }
    }

    @Override
    public void onPlayerStop() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onDownloadComplete(com.thin.downloadmanager.DownloadRequest downloadRequest) {
        // The success dialog appears only if the activity is started and not finishing, so no
        // dialog is opened on a window that is going away. Otherwise the result is dropped
        // silently.
        if (VideoPreviewDetailActivity.isStarted && !isFinishing()) {
            AlarmSendQuestionDialog alarmSendQuestionDialog = new AlarmSendQuestionDialog(this,
                    getResources().getString(R.string.alert_download_success),
                    1,
                    null);
            alarmSendQuestionDialog.show();
        }
    }

    @Override
    public void onDownloadFailed(com.thin.downloadmanager.DownloadRequest downloadRequest, int errorCode, String errorMessage) {
        // Uses the same guard as completion. The dialog ignores errorCode and errorMessage and
        // shows a fixed failure text.
        if (VideoPreviewDetailActivity.isStarted && !isFinishing()) {
            AlarmSendQuestionDialog alarmSendQuestionDialog = new AlarmSendQuestionDialog(this,
                    getResources().getString(R.string.alert_download_unsuccess),
                    4,
                    null);
            alarmSendQuestionDialog.show();
        }
    }

    @Override
    public void onProgress(com.thin.downloadmanager.DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
    }

    @Override
    public void setFullscreen(boolean mTicked) {

    }

    @Override
    public void onPause() {
        video_play_img.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onDestroy() {
        // The field is set to null after release, so a later null check skips it.
        if (downloadManager != null) {
            downloadManager.release();
            downloadManager = null;
        }
        super.onDestroy();
    }
}
