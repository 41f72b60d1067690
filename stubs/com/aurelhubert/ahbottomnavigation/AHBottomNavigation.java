// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation). Maven Central's 2.2.0 is built
// on the old support library (android.support.*), which this AndroidX app does not have.
// A row of tabs (icon over title); the current tab takes the accent colour, the others the inactive
// colour; a tap selects the tab and calls OnTabSelectedListener.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends FrameLayout {
    public enum TitleState { SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final LinearLayout row;
    private Typeface titleTypeface;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int accentColor = 0xFF3F51B5;
    private int inactiveColor = 0xFF747474;
    private int currentItem = 0;
    private OnTabSelectedListener listener;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addItems(List<AHBottomNavigationItem> newItems) {
        items.addAll(newItems);
        rebuild();
    }

    public void setTitleTypeface(Typeface typeface) {
        this.titleTypeface = typeface;
        rebuild();
    }

    public void setTitleState(TitleState state) {
        this.titleState = state;
        rebuild();
    }

    public void setAccentColor(int color) {
        this.accentColor = color;
        rebuild();
    }

    public void setInactiveColor(int color) {
        this.inactiveColor = color;
        rebuild();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean notify) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        boolean wasSelected = position == currentItem;
        currentItem = position;
        rebuild();
        if (notify && listener != null) {
            listener.onTabSelected(position, wasSelected);
        }
    }

    private void rebuild() {
        row.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            AHBottomNavigationItem item = items.get(i);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            Drawable drawable = item.drawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), item.drawableRes);
            if (drawable != null) {
                drawable = drawable.mutate();
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            icon.setImageDrawable(drawable);
            int size = (int) (24 * density);
            tab.addView(icon, new LinearLayout.LayoutParams(size, size));
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            if (showTitle) {
                TextView title = new TextView(getContext());
                title.setText(item.title);
                title.setTextColor(color);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                title.setGravity(Gravity.CENTER);
                if (titleTypeface != null) title.setTypeface(titleTypeface);
                tab.addView(title);
            }
            final int position = i;
            tab.setOnClickListener(v -> setCurrentItem(position, true));
            row.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }
}
