/*
 * Tab view made of two stacked, full-size icon images with a badge attached to the upper one.
 * Every constructor runs setup. Setup adds mImpIcon first and mIcon second, so mIcon draws on top,
 * then configures the BadgeView against mIcon and prepares a single-line text view. Callers reach
 * each part through the getters.
 */
package vn.briveren.ott.utils.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import vn.briveren.ott.R;

public class TabNotify extends FrameLayout {
    public ImageView mIcon;
    public ImageView mImpIcon;
    public TextView mTextView;
    public BadgeView mBadge;

    public TabNotify(Context context) {
        super(context);
        setup();
    }

    public TabNotify(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public TabNotify(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    @SuppressLint("NewApi")
    public TabNotify(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setup();
    }

    /**
     * Converts density-independent pixels to whole pixels and drops the fraction; at density 2.0,
     * 18 dp becomes 36 px and -10 dp becomes -20 px.
     */
    private int dipToPixels(int dipValue) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    private void setup() {
        mImpIcon = new ImageView(getContext());
        mImpIcon.setScaleType(ScaleType.CENTER_INSIDE);
        addView(mImpIcon, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIcon = new ImageView(getContext());
        mIcon.setScaleType(ScaleType.CENTER_INSIDE);
        addView(mIcon, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The badge is created after mIcon so that it receives the icon view instead of null.
        mBadge = new BadgeView(getContext(), mIcon);
        mBadge.setGravity(Gravity.CENTER);
        mBadge.setMinWidth((dipToPixels(18)));
        mBadge.setBadgePosition(5);
        mBadge.setBadgeBackground(getResources().getDrawable(R.drawable.bg_ott_circle_tab_notify));
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mBadge.setMinimumWidth(dipToPixels(16));
        // Both margins go through dipToPixels so they scale with screen density; the vertical
        // margin is negative.
        mBadge.setBadgeMargin(dipToPixels(13), dipToPixels(-10));

        mTextView = new TextView(getContext());
        mTextView.setSingleLine();
        mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public BadgeView getBadge() {
        return mBadge;
    }

    public ImageView getIcon() {
        return mIcon;
    }

    public ImageView getImpIcon() {
        return mImpIcon;
    }

    public TextView getTextView() {
        return mTextView;
    }

    /**
     * The setters only replace the stored reference; the view added in setup stays in the layout.
     */
    public void setBadge(BadgeView mBadge) {
        this.mBadge = mBadge;
    }

    public void setIcon(ImageView mIcon) {
        this.mIcon = mIcon;
    }


    public void setImpIcon(ImageView mImpIcon) {
        this.mImpIcon = mImpIcon;
    }
}
