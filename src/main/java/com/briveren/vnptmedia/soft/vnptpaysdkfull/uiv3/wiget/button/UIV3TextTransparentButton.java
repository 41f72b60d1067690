/*
 * Transparent text button that takes its typeface and size from a numeric XML attribute. Its text
 * colour switches between a primary and an error palette, each with a pressed shade. The two- and
 * three-argument constructors apply the attribute's text style, while the one-argument one skips
 * it. Two per-instance ColorStateLists built in field initialisers back applyPrimaryColor,
 * applyErrorStyle and the enabled branch of updateState. The disabled branch uses a flat
 * neural_300 colour with the outline disable drawable, and each call replaces only what it sets.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.R;

public class UIV3TextTransparentButton extends AppCompatButton {

    public UIV3TextTransparentButton(Context context) {
        super(context);
    }

    public UIV3TextTransparentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3TextTransparentButton);
        int textStyle = typedArray.getInt(R.styleable.UIV3TextTransparentButton_uiv3_button_transparent_style, 0);
        typedArray.recycle();
        applyTextStyle(textStyle);
    }

    public UIV3TextTransparentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3TextTransparentButton);
        int textStyle = typedArray.getInt(R.styleable.UIV3TextTransparentButton_uiv3_button_transparent_style, 0);
        typedArray.recycle();
        applyTextStyle(textStyle);
    }

    /**
     * Relies on errorColorList, which the field initialisers have built by the time any method can
     * be called on the instance.
     */
    public void applyErrorStyle(){
        setTextColor(errorColorList);
    }
    /**
     * Same table as the outline button: style 9 is the only Roboto-Medium case, and style 18 is
     * not listed, so it falls to the default. Sizes are in dp, so style 15 gives bold text at 36
     * dp regardless of the user's font scale.
     */
    public void applyTextStyle(int textStyle){
        Typeface typeface;

        switch (textStyle){
            case 1:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(typeface);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0F);
                break;
            case 2:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(typeface);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0F);
                break;
            case 3:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(typeface);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
                break;
            case 4:
            case 14:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(typeface);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
                break;
            case 5:
            case 10:
            case 13:

                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(typeface);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                break;
            case 6:
            case 12:

                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                setTypeface(typeface);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                break;
            case 7:

                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                setTypeface(typeface);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                break;
            case 8:
            case 17:

                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                setTypeface(typeface);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                break;
            case 9:

                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf");
                setTypeface(typeface);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                break;
            case 11:

                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(typeface);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                break;
            case 15:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(typeface);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36.0F);
                break;
            case 16:

                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(typeface);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                break;

            // Style 0, the value when the attribute is absent, comes here and keeps the inherited
            // text size.
            default:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                setTypeface(typeface);
                break;
        }
    }
    /**
     * Sets only the text colours; the background and the clickable flag stay as they were.
     */
    public void applyPrimaryColor(){
        setTextColor(primaryColorList);
    }
    /**
     * Runs after the super constructor and in textual order, so the arrays exist before the lists
     * below are built from them. With the not-pressed set first, a resting button takes the 500
     * shade of the palette and a pressed one the 600 shade.
     */
    public int[][] stateSets = {
            {-android.R.attr.state_pressed},
            {android.R.attr.state_pressed},
    };

    // Màu tương ứng cho mỗi trạng thái
    public int[] primaryColors = {
            getResources().getColor(ColorResources.primary_500),
            getResources().getColor(ColorResources.primary_600),
    };
    /**
     * Parallel to primaryColors: index 0 pairs with the not-pressed set and index 1 with the
     * pressed set, so both arrays must keep the same length and order as stateSets.
     */
    public int[] errorColors = {
            getResources().getColor(ColorResources.sematic_error_500),
            getResources().getColor(ColorResources.sematic_error_600),
    };

    // Tạo ColorStateList từ stateSets và primaryColors / errorColors
    public ColorStateList primaryColorList = new ColorStateList(stateSets, primaryColors);
    public ColorStateList errorColorList = new ColorStateList(stateSets, errorColors);

    /**
     * The enabled flag is never changed here, only the background, the text colour and the
     * clickable flag, which comes straight from the second argument. The disabled branch shares
     * its drawable with the outline button.
     */
    public void updateState(boolean enable, boolean clickable){
        if(enable){
            setBackgroundResource(DrawableResources.uiv3_button_transparent_background);
            setTextColor(primaryColorList);
        }else{
            setBackgroundResource(DrawableResources.uiv3_button_outline_disable);
            setTextColor(getResources().getColor(ColorResources.neural_300));
        }

        setClickable(clickable);
    }

    /**
     * Replaces the background with the dash drawable and leaves text colour and clickability as
     * they are.
     */
    public void setButtonOutlineBackground(  int dimension ){
        setBackgroundResource(DrawableResources.uiv3_button_dash_background);
    }
}
