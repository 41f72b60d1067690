package vn.briveren.ott.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes large images scaled down to about the size they are shown at.
 */
public final class ImageResizer {
    private ImageResizer() {
    }

    /**
     * Largest power of two that keeps both decoded sides at least the requested size (options holds
     * the bounds from an inJustDecodeBounds pass).
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** The file decoded as ARGB_8888, subsampled for reqWidth x reqHeight; null if it cannot be read. */
    public static Bitmap decodeSampleBitmapFromFileARGB(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }
}
