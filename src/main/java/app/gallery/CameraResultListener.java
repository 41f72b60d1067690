package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;

import gallery.picker.GalleryHelper;
import gun0912.tedonactivityresult.listener.OnActivityResultListener;

/**
 * Result of the camera started from the gallery's camera tile: the new file is scanned into the
 * media store, then MediaScanCallback refreshes the grid and selects it.
 */
public class CameraResultListener implements OnActivityResultListener {
    public final GalleryFragment fragment;

    public CameraResultListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && fragment.cameraUri != null) {
            String mimeType = fragment.config.mediaType == GalleryHelper.MEDIA_IMAGE ? "image/jpeg" : "video/mp4";
            MediaScannerConnection.scanFile(fragment.getContext(), new String[]{fragment.cameraUri.getPath()},
                    new String[]{mimeType}, new MediaScanCallback(fragment, fragment.cameraUri));
        }
    }
}
