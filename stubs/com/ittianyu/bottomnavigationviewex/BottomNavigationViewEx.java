// Stand-in for BottomNavigationViewEx (com.github.ittianyu:BottomNavigationViewEx), not served by Maven Central.
// A material BottomNavigationView with the extra calls the app makes.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewEx extends BottomNavigationView {
    private boolean animationEnabled = true;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Animation of the selected item on/off. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        animationEnabled = enable;
        if (!enable) {
            setLayoutTransition(null);
        }
        return this;
    }

    /** Item shifting (the selected item moving sideways) on/off. */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /** Shifting mode on/off: off shows every label at full width. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        return this;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    /** The view of the item at index, or null. */
    public View getBottomNavigationItemView(int index) {
        View menuView = getChildCount() > 0 ? getChildAt(0) : null;
        if (menuView instanceof ViewGroup && index >= 0 && index < ((ViewGroup) menuView).getChildCount()) {
            return ((ViewGroup) menuView).getChildAt(index);
        }
        return null;
    }

    /** Selects the item at index. */
    public void setCurrentItem(int index) {
        Menu menu = getMenu();
        if (index >= 0 && index < menu.size()) {
            setSelectedItemId(menu.getItem(index).getItemId());
        }
    }

    /** Leaves no item shown as selected (another part of the screen is active). */
    public void clearSelection() {
        Menu menu = getMenu();
        menu.setGroupCheckable(0, true, false);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setChecked(false);
        }
        menu.setGroupCheckable(0, true, true);
    }
}
