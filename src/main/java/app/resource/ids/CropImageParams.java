/*
 * Carries a CropImageView, a Bitmap and output settings in public mutable fields; quality starts
 * at -1 and compressFormat at null.
 */
package app.resource.ids;

import android.graphics.Bitmap;

import com.zhihu.matisse.CropImageView;

public class CropImageParams {
    public CropImageView cropView;
    public Bitmap bitmap;
    public int quality = -1;
    public Bitmap.CompressFormat compressFormat;

    public CropImageParams(CropImageView view, Bitmap bitmap) {
        cropView = view;
        this.bitmap = bitmap;
    }
}
