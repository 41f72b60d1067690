package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TabLayout;
import com.google.android.material.tabs.TabLayout;

/** Trip type tabs of the flight search: 0 is a return trip, 1 is one way. */
public class UIV3VNATabSelector extends UIV3TabLayout {

    public interface OnTabSelectListener {
        void onTabSelected(int tab);
    }

    public UIV3VNATabSelector(Context context) {
        super(context);
        initTabs();
    }

    public UIV3VNATabSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs();
    }

    public UIV3VNATabSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs();
    }

    public void initTabs() {
        addTab(newTab().setText("Khứ hồi"));
        addTab(newTab().setText("Một chiều"));
    }

    /** The listener hears the position of each newly selected tab. */
    public void setVnaTabSelect(final OnTabSelectListener listener) {
        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
