package vn.briveren.ott.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers for bundled art (sticker sheets ship in the APK assets).
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The asset at path (relative to assets/), or null when it is missing or not an image. */
    public static Bitmap getBitmapFromAssets(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
