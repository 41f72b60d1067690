package app.avatar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

/**
 * Letter avatar: a solid colour filled with the given initials in white, centred, sized to the
 * bounds (AvatarUtils builds one per name when no photo is known). It has no intrinsic size, so it
 * takes the size of the view (or bitmap) it is drawn into.
 */
public class AvatarDrawable extends ShapeDrawable {

    /** Settings of the next drawable; AvatarUtils resets and fills one per avatar. */
    public static class Builder {
        public String text = "";
        public int color = Color.GRAY;

        public Builder reset() {
            text = "";
            color = Color.GRAY;
            return this;
        }

        public AvatarDrawable build(String text, int color) {
            this.text = text;
            this.color = color;
            return new AvatarDrawable(this, null);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The second argument is unused (kept for the callers' two-argument form). */
    public AvatarDrawable(Builder builder, Object unused) {
        super(new RectShape());
        this.text = builder.text == null ? "" : builder.text;
        getPaint().setColor(builder.color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        textPaint.setTextSize(Math.min(width, height) / 2f);
        float baseline = bounds.top + height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.left + width / 2f, baseline, textPaint);
    }
}
