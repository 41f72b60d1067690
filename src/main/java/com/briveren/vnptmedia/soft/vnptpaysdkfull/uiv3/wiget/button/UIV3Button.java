/*
 * Styled button that takes its typeface and text size from a numeric XML attribute and switches
 * between an enabled and a disabled background on request. The two- and three-argument
 * constructors read the attribute and pass it to applyTextStyle. The one-argument constructor
 * skips that step, so it keeps the platform typeface and state list animator. updateState draws
 * the enabled look either as a rounded solid colour from the shared AppConfig instance or from a
 * drawable resource. setStateBackgrounds does the same switch with drawables the caller chooses.
 * Enabled and clickable are set separately, so each call must decide both.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import app.util2.AppConfig;

import app.res2.DrawableResources;
import app.res2.R;

public class UIV3Button extends AppCompatButton {

    /**
     * When state is true and AppConfig.instance exists with useCustomButtonColor set, buttonColor
     * is read as a colour resource id, not a colour value, and painted into a new
     * GradientDrawable; otherwise the packaged enable drawable is used. A false state always shows
     * the disable drawable, whatever AppConfig holds.
     */
    public void updateState(boolean state, boolean clickable ){
        if(state){
            if(AppConfig.instance != null && AppConfig.instance.useCustomButtonColor ){
                GradientDrawable gradientDrawable = new GradientDrawable();
                // The 8 dp corner radius is converted to pixels with the screen density, so on a
                // density of 2.0 the radius is 16 px.
                gradientDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 8, getContext().getResources().getDisplayMetrics()));
                gradientDrawable.setColor(getContext().getResources().getColor(AppConfig.instance.buttonColor));
                setBackgroundDrawable(gradientDrawable);
            }else {
                setBackgroundResource(DrawableResources.uiv3_button_enable_state);
            }
            setEnabled(true);
        }else{
            setBackgroundResource(DrawableResources.uiv3_button_continue_background_disable);
            setEnabled(false);
        }

        // Clickability comes only from the second argument, so updateState(true, false) leaves the
        // button enabled but not clickable.
        if(clickable){
            setClickable(true);
        }else{
            setClickable(false);
        }
    }

    public UIV3Button(Context context) {
        super(context);
    }

    public UIV3Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute defaults to 0 when absent, which applyTextStyle maps to its default
        // branch; the int is read before recycle because the TypedArray must not be used after it
        // is recycled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3Button);
        int textStyle = typedArray.getInt(R.styleable.UIV3Button_uiv3buttonstyle, 0);
        typedArray.recycle();
        applyTextStyle(textStyle);
    }

    public UIV3Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3Button);
        int textStyle = typedArray.getInt(R.styleable.UIV3Button_uiv3buttonstyle, 0);
        typedArray.recycle();
        applyTextStyle(textStyle);
    }

    /**
     * Clearing the state list animator removes any animator the theme attached, such as a press
     * elevation change. Each branch loads a new Typeface from an asset file, and
     * Typeface.createFromAsset throws if the file is missing. Sizes are in dp, so they do not
     * follow the user's font scale. For example, style 3 gives Roboto-Bold at 20 dp, and style 18
     * is grouped with 16 as Roboto-Bold at 14 dp.
     */
    public void applyTextStyle(int textStyle){
        setStateListAnimator(null);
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

            case 18:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(typeface);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                break;

            // Style 0 and any unlisted value land here: the regular face is set, but the text size
            // from XML or the theme is kept.
            default:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                setTypeface(typeface);
                break;
        }
    }

    /**
     * Same enabled and clickable switch as updateState, but with drawable resource ids from the
     * caller and no AppConfig colour override; each id goes straight to setBackgroundResource.
     */
    public void setStateBackgrounds(boolean state, boolean clickable, int enableBackground, int disableBackground ){
        if(state){
            setBackgroundResource(enableBackground);
            setEnabled(true);
        }else{
            setBackgroundResource(disableBackground);
            setEnabled(false);
        }

        if(clickable){
            setClickable(true);
        }else{
            setClickable(false);
        }
    }
}
