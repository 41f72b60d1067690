package ekyc.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import android.app.AlertDialog;

import app.ui.ActionCallback;

/**
 * Helpers of the eKYC screens: text and bitmap checks, sizes, the custom logo/trade-mark images,
 * dialogs, and the server addresses a caller may override (CHANGE_BASE_URL / URL_* extras).
 */
public final class ViewUtils {

    /** Overridden server addresses; empty means "use FaceApi's base URL". */
    public static String uploadImageUrl = "";
    public static String ocrUrl = "";
    public static String ocrFrontUrl = "";
    public static String compareUrl = "";
    public static String livenessUrl = "";
    public static String addFaceUrl = "";
    public static String checkMaskedFaceUrl = "";
    public static String livenessCardUrl = "";
    public static String verifyFaceUrl = "";

    /** The dialog currently shown by the eKYC flow, so a later click can close it. */
    public static AlertDialog dialog;

    private ViewUtils() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmptyString(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isBlank(CharSequence value) {
        return value == null || value.toString().trim().isEmpty();
    }

    public static int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    public static int toPixels(int dp) {
        return dpToPx(dp);
    }

    // The vision library works on bitmaps: these hand a bitmap over in a mutable ARGB copy.
    public static Bitmap prepareBitmap(Bitmap bitmap) {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static Bitmap toCoreImage(Bitmap bitmap) {
        return prepareBitmap(bitmap);
    }

    public static Bitmap fromBitmap(Bitmap bitmap) {
        return prepareBitmap(bitmap);
    }

    public static Bitmap toBitmap(Bitmap image) {
        return prepareBitmap(image);
    }

    public static boolean isNullOrRecycled(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static boolean isBitmapInvalid(Bitmap bitmap) {
        return isNullOrRecycled(bitmap);
    }

    public static boolean isNullBitmap(Bitmap bitmap) {
        return isNullOrRecycled(bitmap);
    }

    public static boolean isBitmapUsable(Bitmap bitmap) {
        return !isNullOrRecycled(bitmap) && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static boolean hasNullOrRecycled(Bitmap[] bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            if (isNullOrRecycled(bitmap)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsNull(Bitmap[] bitmaps) {
        return hasNullOrRecycled(bitmaps);
    }

    public static boolean areBitmapsInvalid(Bitmap[] bitmaps) {
        return hasNullOrRecycled(bitmaps);
    }

    public static boolean hasNullBitmap(Bitmap[] bitmaps) {
        return hasNullOrRecycled(bitmaps);
    }

    public static boolean anyNull(Bitmap[] bitmaps) {
        return hasNullOrRecycled(bitmaps);
    }

    /** A logo given as Base64 (optionally a data: URI) in the caller's extras. */
    public static Bitmap decodeImage(String encoded) {
        if (isEmptyString(encoded)) {
            return null;
        }
        try {
            String data = encoded.contains(",") ? encoded.substring(encoded.indexOf(',') + 1) : encoded;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Shows the caller's logo in an image view, or as the background of another view. */
    public static void loadImage(View view, Activity activity, String encoded) {
        Bitmap image = decodeImage(encoded);
        if (image == null || view == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(image);
        } else {
            view.setBackground(new BitmapDrawable(activity.getResources(), image));
        }
    }

    public static void loadTradeMark(View view, Activity activity, String encoded) {
        loadImage(view, activity, encoded);
        if (view != null) {
            view.setVisibility(decodeImage(encoded) != null ? View.VISIBLE : View.GONE);
        }
    }

    public static void applyCustomStyle(View view, Activity activity, String encoded) {
        loadTradeMark(view, activity, encoded);
    }

    public static void showConfirmDialog(Activity activity, String title, String message, final ActionCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, which) -> callback.onConfirm())
                .setNegativeButton(android.R.string.cancel, (d, which) -> callback.onCancel())
                .show();
    }

    /** The captured front side is not a usable ID card photo. */
    public static void showInvalidCardDialog(Activity activity) {
        showCardError(activity);
    }

    public static void showCardError(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage(com.telviren.idg.sdk.R.string.guide_for_capturing_id_card)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT) || Build.HARDWARE.contains("ranchu");
    }
}
