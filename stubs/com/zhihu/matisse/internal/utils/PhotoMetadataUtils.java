// Stand-in for Matisse's PhotoMetadataUtils (com.zhihu.android:matisse), not served by Maven Central:
// reads an image's pixel size without decoding it.
package com.zhihu.matisse.internal.utils;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class PhotoMetadataUtils {
    private PhotoMetadataUtils() {
    }

    /** Width and height of the image at uri; 0 x 0 when it can't be read. */
    public static Point getBitmapBound(ContentResolver resolver, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
            return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
        } catch (IOException | RuntimeException e) {
            return new Point(0, 0);
        }
    }
}
