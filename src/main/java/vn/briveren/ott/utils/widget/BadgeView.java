package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count label laid over a target view. It is added, hidden, to the target's parent frame
 * and placed by position (1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre) and
 * margins.
 */
public class BadgeView extends TextView {
    public int badgePosition = 2;
    public int horizontalMargin;
    public int verticalMargin;

    public BadgeView(Context context, View target) {
        super(context);
        setVisibility(View.GONE);
        if (target != null && target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        applyLayout();
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyLayout();
    }

    public void setBadgeBackground(Drawable drawable) {
        setBackground(drawable);
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        horizontalMargin = horizontal;
        verticalMargin = vertical;
        applyLayout();
    }

    private void applyLayout() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (badgePosition) {
            case 1:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(horizontalMargin, verticalMargin, 0, 0);
                break;
            case 3:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(horizontalMargin, 0, 0, verticalMargin);
                break;
            case 4:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, horizontalMargin, verticalMargin);
                break;
            case 5:
                lp.gravity = Gravity.CENTER;
                lp.setMargins(horizontalMargin, verticalMargin, 0, 0);
                break;
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, verticalMargin, horizontalMargin, 0);
                break;
        }
        setLayoutParams(lp);
    }
}
