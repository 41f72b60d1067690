/*
 * Holds one bitmap in native memory through a ByteBuffer handle and applies crop, flip, rotate and
 * scale to it there, plus static helpers that decode an image from a content Uri at reduced size
 * and turn it upright from its EXIF orientation. An instance's methods share the _handler field:
 * storeBitmap sets it, the edit methods pass it to native calls and do nothing while it is null,
 * and getBitmap or getBitmapAndFree read the result back. freeBitmap releases the native data and
 * clears the field, and finalize calls it as a last resort. The static helpers work on ordinary
 * Bitmap objects and never touch the handle.
 */
package vn.briveren.ott.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import vn.briveren.ott.utils.image.ImageResizer;

public class ImageUtils
{
    public enum FlipMethod
    {
        HORIZONTAL,
        VERTICAL
    }

    public enum ScaleMethod
    {
        BILINEARINTERPOLATION,
        NEARESTNEIGHBOUR
    }

    public static final native ByteBuffer storeBitmapData(Bitmap bitmap);
    public static final native Bitmap getBitmapFromStoredBitmapData(ByteBuffer handler);

    public static final native void cropBitmap (ByteBuffer handler, int offset_x, int offset_y, int width, int height);
    public static final native void flipBitmapHorizontal(ByteBuffer handler);
    public static final native void flipBitmapVertical(ByteBuffer handler);
    public static final native void rotateBitmapCw90(ByteBuffer handler);
    public static final native void rotateBitmap180(ByteBuffer handler);
    public static final native void rotateBitmapCcw90(ByteBuffer handler);
    public static final native void scaleBIBitmap(ByteBuffer handler, int width, int height);
    public static final native void scaleNNBitmap(ByteBuffer handler, int width, int height);
    public static final native void freeBitmapData(ByteBuffer handler);

    /**
     * Handle returned by storeBitmapData; null means nothing is stored, and every instance method
     * checks it before calling native code.
     */
    public ByteBuffer _handler = null;

    public ImageUtils()
    {
    }

    // supply a bitmap to work upon.
    public ImageUtils(Bitmap bitmap)
    {
        storeBitmap(bitmap);
    }

    // retreive whatever is stored at the native pointer.
    public Bitmap getBitmap()
    {
        if( _handler == null )
            return null;

        return getBitmapFromStoredBitmapData(_handler);
    }

    /**
     * Reads the result back and then releases the native data, so the instance is empty afterwards
     * and later edits are ignored until storeBitmap is called again.
     */
    public Bitmap getBitmapAndFree()
    {
        // retreive a bitmap from the native stored pointer.
        Bitmap bitmap = getBitmap();

        // free the allocated memory in native layer
        freeBitmap();

        return bitmap;
    }

    // release the bitmap data.
    public void freeBitmap()
    {
        if( _handler == null )
            return;

        freeBitmapData(_handler);
        // Cleared after freeing so a second freeBitmap, or finalize, does not pass the released
        // handle to native code again.
        _handler = null;
    }

    // save/encode a bitmap for transport into native layer.
    public void storeBitmap(Bitmap bitmap)
    {
        // Releases any earlier stored bitmap first so replacing the image does not leave its
        // native data allocated.
        if( _handler != null ) {
            freeBitmap();
        }

        _handler = storeBitmapData(bitmap);
    }

    public void crop(int x, int y, int w, int h)
    {
        if( _handler == null )
            return;
        // The offsets and size go to native code as given, with no range check here.
        cropBitmap(_handler, x, y, w, h);
    }

    public void flip(FlipMethod fm)
    {
        if( _handler == null )
            return;
        switch(fm)
        {
            case HORIZONTAL:
                flipBitmapHorizontal(_handler);
                break;
            case VERTICAL:
                flipBitmapVertical(_handler);
                break;
            default:
                break;
        }
    }

    /**
     * Only 90, 180 and 270 are handled, 90 as a clockwise and 270 as a counterclockwise quarter
     * turn; any other angle, including negative ones or 360, leaves the image unchanged.
     */
    public void rotate(int angle)
    {
        if( _handler == null )
            return;
        switch(angle)
        {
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

    public void scaleBitmap(int width, int height, ScaleMethod sm)
    {
        if( _handler == null )
            return;
        switch(sm)
        {
            case BILINEARINTERPOLATION:
                scaleBIBitmap(_handler, width, height);
                break;
            case NEARESTNEIGHBOUR:
                scaleNNBitmap(_handler, width, height);
                break;
        }
    }

    /**
     * Frees the native data if the caller never did; when finalization runs is up to the garbage
     * collector, so an explicit freeBitmap releases the memory sooner.
     */
    @Override
    public void finalize() throws Throwable
    {
        super.finalize();

        if( _handler == null )
            return;
        freeBitmap();
    }

    /**
     * Builds a rotated copy through a Matrix with filtering on and recycles source, so the passed
     * bitmap must not be used afterwards; for 90 or 270 the result has width and height swapped.
     */
    public static Bitmap rotateImage(Bitmap source, int angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotatedBitmap =  Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
        source.recycle();
        return rotatedBitmap;
    }

    public static Bitmap rotateImageIfRequired(Bitmap img, Uri selectedImage) throws IOException
    {

        // Reads EXIF from the file path of the Uri, not through a content resolver; a missing tag
        // counts as ORIENTATION_NORMAL.
        ExifInterface ei = new ExifInterface(selectedImage.getPath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        // Only the three plain rotations are handled; mirrored and other orientation values return
        // img unrotated.
        switch (orientation)
        {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                return img;
        }
    }

    /**
     * Decodes twice: first only the bounds to learn the full size, then the pixels with an
     * inSampleSize that ImageResizer derives from those bounds and the 1024 by 1024 limits, and
     * finally rotates to match EXIF.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri selectedImage) throws IOException
    {
        int MAX_HEIGHT = 1024;
        int MAX_WIDTH = 1024;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        InputStream imageStream = context.getContentResolver().openInputStream(selectedImage);
        BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();

        options.inSampleSize = ImageResizer.calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        // The first stream is already consumed and closed, so a fresh one is opened for the real
        // decode.
        imageStream = context.getContentResolver().openInputStream(selectedImage);
        Bitmap img = BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();

        img = rotateImageIfRequired(img, selectedImage);
        return img;
    }
}
