/*
 * Download-status listener for one LibraryActivity download. On completion it turns the stored Uri
 * into a File and opens it. On failure it shows an error toast. Both paths hide the activity's
 * progress dialog afterwards, and progress updates are ignored.
 */
package app.ui.listener;

import android.net.Uri;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.LibraryActivity;

import java.io.File;

import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;

import es.dmoral.toasty.Toasty;

public class LibraryFileDownloadListener implements DownloadStatusListenerV1 {
    public final LibraryActivity activity;
    /**
     * Target location fixed at construction, so one instance serves one download target.
     */
    public final Uri uri;

    public LibraryFileDownloadListener(LibraryActivity act, Uri fileUri) {
        this.activity = act;
        this.uri = fileUri;
    }

    @Override
    public void onDownloadComplete(DownloadRequest task) {
        File file = new File(uri.toString());
        LibraryActivity.openFile(activity, file);
        // Hidden only after openFile returns, so the dialog stays up while the file is being
        // opened.
        activity.hideProgressDialog();
    }

    @Override
    public void onDownloadFailed(DownloadRequest task, int errorCode, String errorMessage) {
        Toasty.error(activity, activity.getResources().getString(R.string.alert_open_file_fail)).show();
        activity.hideProgressDialog();
    }

    @Override
    public void onProgress(DownloadRequest task, long soFar, long totalBytes, int progress) {
    }
}
