/*
 * Keeps one bitmap copy in native memory behind a ByteBuffer handle, so it can be rotated,
 * flipped, cropped and scaled in place by native methods and then turned back into a Bitmap. It
 * also offers static helpers that write a scaled PNG thumbnail and build a PhotoMessage for an
 * image file. An instance holds at most one copy in _handler. storeBitmap replaces that copy,
 * every edit does nothing while the handle is null, and freeBitmap or getBitmapAndFree releases
 * it. The native methods need their JNI library loaded in the process before the first call.
 */
package vn.briveren.ott.utils.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.download.ContextHolder;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.utils.ChatUtils;
import vn.briveren.ott.utils.Utils;

import org.apache.commons.io.FileUtils;
public class ImageUtils {
    /**
     * Null means no copy is stored, and each instance method checks this before it reaches native
     * code.
     */
    public ByteBuffer _handler = null;

    public ImageUtils() {
    }

    /**
     * The instance starts with a live handle, so it must be freed like any stored copy.
     */
    public ImageUtils(Bitmap bitmap) {
        storeBitmap(bitmap);
    }

    /**
     * Frees a copy the owner never released, but it runs only when the collector finalizes the
     * object, which may be late or never.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (_handler == null) {
            return;
        }
        freeBitmap();
    }

    /**
     * The returned buffer is the handle that every other native method here takes.
     */
    public static final native ByteBuffer storeBitmapData(Bitmap data);

    /*
     * Returns a bitmap converted from the bitmapData
     */
    public static final native Bitmap getBitmapFromStoredBitmapData(ByteBuffer data);

    /**
     * After this call the buffer must not be passed again, which is why freeBitmap nulls the
     * field.
     */
    public static final native void freeBitmapData(ByteBuffer data);


    /**
     * The transform methods return nothing and change the stored data in place; the result is read
     * later through getBitmap.
     */
    public static final native void rotateBitmapCw90(ByteBuffer data);

    /*
     * Rotate bitmap 90 degrees counter-clockwise
     */
    public static final native void rotateBitmapCcw90(ByteBuffer data);


    public static final native void rotateBitmap180(ByteBuffer data);

    /*
     * Flip bitmap horizontally
     */
    public static final native void flipBitmapHorizontal(ByteBuffer data);

    /*
     * Flip bitmap vertically
     */
    public static final native void flipBitmapVertical(ByteBuffer data);

    /*
     * Crop the bitmap to the given dimentions
     */
    public static final native void cropBitmap(ByteBuffer data, int cropLeft, int cropTop, int cropRight,
                                               int cropBottom);

    /*
     * Scale the bitmap using nearest neighbour interpolation
     */
    public static final native void scaleNNBitmap(ByteBuffer data, int desiredWidth, int desiredHeight);

    /*
     * Scale the bitmap using bilinear interpolation
     */
    public static final native void scaleBIBitmap(ByteBuffer data, int desiredWidth, int desiredHeight);

    /**
     * Frees the old copy first, because overwriting the handle would otherwise leave its native
     * memory unreachable.
     */
    public void storeBitmap(Bitmap bitmap) {
        if (_handler != null) {
            freeBitmap();
        }

        _handler = storeBitmapData(bitmap);
    }

    public void freeBitmap() {
        if (_handler == null) {
            return;
        }
        freeBitmapData(_handler);
        // Clearing the field stops a second free from finalize or a later freeBitmap call.
        _handler = null;
    }


    /*
     * Get back the bitmap
     */
    public Bitmap getBitmap() {
        if (_handler == null) {
            return null;
        }

        // The handle stays valid afterwards, so edits and further reads can continue.
        return getBitmapFromStoredBitmapData(_handler);
    }

    public Bitmap getBitmapAndFree() {
        // The bitmap is built before the release. The method returns null when nothing is stored.
        Bitmap ret = getBitmap();
        freeBitmap();

        return ret;
    }

    public enum FlipMethod {
        HORIZONTAL, VERTICAL;
    }

    public void rotate(int angle) {

        if (_handler == null) {
            return;
        }

        // Only 90, 180 and 270 change the image, with 270 done as 90 degrees counter-clockwise; 0,
        // -90, 360 and any other value leave it as is.
        switch (angle) {
            case 90:
                rotateBitmapCw90(_handler);
                break;

            case 180:
                rotateBitmap180(_handler);
                break;

            case 270:
                rotateBitmapCcw90(_handler);
                break;

        }
    }

    /*
     * Flip the bitmap
     */
    public void flip(FlipMethod method) {
        if (_handler == null) {
            return;
        }

        // Passing a null method makes the enum switch throw a NullPointerException, and the same
        // holds in scaleBitmap.
        switch (method) {
            case HORIZONTAL:
                flipBitmapHorizontal(_handler);
                break;

            case VERTICAL:
                flipBitmapVertical(_handler);
                break;

        }
    }

