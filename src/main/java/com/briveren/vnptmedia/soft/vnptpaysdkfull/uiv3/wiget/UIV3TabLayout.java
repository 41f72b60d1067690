package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class UIV3TabLayout extends TabLayout {

    public Typeface typeface;


    public UIV3TabLayout(Context context) {
        super(context);
        initTypeface();
    }

    public UIV3TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public UIV3TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    /**
     * Every constructor calls this, so each instance loads its own copy of the typeface. The asset
     * name must match the bundled file exactly.
     */
    public final void initTypeface() {
        typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
    }



    /**
     * After the two-argument call, looks up the view at the tab position inside the first child. It
     * sets the asset typeface, style NORMAL, on that view's direct TextView children only; deeper
     * text views are not reached.
     */
    @Override
    public void addTab(TabLayout.Tab tab) {
        boolean isFirstTab = getTabCount() == 0;
        addTab(tab, isFirstTab);
        ViewGroup tabLayout = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(tab.getPosition());

        int count = tabLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = tabLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface, Typeface.NORMAL);
            }
        }
    }
}
