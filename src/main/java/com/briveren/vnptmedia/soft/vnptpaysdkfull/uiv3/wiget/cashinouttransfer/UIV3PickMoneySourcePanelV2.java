/*
 * Renders one money source as a card with two alternate panels: a picked panel showing an icon, a
 * title and an amount, and a not-picked panel showing a status prompt. initViews inflates the
 * layout into this view and caches its children in public fields, and all three constructors call
 * it, so the other methods can use those fields. Each show method fills the picked panel, makes it
 * visible and hides the not-picked one. setPickedState switches between the two panels, and
 * setTickVisible swaps the tick and the card background together.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;


import com.bumptech.glide.Glide;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3PickMoneySourcePanelV2 extends RelativeLayout {
    public ImageView sourceImage;
    public ImageView tickImage;
    public ConstraintLayout panelContainer;
    public UIV3TextView titleText;
    public UIV3TextView amountText;
    public UIV3TextView activeText;
    public UIV3TextView statusText;
    public ConstraintLayout panelPicked;
    public ConstraintLayout panelNotPicked;

    public UIV3PickMoneySourcePanelV2(Context context) {
        super(context);
        initViews();
    }

    public UIV3PickMoneySourcePanelV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3PickMoneySourcePanelV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        // Passing this as the root attaches the inflated layout as a child of this view, so the
        // lookups below search that tree. An id missing from the layout leaves its field null, and
        // the first method that uses that field throws.
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_chose_money_source_v2, this);
        tickImage = root.findViewById(ViewIds.tickimg);
        sourceImage = root.findViewById(ViewIds.image_view);
        titleText = root.findViewById(ViewIds.text);
        amountText = root.findViewById(ViewIds.text_money);
        activeText = root.findViewById(ViewIds.text_active);
        panelNotPicked = root.findViewById(ViewIds.panel1);
        panelPicked = root.findViewById(ViewIds.panel2);
        statusText = root.findViewById(ViewIds.text1);
        panelContainer = root.findViewById(ViewIds.panel2);
    }

    /**
     * show source with arrow
     */
    public void showSourceWithArrow(int imageSource, String title, String amount, int colorRes, OnClickListener clickListener) {
        // colorRes is a color resource id. It is resolved through the context's resources and
        // applied to both the title and the amount.
        sourceImage.setImageResource(imageSource);
        titleText.setText(title);
        amountText.setText(amount);
        panelContainer.setOnClickListener(clickListener);
        panelPicked.setVisibility(VISIBLE);
        panelNotPicked.setVisibility(GONE);
        titleText.setTextColor(getContext().getResources().getColor(colorRes));
        amountText.setTextColor(getContext().getResources().getColor(colorRes));
        activeText.setVisibility(VISIBLE);
        // The arrow drawable is set as the tick image's background and the image is forced
        // visible, so a later setTickVisible(false) hides the arrow too.
        tickImage.setBackground(getContext().getResources().getDrawable(DrawableResources.ic_arrow_right_uiv3));
        tickImage.setVisibility(VISIBLE);
    }
    /**
     * show source with icon
     */
    public void showSourceWithIcon(int imageSource, String title, String amount, OnClickListener clickListener) {
        // Text colours, the active label and the tick are left alone, so values from an earlier
        // showSourceWithArrow or showSourceTinted call remain.
        sourceImage.setImageResource(imageSource);
        titleText.setText(title);
        amountText.setText(amount);
        panelContainer.setOnClickListener(clickListener);
        panelPicked.setVisibility(VISIBLE);
        panelNotPicked.setVisibility(GONE);
    }
    /**
     * show source
     */
    public void showSourceFromUrl(String imageUrl, String title, String amount) {
        // Glide loads the URL asynchronously, so the icon may appear after the texts. No listener
        // is set here, so any earlier listener stays on panelContainer.
        Glide.with(getContext()).asBitmap().load(imageUrl).into(sourceImage);
        titleText.setText(title);
        amountText.setText(amount);
        panelPicked.setVisibility(VISIBLE);
        panelNotPicked.setVisibility(GONE);
    }

    /**
     * show source
     */
    public void showSourceFromUrlWithClick(String imageUrl, String title, String amount, OnClickListener clickListener) {
        Glide.with(getContext()).asBitmap().load(imageUrl).into(sourceImage);
        titleText.setText(title);
        amountText.setText(amount);
        panelContainer.setOnClickListener(clickListener);
        panelPicked.setVisibility(VISIBLE);
        panelNotPicked.setVisibility(GONE);

    }
    /**
     * show source tinted
     */
    public void showSourceTinted(int imageSource, String title, String amount, int colorRes, OnClickListener clickListener) {
        // Works like showSourceWithArrow but leaves activeText and tickImage as they were.
        sourceImage.setImageResource(imageSource);
        titleText.setText(title);
        amountText.setText(amount);
        panelContainer.setOnClickListener(clickListener);
        panelPicked.setVisibility(VISIBLE);
        panelNotPicked.setVisibility(GONE);
        titleText.setTextColor(getContext().getResources().getColor(colorRes));
        amountText.setTextColor(getContext().getResources().getColor(colorRes));

    }
    /**
     * true shows the picked panel and false shows the not-picked one. In both cases the listener
     * goes on the not-picked panel, so it only receives taps while that panel is visible.
     */
    public void setPickedState(boolean state, OnClickListener clickListener) {
        if (state) {
            panelPicked.setVisibility(VISIBLE);
            panelNotPicked.setVisibility(GONE);
        } else {
            panelPicked.setVisibility(GONE);
            panelNotPicked.setVisibility(VISIBLE);
        }
        panelNotPicked.setOnClickListener(clickListener);
    }

    public void setTextPick(String text) {
        statusText.setText(text);
        // The status colour is fixed to the neural_900 color resource, read through ContextCompat.
        statusText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_900));
    }
    public void setNotPickedListenner( OnClickListener clickListener) {
        panelNotPicked.setOnClickListener(clickListener);
    }
    /**
     * Tick visibility and the card background change together: a visible tick uses the drop-shadow
     * drawable, and a hidden tick uses the other shadow drawable.
     */
    public void setTickVisible(boolean visible) {
        if (visible) {
            tickImage.setVisibility(VISIBLE);
            panelContainer.setBackground(getContext().getResources().getDrawable(DrawableResources.uiv3_drop_shadow_source));
        } else {
            tickImage.setVisibility(GONE);
            panelContainer.setBackground(getContext().getResources().getDrawable(DrawableResources.uiv3_shadow_source_mm));
        }
    }
}
