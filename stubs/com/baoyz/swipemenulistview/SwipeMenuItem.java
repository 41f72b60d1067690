// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), not served by Maven Central.
// One button of a row's swipe menu: background, title, icon and width. The public fields carry the
// library's shrunk names, which the app also sets directly: d background, b title, f title size (sp),
// e title colour, g width (px); a(resId) sets the icon.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class SwipeMenuItem {
    private final Context context;
    public Drawable d;
    public String b;
    public int f = 14;
    public int e = 0xFFFFFFFF;
    public int g;
    Drawable icon;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.d = background;
    }

    public void setTitle(String title) {
        this.b = title;
    }

    public void setTitleSize(int titleSize) {
        this.f = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.e = titleColor;
    }

    public void setWidth(int width) {
        this.g = width;
    }

    public void setIcon(int resId) {
        this.icon = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    public void a(int resId) {
        setIcon(resId);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
