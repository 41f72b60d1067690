// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), not served by Maven Central.
// One button of a row's swipe menu: background, title, icon and width. The app also sets the public
// fields directly (title size in sp, width in px).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class SwipeMenuItem {
    private final Context context;
    public Drawable background;
    public String title;
    public int titleSize = 14;
    public int titleColor = 0xFFFFFFFF;
    public int width;
    Drawable icon;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int resId) {
        this.icon = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
