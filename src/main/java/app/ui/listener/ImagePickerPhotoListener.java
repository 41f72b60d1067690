/*
 * Dexter permission listener that, once every requested permission is granted, names a new
 * timestamped .jpg file, builds a camera URI for it and launches an image-capture intent that
 * writes to that URI. The name goes into the static ImagePickerActivity.cameraFileName, which the
 * video listener also sets, so whichever listener ran last decides the name any later reader sees.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.briveren.tnvn.ui.activity.ImagePickerActivity;

import java.util.List;

import app.util.AppHelper;

public class ImagePickerPhotoListener implements MultiplePermissionsListener {
    public final ImagePickerActivity activity;

    public ImagePickerPhotoListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Any denied permission makes this do nothing.
        if (report.areAllPermissionsGranted()) {
            ImagePickerActivity.cameraFileName = AppHelper.appendTimestamp(new StringBuilder(), ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final Uri uri = activity.createCameraUri(ImagePickerActivity.cameraFileName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // With no app able to take the capture, no activity starts, but cameraFileName has
            // already changed.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                try {
                    // REQUEST_CAMERA_PHOTO is the value the activity's result handler matches for
                    // photos.
                    activity.startActivityForResult(intent, ImagePickerActivity.REQUEST_CAMERA_PHOTO);
                } catch (Exception e) {
                    // Handle exception silently
                }
            }
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request without showing any rationale.
        token.continuePermissionRequest();
    }
}
