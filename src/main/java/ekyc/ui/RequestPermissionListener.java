/*
 * Requests the camera permission through the given fragment with code 1, which
 * CameraFragment2.onRequestPermissionsResult handles. The rationale dialog uses it for OK.
 */
package ekyc.ui;

import android.Manifest;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public class RequestPermissionListener implements DialogInterface.OnClickListener { public final Fragment fragment;

    public RequestPermissionListener(Fragment f) {
        fragment = f;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA},
                1);
    }
}
