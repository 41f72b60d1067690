package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one for each page of a ViewPager; the dot of the selected page is drawn darker.
 */
public class ViewPagerIndicator extends LinearLayout {

    public ViewPager viewPager;
    public int selectedPage = 0;

    public ViewPagerIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedPage(position);
            }
        });
        setSelectedPage(pager.getCurrentItem());
    }

    public int getSelectedPageNumber() {
        return selectedPage;
    }

    public void setSelectedPage(int page) {
        selectedPage = page;
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == page ? 0xFF1565C0 : 0xFFBDBDBD);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
    }
}
