package app.dialog;

import android.content.Context;
import android.graphics.Point;

import p.n0.a.r.a;
import p.n0.a.s.a.c;
import p.n0.a.s.a.d;

public class ImageSizeRule extends a {
    public int minWidth;
    public int minHeight;
    public int maxSize;

    @Override
    public c a(Context ctx, d item) {
        boolean matched = false;
        for (p.n0.a.c check : new ImageSizeRuleTypes(this)) {
            if (check.a(ctx.getContentResolver(), item.c_3)) {
                matched = true;
                break;
            }

        }
        // Items that no check accepts return null before any size is read, so only accepted items
        // are measured.
        if (!matched) {
            return null;
        }
        Point size = p.n0.a.s.e.c.a(ctx.getContentResolver(), item.c_3);
        // Inclusive bounds: minWidth 100 and minHeight 100 accept a 100x100 image; item.d must not
        // exceed maxSize.
        if (size.x >= minWidth && size.y >= minHeight && item.d <= maxSize) {
            return null;
        }
        return new c(1, "");
    }

    public ImageSizeRule(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }
}
