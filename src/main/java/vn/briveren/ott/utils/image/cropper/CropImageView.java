package vn.briveren.ott.utils.image.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture with the crop area drawn over it: the largest centred rectangle of the chosen
 * aspect ratio (the whole picture when the ratio is not fixed). Rotation and flips change the
 * picture itself; getCroppedImage returns the part inside the crop area.
 */
public class CropImageView extends AppCompatImageView {

    public enum FLIP_MODE {
        Horizontal, Vertical
    }

    public Bitmap mBitmap;
    public int mAspectRatioX = 1;
    public int mAspectRatioY = 1;
    public boolean mFixAspectRatio;
    public int mGuidelines;
    public final Paint mPaint = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(3f);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        mFixAspectRatio = fixAspectRatio;
        invalidate();
    }

    /** 0 = never, 1 = while touched, 2 = always (the lines are drawn unless 0). */
    public void setGuidelines(int guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    public void rotateImage(int degrees) {
        if (mBitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true));
    }

    public void flipImage(FLIP_MODE mode) {
        if (mBitmap == null) return;
        Matrix matrix = new Matrix();
        if (mode == FLIP_MODE.Horizontal) matrix.postScale(-1, 1);
        else matrix.postScale(1, -1);
        setImageBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true));
    }

    /** The crop area in picture pixels. */
    public Rect getCropRect() {
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        if (!mFixAspectRatio || mAspectRatioX <= 0 || mAspectRatioY <= 0) return new Rect(0, 0, w, h);
        int cw = w;
        int ch = (int) ((long) w * mAspectRatioY / mAspectRatioX);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * mAspectRatioX / mAspectRatioY);
        }
        int left = (w - cw) / 2;
        int top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    /** True when there is a picture and the crop area lies inside it. */
    public boolean isCropBitmapInsideOriginBitmap() {
        if (mBitmap == null) return false;
        Rect rect = getCropRect();
        return rect.width() > 0 && rect.height() > 0 && rect.right <= mBitmap.getWidth() && rect.bottom <= mBitmap.getHeight();
    }

    public Bitmap getCroppedImage() {
        if (mBitmap == null) return null;
        Rect rect = getCropRect();
        return Bitmap.createBitmap(mBitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mGuidelines == 0) return;
        Rect rect = getCropRect();
        float[] pts = {rect.left, rect.top, rect.right, rect.bottom};
        getImageMatrix().mapPoints(pts);
        canvas.drawRect(pts[0] + getPaddingLeft(), pts[1] + getPaddingTop(), pts[2] + getPaddingLeft(), pts[3] + getPaddingTop(), mPaint);
    }
}
