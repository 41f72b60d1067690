package app.ui.listener;

import android.net.Uri;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.LibraryActivity;

import java.io.File;

import p.h0.a.c;
import p.h0.a.h_2;

import es.dmoral.toasty.Toasty;

public class LibraryFileDownloadListener implements h_2 {
    public final LibraryActivity activity;
    public final Uri uri;

    public LibraryFileDownloadListener(LibraryActivity act, Uri fileUri) {
        this.activity = act;
        this.uri = fileUri;
    }

    @Override
    public void a(c task) {
        // The File is built from uri.toString(), so the Uri is expected to hold a bare filesystem
        // path.
        File file = new File(uri.toString());
        LibraryActivity.openFileFor(activity, file);
        // Completion and failure both hide loading, so the loading state clears either way.
        activity.hideLoading();
    }

    @Override
    public void a(c task, int errorCode, String errorMessage) {
        Toasty.error(activity, activity.getResources().getString(R.string.alert_open_file_fail)).show();
        activity.hideLoading();
    }

    /**
     * Progress is not shown. Only completion or failure ends the loading state.
     */
    @Override
    public void a(c task, long soFar, long totalBytes, int progress) {
    }
}
