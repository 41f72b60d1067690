/*
 * Stand-in for the outside badge library's badge view (its builder, named widget.badge.view.TabBuilder
 * in the project), which is not served: a small round TextView placed over the top-end corner of the
 * target view (the target must be a ViewGroup, e.g. a bottom-navigation item, or sit in one).
 */
package badge.view.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView implements Badge {

    private final GradientDrawable background = new GradientDrawable();
    private float offsetX;
    private float offsetY;

    public BadgeView(Context context) {
        super(context);
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(dp(9));
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) dp(18));
        setMinHeight((int) dp(18));
        setPadding((int) dp(4), 0, (int) dp(4), 0);
        setVisibility(GONE);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge setBadgeNumber(int number) {
        if (number <= 0) {
            setText("");
            setVisibility(GONE);
        } else {
            setText(number > 99 ? "99+" : String.valueOf(number));
            setVisibility(VISIBLE);
        }
        return this;
    }

    @Override
    public Badge setNumber(int number) {
        return setBadgeNumber(number);
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        applyOffset();
        return this;
    }

    @Override
    public Badge bindTarget(View target) {
        if (target == null) {
            return this;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup host = target instanceof ViewGroup ? (ViewGroup) target
                : (target.getParent() instanceof ViewGroup ? (ViewGroup) target.getParent() : null);
        if (host != null) {
            host.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            applyOffset();
        }
        return this;
    }

    @Override
    public Badge setBadgeColor(int color) {
        background.setColor(color);
        return this;
    }

    private void applyOffset() {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            params.setMarginEnd((int) offsetX);
            params.rightMargin = (int) offsetX;
            params.topMargin = (int) offsetY;
            setLayoutParams(params);
        }
    }
}
