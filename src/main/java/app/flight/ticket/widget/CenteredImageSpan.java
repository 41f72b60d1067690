/*
 * Image span that centres its drawable on the middle of the font's ascent-to-descent band instead
 * of resting it on the baseline. getSize reports the drawable's right bound as the width and sets
 * the line metrics around the same centre that draw later uses to place the image.
 */
package app.flight.ticket.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable, 1);
    }

    @Override
    public void draw(Canvas  canvas,
                     CharSequence  text,
                     int  start,
                     int  end,
                     float  x,
                     int  top,
                     int  y,
                     int  bottom, Paint  paint) {

        Drawable drawable = getDrawable();
        canvas.save();

        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // y is the baseline, so y + (ascent + descent) / 2 is the middle of the text; half the
        // drawable's height is then subtracted to get its top. Example: ascent -40, descent 10,
        // height 30 and y 100 give 70, so the image spans 70 to 100, centred on 85.
        int transY = y
                + fontMetrics.descent
                - (fontMetrics.descent - fontMetrics.ascent) / 2
                - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint  paint,
                       CharSequence  text,
                       int  start,
                       int  end,
                       Paint.FontMetricsInt  fm) {

        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt extFm = paint.getFontMetricsInt();
            int fontHeight = extFm.descent - extFm.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = extFm.ascent + fontHeight / 2;

            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }

        return rect.right;
    }
}
