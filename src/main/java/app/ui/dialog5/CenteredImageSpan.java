/*
 * ImageSpan that keeps a weak reference to its drawable and draws it with a vertical shift of half
 * the difference between image height and font height. It reports the paint's own font metrics, so
 * the image does not change the line height.
 */
package app.ui.dialog5;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    public WeakReference<Drawable> drawableRef;

    public final Drawable loadDrawable() {
        Drawable d = null;
        if (drawableRef != null) {
            d = drawableRef.get();
        }
        if (d == null) {
            // If there is no reference yet, or it has been cleared, the drawable is fetched again
            // and cached anew.
            d = getDrawable();
            drawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable d = loadDrawable();

        canvas.save();

        int imageHeight = d.getIntrinsicHeight();
        int fontHeight = paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent;
        // Example: bottom 100, drawable bounds bottom 40, image height 40 and font height 30 give
        // 100 - 40 + (40 - 30) / 2 = 65.
        int transY = bottom - d.getBounds().bottom + (imageHeight - fontHeight) / 2;
        canvas.translate(x, transY);

        d.draw(canvas);
        canvas.restore();

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = loadDrawable();

        Rect rect = d.getBounds();
        if (fm != null) {
            // Copying the paint's metrics means the text, not the image, sets the line's ascent
            // and descent.
            fm.ascent = paint.getFontMetricsInt().ascent;
            fm.descent = paint.getFontMetricsInt().descent;
            fm.top = paint.getFontMetricsInt().top;
            fm.bottom = paint.getFontMetricsInt().bottom;
        }

        // The span's reported width is the right edge of the drawable's bounds.
        return rect.right;
    }
}
