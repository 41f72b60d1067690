/*
 * Builds a row from an inflated layout holding a left image, a caption and a right image, and
 * configures it from XML attributes. Only the two-argument constructor, the one used for XML
 * inflation, inflates the layout and applies the attributes; the other two leave an empty
 * LinearLayout.
 */
package com.briveren.egov.dorrinex.sdk.util.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core2.IdRes;
import app.core2.LayoutRes;
import app.core2.R;

public class DorriNexInforAccountView extends LinearLayout {
    public DorriNexInforAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, since the findViewById calls below find children only once
        // the layout is attached to this view.
        inflate(context, LayoutRes.dorrinex_item_infor_account_view, this);
        ImageView img = findViewById(IdRes.image);
        ImageView img_right = findViewById(IdRes.image_right);
        TextView caption = findViewById(IdRes.caption);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DorriNexInforAccountView);
        // Values come back in pixels. When the attributes are absent the image gets 100 by 150
        // pixels, and the new LayoutParams below replace any size set in the inflated layout.
        int weidth = ta.getDimensionPixelSize(R.styleable.DorriNexInforAccountView_image_weidth,100);
        // The value is passed straight to setVisibility; the default View.INVISIBLE means the
        // right image is hidden but keeps its space.
        int visibility = ta.getInt(R.styleable.DorriNexInforAccountView_image_show,View.INVISIBLE);
        int height = ta.getDimensionPixelSize(R.styleable.DorriNexInforAccountView_image_height,150);
        img_right.setVisibility(visibility);
        img.setLayoutParams(new LayoutParams(weidth,height));
        img.setImageDrawable(ta.getDrawable(R.styleable.DorriNexInforAccountView_image));
        caption.setText(ta.getString(R.styleable.DorriNexInforAccountView_text));
        // The TypedArray is recycled only after every read, since it must not be used once
        // recycled.
        ta.recycle();
    }

    public DorriNexInforAccountView(Context context) {
        super(context);
    }

    public DorriNexInforAccountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
