/*
 * A selectable tile that shows an icon, a check mark and a title for one kind of identity
 * document. The two-argument constructor reads the `kind` XML attribute and picks a normal icon,
 * an alternate icon and a title. It then calls initView, which inflates the layout and copies
 * `iconRes` and `title` into the views, so those fields must be set before that call. setState
 * swaps the check image, icon and title colour between two looks, while setStateNew changes only
 * the check image.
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

public class UIV3IndentifierMethodIcon extends RelativeLayout {
    public ImageView imageView;
    public ImageView checkImage;
    public UIV3TextView titleView;
    /**
     * `iconRes` is shown by initView and by setState(true), while `enabledIconRes` is shown only
     * by setState(false).
     */
    public int iconRes;
    public int enabledIconRes;
    public String title;

    public UIV3IndentifierMethodIcon(Context context) {
        super(context);
        // No attributes are read here, so initView binds the field defaults: resource 0 and a null
        // title.
        initView();
    }

    public UIV3IndentifierMethodIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.UIV3IndentifierMethodIcon);
        // When the attribute is absent, `type` is 0, and any value other than 1, 2 or 3 matches no
        // branch, leaving the defaults in place.
        int type = typedArray.getInt(styleable.UIV3IndentifierMethodIcon_kind,0);
        typedArray.recycle();

        if (type==1) {
            iconRes = DrawableResources.ic_identifier_normal_card;
            enabledIconRes = DrawableResources.ic_uiv3_nomarl_card_enable;
            title = "CMND / Thẻ căn cước";
        }

        if (type==2) {
            iconRes = DrawableResources.ic_uiv3_passport_card;
            enabledIconRes =  DrawableResources.ic_uiv3_army_card_enable;
            title = "CMT Quân đội";
        }

        if (type==3) {
            iconRes = DrawableResources.ic_uiv3_army_card;
            enabledIconRes =  DrawableResources.ic_uiv3_passport_card_enable;
            title = "Hộ chiếu";
        }
        // This call must stay after the branches, because initView reads `iconRes` and `title`
        // once at inflation.
        initView();
    }

    public UIV3IndentifierMethodIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This constructor never reads `kind`, so the icon and title keep their defaults here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.UIV3TextTransparentButton);
        typedArray.getInt(styleable.UIV3TextTransparentButton_uiv3_button_transparent_style,0);
        typedArray.recycle();
        initView();
    }

    public void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // With a non-null root, inflate attaches the layout to this widget and returns the widget
        // itself, so each lookup searches inside the tile.
        View mainView = layoutInflater.inflate(LayoutRes.uiv3_indentifi_method_icon, this);
        imageView = mainView.findViewById(ViewIds.imageview);
        checkImage = mainView.findViewById(ViewIds.image_check);
        titleView = mainView.findViewById(ViewIds.text);
        imageView.setImageResource(iconRes);
        titleView.setText(title);
    }

    /**
     * The listener is attached to the whole tile, not only to the icon.
     */
    public void setOnClick(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setState(boolean isEnable) {
        // For example, setState(false) shows the unchecked image, `enabledIconRes` and the lighter
        // neural_600 title colour.
        if (isEnable == false) {
            checkImage.setImageResource(DrawableResources.ic_uiv3_uncheck);
            imageView.setImageResource(this.enabledIconRes);
            titleView.setTextColor(getContext().getResources().getColor(ColorResources.neural_600));
        } else {
            checkImage.setImageResource(DrawableResources.ic_radio_check);
            // Only this branch clears the icon's colour filter, so a tint set elsewhere survives
            // setState(false).
            imageView.setColorFilter(null);
            titleView.setTextColor(getContext().getResources().getColor(ColorResources.neural_900));
            imageView.setImageResource(this.iconRes);
        }
    }

    public void setStateNew(boolean isEnable) {
        if (isEnable == false) {
            checkImage.setImageResource(DrawableResources.ic_uiv3_uncheck);
        } else {
            checkImage.setImageResource(DrawableResources.ic_radio_check);
        }
        // Both branches set the title to neural_900 and leave the icon image untouched.
        titleView.setTextColor(getContext().getResources().getColor(ColorResources.neural_900));
    }
}
