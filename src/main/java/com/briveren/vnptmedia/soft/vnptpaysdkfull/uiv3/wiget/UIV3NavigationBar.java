/*
 * Builds a top bar inside this RelativeLayout, holding a back icon, a title, a divider and a
 * right-hand row of icons. Each constructor inflates the layout through initViews and binds the
 * public fields. Callers then style it, hide parts of it, set the title and append icons to the
 * right row. Hiding the back button swaps in a do-nothing listener, so a hidden button ignores
 * clicks until setBackClickListener replaces that listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import p.o.c.w.JsonUtils;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.text.StringUtils;

public class UIV3NavigationBar extends RelativeLayout{

    public ConstraintLayout rootLayout;

    public ImageView ivBack;
    public UIV3TextView tvTittle;
    public LinearLayout linearRight;
    public View vDivide;



    public UIV3NavigationBar(Context context) {
        super(context);
        initViews();
    }

    public UIV3NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public  void hideDivider() {
        vDivide.setVisibility(GONE);
    }

    /**
     * Each call appends one more icon to the right row, in call order, and nothing here removes
     * icons. The size is a fixed 64 by 64 pixels and the left margin is 16 pixels, both raw
     * pixels, so the icon's physical size depends on screen density.
     */
    public void addRightIcon(int imageDrawable, OnClickListener listener) {

        // Create dynamic ImageView
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(imageDrawable);
        int widthInPx =64;
        int heightInPx = 64;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                widthInPx, heightInPx);
        layoutParams.setMargins(16, 0, 0, 0); // marginLeft=16px
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(listener);
        linearRight.addView(imageView);

    }

    /**
     * Unlike addRightIcon, the size (24) and the padding (2) both go through JsonUtils.dpToPx,
     * while the left margin stays at a raw 16 pixels. The icon is square because heightInPx simply
     * copies widthInPx.
     */
    public void addRightIconWithPadding(int imageDrawable, OnClickListener listener) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(imageDrawable);

// Thiết lập padding (tính theo pixel)
        int paddingPx = JsonUtils.dpToPx(2.0F, getContext()); // tương đương 2dp
        imageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        int widthHeightDp = 24; // chiều rộng và chiều cao (dp)
        int widthInPx = JsonUtils.dpToPx(widthHeightDp, getContext());
        int heightInPx = widthInPx;

// Thiết lập layout params
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                widthInPx, heightInPx);
        layoutParams.setMargins(16, 0, 0, 0); // marginLeft=16px
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(listener);

        linearRight.addView(imageView);
    }

    /**
     * Declared final and called by every constructor, so every public field is bound before any
     * other method can run. The inflated layout is attached to this bar.
     */
    public final void initViews(){

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(LayoutRes.layout_uiv3_navigation_bar, this);
        rootLayout = rootView.findViewById(ViewIds.rela_root);
        ivBack = rootView.findViewById(ViewIds.ivBack);
        tvTittle = rootView.findViewById(ViewIds.text_tittle);
        UIV3TextView tvSubTittle = rootView.findViewById(ViewIds.text_sub_tittle);

         linearRight = rootView.findViewById(ViewIds.linear_right);
         vDivide = rootView.findViewById(ViewIds.vDivide);
    }

    // set default style
    public void applyDefaultStyle() {
        rootLayout.setBackgroundColor(getResources().getColor(ColorResources.transparent));
        tvTittle.setTextColor(getResources().getColor(ColorResources.white));
        ivBack.setImageResource(DrawableResources.icon_back);
        vDivide.setVisibility(GONE);

    }

    /**
     * Hides both the back button and the right row, and replaces the back listener with a no-op. A
     * later setBackClickListener restores clicking but not visibility.
     */
    public void hideBackButton(){
       ivBack.setVisibility(GONE);
        linearRight.setVisibility(GONE);
        ivBack.setOnClickListener(new GoneBackClickListener());
    }

    public void setBackClickListener(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    /**
     * INVISIBLE keeps the back button's space in the layout, unlike GONE in hideBackButton. The
     * title and other views therefore keep their positions.
     */
    public void setBackInvisible() {
        ivBack.setVisibility(View.INVISIBLE);
        ivBack.setOnClickListener(new InvisibleBackClickListener());
    }


    public void hideRightContainer() {
        linearRight.setVisibility(GONE);
    }

    public void setTittle(String tittle) {
        tvTittle.setText(tittle);
    }

    /**
     * Only makes the title VISIBLE; no method in this class hides it.
     */
    public void showTitle() {
        tvTittle.setVisibility(VISIBLE);
    }

    /**
     * Unlike setTittle, the text first passes through StringUtils.toDisplayText.
     */
    public void setTittleFull(String tittle) {
        tvTittle.setText(StringUtils.toDisplayText(tittle));
    }
}
