/*
 * Shows a library item's image full-screen in a pager, with a title header, a back button and a
 * download button, and hides the system bars in landscape. onCreate binds views with ButterKnife,
 * reads the item from the intent, builds a one-element URL list for the pager adapter, and
 * prepares a download manager and the external Download folder. A click on the download button
 * checks storage permissions and, once they are granted, queues one request per URL in the list.
 * Completion and failure show a dialog only while the activity is visible and not finishing.
 */
package com.briveren.tnvn.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LibraryListDetailModel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;

import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;
import app.ui.pager.ImagePagerAdapter;
import app.network2.ApiUrls;
import app.dialog.AppUtils;
import app.submission.dialog.AlarmSendQuestionDialog;

public class ViewImageActivity extends AppCompatActivity implements View.OnClickListener, DownloadStatusListenerV1 {
    public ImageView ic_back;
    public ImageView img_download;
    public ViewPager viewPager;
    public TextView headerName;

    /**
     * Static and shared by all instances. onStart sets it, onStop clears it, and the download
     * callbacks read it before showing a dialog.
     */
    public static boolean isVisible = false;

    public LibraryListDetailModel detailModel;
    public ArrayList<String> imageUrls;
    public int downloadThreads = 10; //Number of download threads
    public ThinDownloadManager downloadManager; //The download manager
    public com.thin.downloadmanager.DefaultRetryPolicy downloadDelivery;
    public File downloadDir; //The download directory

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        // Must come before the listener calls below, which dereference the bound views.
        ButterKnife.bind(this);

        ic_back.setOnClickListener(this);
        img_download.setOnClickListener(this);

        detailModel = (LibraryListDetailModel) getIntent().getSerializableExtra("OBJECT_DATA");
        // Without an OBJECT_DATA model, the method returns early. The pager gets no adapter, and
        // the download manager and folder are never set up.
        if (detailModel == null) return;
        if (imageUrls == null)
            imageUrls = new ArrayList<>();

        // The list holds only this one file URL, so the pager shows a single page.
        imageUrls.add(detailModel.getFileUrl());
        headerName.setText(detailModel.getTitle());

        // Defaults to 0. ViewPager clamps a larger value to the last page, which here is page 0.
        int position = getIntent().getIntExtra("IMAGE_FULL_SCREEN_CURRENT_POS", 0);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ImagePagerAdapter adapter = new ImagePagerAdapter(supportFragmentManager, imageUrls);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        // Init download manager
        downloadManager = new ThinDownloadManager(downloadThreads);
        downloadDelivery = new com.thin.downloadmanager.DefaultRetryPolicy();

        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Download");
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_download:
                int hasWritePermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int hasReadPermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                // Both read and write storage permissions must be granted. If either is missing,
                // both are requested with code 1 and nothing is queued.
                boolean hasPermissions = hasWritePermission == PackageManager.PERMISSION_GRANTED && hasReadPermission == PackageManager.PERMISSION_GRANTED;
                if(!hasPermissions){
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},1);
                } else {
                    // Every request uses the same id-based endpoint, and only the local file name
                    // differs, built from that URL's file name and the item's file type. With the
                    // single URL from onCreate, exactly one request is queued.
                    for (int i = 0; i < imageUrls.size(); i++) {
                        Uri downloadUri = Uri.parse(ApiUrls.fileDownloadUrl + detailModel.getId());
                        Uri destinationUri = Uri.parse(downloadDir + "/" + AppUtils.buildUniqueFileName(AppUtils.getFileNameFromUrl(imageUrls.get(i)), 0, detailModel.getFileType()));
                        com.thin.downloadmanager.DownloadRequest downloadRequest = new com.thin.downloadmanager.DownloadRequest(downloadUri);
                        downloadRequest.addCustomHeader("Auth-Token", "YourTokenApiKey");
                        downloadRequest.addCustomHeader("Auth-Token", "YourTokenApiKey");
                        downloadRequest.setDestinationURI(destinationUri);
                        downloadRequest.setPriority(com.thin.downloadmanager.DownloadRequest.Priority.LOW);
                        downloadRequest.setRetryPolicy(downloadDelivery);
                        Integer.valueOf(i);
                        // This activity receives the callbacks of every queued request.
                        downloadRequest.setStatusListener(this);
                        downloadManager.add(downloadRequest);
                    }
                }
                break;
            case R.id.ic_back:
                this.finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //Cancel the download queue.
        if (downloadManager != null) {
            downloadManager.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        final int newOrientation = configuration.orientation;
        // Landscape hides the status and navigation bars. Portrait brings them back, keeping only
        // the low-profile and stable-layout flags. Any other orientation leaves the flags as they
        // are.
        switch (newOrientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                hideSystemUi();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                final View decorView = getWindow().getDecorView();
                if (decorView != null) {
                    decorView.setSystemUiVisibility
                            (View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                break;
        }
    }
    /**
     * IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again. LAYOUT_STABLE
     * and LAYOUT_HIDE_NAVIGATION lay content out as if the bars were hidden, so the image does not
     * jump when they appear.
     */
    @SuppressLint("InlinedApi")
    public void hideSystemUi() {
        final View decorView = getWindow().getDecorView();
        // Returns without changes if the window has no decor view.
        if (decorView == null) {
            return;
        }
        final int flags = View.SYSTEM_UI_FLAG_LOW_PROFILE |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        decorView.setSystemUiVisibility(flags);
    }
    @Override
    public void onDownloadComplete(final com.thin.downloadmanager.DownloadRequest downloadRequest) {
        // The success dialog is shown only while the activity is visible and not finishing.
        // Otherwise the result is dropped silently.
        if (ViewImageActivity.isVisible && !isFinishing()) {
            AlarmSendQuestionDialog alarmSendQuestionDialog = new AlarmSendQuestionDialog(this,
                    getResources().getString(R.string.alert_download_success),
                    1,
                    null);
            alarmSendQuestionDialog.show();
        }
    }

    @Override
    public void onDownloadFailed(final com.thin.downloadmanager.DownloadRequest downloadRequest, int errorCode, final String errorMessage) {

        // Uses the same guard as completion. errorCode and errorMessage are ignored in favour of a
        // fixed failure text.
        if (ViewImageActivity.isVisible && !isFinishing()) {
            AlarmSendQuestionDialog alarmSendQuestionDialog = new AlarmSendQuestionDialog(this,
                    getResources().getString(R.string.alert_download_unsuccess),
                    4,
                    null);
            alarmSendQuestionDialog.show();
        }
    }

    @Override
    public void onProgress(final com.thin.downloadmanager.DownloadRequest downloadRequest, long total, final long totalRead, int progress) {
    }

    @Override
    public void onStart() {
        super.onStart();
        ViewImageActivity.isVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        ViewImageActivity.isVisible = false;
    }
}
