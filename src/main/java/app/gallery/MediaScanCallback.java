/*
 * Waits for a media scan to finish, then on the UI thread refreshes the gallery fragment and adds
 * the Uri given at construction to its selection; the Uri the scanner reports is not used.
 */
package app.gallery;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanCallback implements MediaScannerConnection.MediaScannerConnectionClient {
    public final GalleryFragment fragment;
    public final Uri uri;

    public MediaScanCallback(GalleryFragment galleryFragment, Uri uri) {
        this.fragment = galleryFragment;
        this.uri = uri;
    }

    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Activity activity = this.fragment.getActivity();
        // A fragment no longer attached to an activity has no UI thread to post to, so the scan
        // result is dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GalleryFragment.refreshAfterScan(MediaScanCallback.this.fragment);
                MediaScanCallback.this.fragment.addSelectedUri(MediaScanCallback.this.uri);
            }
        });
    }
}