    public void crop(int x, int y, int width, int height) {
        if (_handler == null) {
            return;
        }
        // Converts the size to right and bottom edges: x 10, y 20, width 100, height 50 gives left
        // 10, top 20, right 110, bottom 70.
        cropBitmap(_handler, x, y, x + width, y + height);
    }

    public enum ScaleMethod {
        BILINEARINTERPOLATION, NEARESTNEIGHBOUR;
    }

    /*
     * Resize bitmap to desired width and height
     */
    public void scaleBitmap(int desiredWidth, int desiredHeight, ScaleMethod method) {
        if (_handler == null) {
            return;
        }

        switch (method) {
            case NEARESTNEIGHBOUR:
                scaleNNBitmap(_handler, desiredWidth, desiredHeight);
                break;

            case BILINEARINTERPOLATION:
                scaleBIBitmap(_handler, desiredWidth, desiredHeight);
                break;
        }
    }

    /**
     * Decodes the whole file at full size in ARGB_8888, scales it so the longer side is 500, and
     * saves it as a PNG through Utils.bitmapToFile; it returns null if the file cannot be decoded.
     */
    public static File createImageThumb(Context context, String realPath) {
        Log.e("ImageUtils ", "createImageThumb: " + realPath);

        File fThumb = null;
        final int THUMBSIZE = 500;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap image = BitmapFactory.decodeFile(realPath, options);

        // Keep the aspect ratio, the longer side becomes THUMBSIZE
        int width = THUMBSIZE;
        int height = THUMBSIZE;
        if(image != null) {
            if (image.getWidth() > image.getHeight()) {
                // The division is done in int before Math.round, so it truncates: 4000x3000 gives
                // 375, and 1000x333 gives 166, not 167. A square image takes the second branch and
                // stays 500x500.
                height = Math.round((THUMBSIZE * image.getHeight() / image.getWidth()));
            } else if (image.getWidth() <= image.getHeight()) {
                width = Math.round((THUMBSIZE * image.getWidth() / image.getHeight()));
            }
        }
        if (image == null) {
            return fThumb;
        }
        Bitmap bitmap = Bitmap.createScaledBitmap(image, width, height, true);

        // The name has only day precision, so thumbnails made on the same day get the same name.
        // The month abbreviation follows the default locale.
        SimpleDateFormat s = new SimpleDateFormat("dd-MMM-yyyy");
        String fileName = s.format(new Date());

        fThumb = Utils.bitmapToFile(context, bitmap, fileName + ".png");
        return fThumb;
    }

    public static String getThumble(String baseDir) {
        // The suffix is appended directly, so baseDir needs its own trailing separator: "/a/b/"
        // gives "/a/b/t500.png".
        return baseDir + "t500.png";
    }

    public static PhotoMessage createImageCache(String cachePath, boolean isFromFile) {
        File fImage = new File(cachePath);
        if (!fImage.exists()) {
            ContextHolder holder = ContextHolder.getInstance();
            // A missing file shows a toast only when ContextHolder has a context, and then returns
            // null.
            String errorMsg = "Lỗi ảnh: " + cachePath;
            Context context = holder.context;
            if (context != null) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
            return null;
        }


        int width = 200;
        int height = 200;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In bounds-only mode nothing is decoded and bitmap stays null; only outWidth and
        // outHeight are filled, and the 200x200 defaults remain if they cannot be read.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(cachePath, options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            width = options.outWidth;
            height = options.outHeight;
        }

        long size = 0;
        // The size is recorded only when the file decoded as an image; otherwise it stays 0.
        if (options.outWidth > 0 && options.outHeight > 0) {
            size = fImage.length();
        }

        String imgName = fImage.getName();
        File dest = null;

        // Captured photos get a new name and are copied to the public downloads folder
        if (!isFromFile) {
            imgName = ChatUtils.createPhotoNameCapture();
            dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    imgName);
        }

        PhotoMessage photoMsg = new PhotoMessage();
        photoMsg.setName(imgName);
        photoMsg.setSize(size);
        photoMsg.setWidth(width);
        photoMsg.setHeight(height);
        photoMsg.setLocalPath(cachePath);
        photoMsg.setLocal(true);

        // For captured photos, the copy in the downloads folder replaces cachePath as the local
        // path once copied, and copy errors are logged rather than thrown.
        if (!isFromFile) {
            try {
                FileUtils.copyFile(fImage, dest);
                photoMsg.setLocalPath(dest.getPath());
            } catch (Exception e) {
                AppLog.tagApp().detailError(e.getMessage());
            }

        }
        return photoMsg;
    }

}
