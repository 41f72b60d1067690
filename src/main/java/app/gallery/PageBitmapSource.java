/*
 * Supplies the bitmap PageAdapter shows for each zero-based page index.
 */
package app.gallery;

import android.graphics.Bitmap;

public interface PageBitmapSource {
    Bitmap getPageBitmap(int index);
}
