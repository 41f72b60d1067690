package vn.briveren.ott.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions of the OTT screens: the call permissions (microphone and phone state) and
 * storage, and the reading of the request result.
 */
public class PermissionUtils {

    public static final String[] CALL_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
    };

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /** Told the outcome of a permission request; onResult follows onGranted or onDenied. */
    public interface RequestResultCallBack {
        default void onGranted() {
        }

        default void onDenied() {
        }

        default void onResult() {
        }
    }

    private static boolean granted(Context context, String[] permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static String[] missing(Context context, String[] permissions) {
        List<String> out = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                out.add(permission);
            }
        }
        return out.toArray(new String[0]);
    }

    public static boolean checkPermissionCall(Context context) {
        return granted(context, CALL_PERMISSIONS);
    }

    public static void requestCallPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(missing(activity, CALL_PERMISSIONS), requestCode);
        }
    }

    public static void requestCallPermission(Fragment fragment, int requestCode) {
        fragment.requestPermissions(missing(fragment.requireContext(), CALL_PERMISSIONS), requestCode);
    }

    public static boolean checkStoragePermission(Context context) {
        // Scoped storage (Android 10+) needs no permission for the app's own downloads.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || granted(context, STORAGE_PERMISSIONS);
    }

    public static void requestStoragePermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(missing(activity, STORAGE_PERMISSIONS), requestCode);
        }
    }

    /** All asked permissions granted: onGranted, else onDenied; then onResult. */
    public static void onRequestPermissionResult(String[] permissions, int[] grantResults, RequestResultCallBack callBack) {
        if (callBack == null) {
            return;
        }
        boolean all = grantResults != null && grantResults.length > 0;
        if (all) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                    break;
                }
            }
        }
        if (all) {
            callBack.onGranted();
        } else {
            callBack.onDenied();
        }
        callBack.onResult();
    }
}
