/*
 * A selectable tile that shows the icon and title for one way of verifying identity, and it reuses
 * the same layout as the document-kind tile. The two-argument constructor maps the `type_kind`
 * attribute to an icon and a title before initView binds them. setState and setStateNew toggle the
 * check mark and the title colour for a selected or unselected look.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.identifier;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.res2.styleable;

public class UIV3IndentifierTypeMethodIcon extends RelativeLayout {
    public ImageView imageView;
    public ImageView checkImage;
    public UIV3TextView titleView;
    public int iconRes;
    public int enabledIconRes;
    public String title;

    /**
     * Nothing is read from attributes here, so the icon resource stays 0 and the title stays null
     * when bound.
     */
    public UIV3IndentifierTypeMethodIcon(Context context) {
        super(context);
        initView();
    }

    public UIV3IndentifierTypeMethodIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.UIV3IndentifierTypeMethodIcon);
        // The value is 0 if the attribute is missing, and only 1 and 2 set any fields.
        int type = typedArray.getInt(styleable.UIV3IndentifierTypeMethodIcon_type_kind,0);
        typedArray.recycle();

        if (type==1) {
            iconRes = DrawableResources.ic_iden_manual ;
            // Each branch gives both icon fields the same drawable, so setState switches only the
            // check mark and the text colour, and the picture stays the same.
            enabledIconRes =  DrawableResources.ic_iden_manual;
            title = "Định danh tự động";
        }

        if (type==2) {
            iconRes = DrawableResources.icon_ekyc_type ;
            enabledIconRes =  DrawableResources.icon_ekyc_type;
            title = "Định danh thủ công";
        }
        // initView must run after the branches, because it reads `iconRes` and `title` only at
        // this point.
        initView();
    }

    public UIV3IndentifierTypeMethodIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The `type_kind` attribute is not read in this constructor, so the tile binds the
        // defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.UIV3TextTransparentButton);
        typedArray.getInt(styleable.UIV3TextTransparentButton_uiv3_button_transparent_style,0);
        typedArray.recycle();
        initView();
    }

    public void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflating into `this` returns this widget, so the findViewById calls search the tile's
        // own children.
        View mainView = layoutInflater.inflate(LayoutRes.uiv3_indentifi_method_icon, this);
        imageView = mainView.findViewById(ViewIds.imageview);
        checkImage = mainView.findViewById(ViewIds.image_check);
        titleView = mainView.findViewById(ViewIds.text);
        imageView.setImageResource(iconRes);
        titleView.setText(title);
    }

    public void setOnClick(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setState(boolean isEnable) {
        // With isEnable false, the title becomes neural_600; with true, it becomes neural_900 and
        // any icon colour filter is removed.
        if (isEnable == false) {
            checkImage.setImageResource(DrawableResources.ic_uiv3_uncheck);
            imageView.setImageResource(this.enabledIconRes);
            titleView.setTextColor(getContext().getResources().getColor(ColorResources.neural_600));
        } else {
            checkImage.setImageResource(DrawableResources.ic_radio_check);
            imageView.setColorFilter(null);
            titleView.setTextColor(getContext().getResources().getColor(ColorResources.neural_900));
            imageView.setImageResource(this.iconRes);
        }
    }

    /**
     * Unlike setState, this method leaves the icon and its filter alone and always uses neural_900
     * for the title.
     */
    public void setStateNew(boolean isEnable) {
        if (isEnable == false) {
            checkImage.setImageResource(DrawableResources.ic_uiv3_uncheck);
        } else {
            checkImage.setImageResource(DrawableResources.ic_radio_check);
        }
        titleView.setTextColor(getContext().getResources().getColor(ColorResources.neural_900));
    }
}
