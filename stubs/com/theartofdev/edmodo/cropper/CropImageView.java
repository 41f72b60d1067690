// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper), not served by Maven Central.
// Shows an image (loaded from a Uri off the main thread) with a crop frame that can be moved (drag
// inside) and resized (drag a corner); getCroppedImageAsync() cuts the framed part of the bitmap and
// hands it to OnCropImageCompleteListener on the main thread.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

public class CropImageView extends AppCompatImageView {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The outcome of a crop. */
    public static class CropResult {
        /** The cropped bitmap (null when cropping failed). */
        public final Bitmap a;
        public final Uri originalUri;
        public final Exception error;

        CropResult(Bitmap bitmap, Uri originalUri, Exception error) {
            this.a = bitmap;
            this.originalUri = originalUri;
            this.error = error;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private Uri imageUri;
    private OnCropImageCompleteListener listener;
    private boolean autoZoomEnabled = true;
    private boolean multiTouchEnabled;
    private int dragMode; // 0 none, 1 move, 2..5 corners
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    public void setAutoZoomEnabled(boolean enabled) {
        autoZoomEnabled = enabled;
    }

    public void setMultiTouchEnabled(boolean enabled) {
        multiTouchEnabled = enabled;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** Loads the image from the Uri on a background thread and shows it. */
    public void setImageUriAsync(final Uri uri) {
        imageUri = uri;
        new Thread(() -> {
            Bitmap loaded = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                loaded = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                loaded = null;
            }
            final Bitmap result = loaded;
            main.post(() -> setImageBitmap(result));
        }, "CropImageView-load").start();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        frame.setEmpty();
        invalidate();
    }

    /** The image's rectangle on screen. */
    private RectF imageRect() {
        RectF r = new RectF();
        if (bitmap == null) return r;
        r.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF image = imageRect();
        if (frame.isEmpty()) {
            frame.set(image);
            frame.inset(image.width() * 0.1f, image.height() * 0.1f);
        }
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(image, Path.Direction.CW);
        shade.addRect(frame, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) return super.onTouchEvent(e);
        float x = e.getX(), y = e.getY();
        float touch = 24 * getResources().getDisplayMetrics().density;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = 0;
                if (near(x, y, frame.left, frame.top, touch)) dragMode = 2;
                else if (near(x, y, frame.right, frame.top, touch)) dragMode = 3;
                else if (near(x, y, frame.left, frame.bottom, touch)) dragMode = 4;
                else if (near(x, y, frame.right, frame.bottom, touch)) dragMode = 5;
                else if (frame.contains(x, y)) dragMode = 1;
                lastX = x;
                lastY = y;
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                lastX = x;
                lastY = y;
                RectF image = imageRect();
                float min = touch * 2;
                if (dragMode == 1) {
                    dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, dx));
                    dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, dy));
                    frame.offset(dx, dy);
                } else if (dragMode >= 2) {
                    if (dragMode == 2 || dragMode == 4) frame.left = clamp(frame.left + dx, image.left, frame.right - min);
                    if (dragMode == 3 || dragMode == 5) frame.right = clamp(frame.right + dx, frame.left + min, image.right);
                    if (dragMode == 2 || dragMode == 3) frame.top = clamp(frame.top + dy, image.top, frame.bottom - min);
                    if (dragMode == 4 || dragMode == 5) frame.bottom = clamp(frame.bottom + dy, frame.top + min, image.bottom);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                return true;
        }
        return super.onTouchEvent(e);
    }

    private static boolean near(float x, float y, float px, float py, float d) {
        return Math.abs(x - px) < d && Math.abs(y - py) < d;
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    /** The framed part of the bitmap, in bitmap pixels. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF r = new RectF(frame.isEmpty() ? imageRect() : frame);
        r.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(r);
        int left = (int) Math.max(0, r.left), top = (int) Math.max(0, r.top);
        int right = (int) Math.min(bitmap.getWidth(), r.right), bottom = (int) Math.min(bitmap.getHeight(), r.bottom);
        if (right <= left || bottom <= top) return null;
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /** Crops the framed part and reports it to the OnCropImageCompleteListener from the main loop. */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        if (source == null) {
            deliver(new CropResult(null, imageUri, new IllegalStateException("no image")));
            return;
        }
        final Bitmap cropped;
        Exception error = null;
        Bitmap result = null;
        try {
            result = getCroppedImage();
        } catch (Exception e) {
            error = e;
        }
        cropped = result;
        final Exception failure = error;
        main.post(() -> deliver(new CropResult(cropped, imageUri, failure)));
    }

    private void deliver(CropResult result) {
        if (listener != null) listener.onCropImageComplete(this, result);
    }
}
