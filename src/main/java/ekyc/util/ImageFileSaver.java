package ekyc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the eKYC flow: captured images (JPEG) and other capture data, kept in the app's private
 * "ekyc" folder under a name per step (front_preview, rear_preview, portrait_preview, ...).
 */
public final class ImageFileSaver {

    private ImageFileSaver() {
    }

    private static File folder(Context context) {
        File dir = new File(context.getFilesDir(), "ekyc");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getFilePath(Context context, String name, String ext) {
        return new File(folder(context), name + "." + ext).getAbsolutePath();
    }

    public static String getFilePath(Context context, String name) {
        return getFilePath(context, name, "jpg");
    }

    public static String getImagePath(Context context, String name) {
        return getFilePath(context, name, "jpg");
    }

    /** The path of the image saved earlier under name (the caller hands it on as a result). */
    public static String saveImage(Context context, String name) {
        return getImagePath(context, name);
    }

    public static String saveImage(Context context, String name, String ext) {
        return getFilePath(context, name, ext);
    }

    public static String saveImage(Context context, Bitmap bitmap, String name) {
        return saveBitmap(context, bitmap, name);
    }

    /** Writes the bitmap as JPEG under name and returns its path ("" when writing fails). */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        String path = getImagePath(context, name);
        return saveBitmap(path, bitmap) ? path : "";
    }

    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (path == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Degrees to turn a captured picture upright; the front camera turns the other way. */
    public static int computeRotation(int deviceRotation, boolean isFrontFace) {
        int rotation = ((deviceRotation % 360) + 360) % 360;
        return isFrontFace ? (360 - rotation) % 360 : rotation;
    }

    public static Matrix rotationMatrix(int orientation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        return matrix;
    }
}
