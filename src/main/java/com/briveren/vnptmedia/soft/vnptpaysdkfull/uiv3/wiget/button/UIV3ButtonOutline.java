/*
 * Outline button whose text face and size come from a numeric XML attribute and whose look is
 * switched among enabled, disabled, filled-enabled and hover styles by explicit calls. The two-
 * and three-argument constructors read the attribute and apply the matching text style; the
 * one-argument constructor skips that step. Field initialisers read colour resources to build a
 * per-instance ColorStateList, which gives the text one colour at rest and another while pressed.
 * updateState installs that list together with the outline background. Each style method sets only
 * its own background, colour and flags, so whichever call ran last decides each of them.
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

public class UIV3ButtonOutline extends AppCompatButton {

    public UIV3ButtonOutline(Context context) {
        super(context);
    }

    public UIV3ButtonOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3ButtonOutline);
        int textStyle = typedArray.getInt(R.styleable.UIV3ButtonOutline_uiv3_button_outline_style, 0);
        typedArray.recycle();
        applyTextStyle(textStyle);
    }

    public UIV3ButtonOutline(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3ButtonOutline);
        int textStyle = typedArray.getInt(R.styleable.UIV3ButtonOutline_uiv3_button_outline_style, 0);
        typedArray.recycle();
        applyTextStyle(textStyle);
    }

    /**
     * Switches to the filled enable drawable with neural_100 text and turns on both enabled and
     * clickable. applyHoverStyle and updateState, by contrast, leave the enabled flag alone.
     */
    public void applyEnabledStyle(){
        setBackgroundResource(DrawableResources.uiv3_button_enable_state);
        setEnabled(true);
        setClickable(true);
        setTextColor(getResources().getColor(ColorResources.neural_100));
    }


    /**
     * Only the background and a flat text colour change here. Enabled and clickable keep whatever
     * an earlier call set, and the pressed-state text colours are replaced by the single
     * primary_500 value.
     */
    public void applyHoverStyle(){
        setBackgroundResource(DrawableResources.uiv3_button_outline_hover);
        setTextColor(getResources().getColor(ColorResources.primary_500));
    }

    /**
     * Same style number table as the filled button, except that no state list animator is removed
     * and style 18 is not listed. Style 18 therefore falls to the default regular face with the
     * size left unchanged. Style 9 is the one Roboto-Medium case, at 14 dp.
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

            default:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                setTypeface(typeface);
                break;
        }
    }
    /**
     * Field initialisers run right after the super constructor returns and before the rest of the
     * constructor body, so getResources already works here and the list exists before any call to
     * updateState. Declaration order matters, because textColorStateList reads stateSets and
     * colorValues and must come after them. A ColorStateList takes the first state set that
     * matches, so a button at rest gets neural_700 and a pressed one gets primary_600.
     */
    public int[][] stateSets = {
            {-android.R.attr.state_pressed},
            {android.R.attr.state_pressed},
    };

    // Màu tương ứng cho mỗi trạng thái
    public int[] colorValues = {
            getResources().getColor(ColorResources.neural_700),
            getResources().getColor(ColorResources.primary_600),
    };

    // Tạo ColorStateList từ stateSets và colorValues
    public ColorStateList textColorStateList = new ColorStateList(stateSets, colorValues);

    /**
     * Enabled shows the outline drawable with the pressed-aware text colours; disabled shows the
     * disable drawable with a flat neural_300 colour. The enabled flag itself is never changed
     * here, and clickability is taken directly from the second argument.
     */
    public void updateState(boolean enable, boolean clickable){
        if(enable){
            setBackgroundResource(DrawableResources.uiv3_button_outline_state_enable);
            setTextColor(textColorStateList);
        }else{
            setBackgroundResource(DrawableResources.uiv3_button_outline_disable);
            setTextColor(getResources().getColor(ColorResources.neural_300));
        }

        setClickable(clickable);
    }
}
