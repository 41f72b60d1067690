/*
 * An AppCompatEditText that picks a Roboto typeface from the app assets and a text size from a
 * numeric style. The two constructors that take attributes read uiv3edittextstyle into fontStyle,
 * defaulting to 0, and apply it; the one-argument constructor applies nothing. applyFontStyle,
 * applyTextStyle and setFont change the look without updating fontStyle. setInputType re-applies
 * the stored fontStyle, so it overrides whatever those three calls set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import app.res2.StyleableResources;

public class UIV3EditText extends AppCompatEditText {
    public UIV3EditText(Context context) {
        super(context);
    }

    public UIV3EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is recycled right after the single integer is read, as
        // obtainStyledAttributes requires, and before the style is applied.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.UIV3EditText);
        fontStyle = a.getInt(StyleableResources.UIV3EditText_uiv3edittextstyle, 0);
        a.recycle();
        applyFontStyle(fontStyle);
    }

    public UIV3EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.UIV3EditText);
        fontStyle = a.getInt(StyleableResources.UIV3EditText_uiv3edittextstyle, 0);
        a.recycle();
        applyFontStyle(fontStyle);
    }

    // Maps a style index to a Roboto typeface and a text size in dp
    public void applyFontStyle(int fontStyle) {
        // Each case loads a fresh Typeface from its asset file and sets the size in dp; for
        // example, style 14 gives Roboto-Bold at 18dp and style 26 gives Roboto-Regular at 20dp.
        switch (fontStyle) {
            case 4:
            case 14:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                break;

            case 28:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                break;

            case 25:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                break;

            case 26:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                break;

            case 5:
            case 10:
            case 13:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                break;

            case 3:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                break;

            case 9:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;

            case 6:
            case 12:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                break;

            case 11:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                break;

            case 1:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                break;

            case 2:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                break;

            case 7:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                break;

            case 8:
            case 17:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;
            case 27:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                break;
            case 15:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                break;

            case 16:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;

            // Style 0 and every unlisted number only switch to Roboto-Regular and leave the text
            // size alone, so style 99 keeps whatever size the XML or an earlier call set.
            case 0:
            default:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                break;
        }
    }

    /**
     * Picks the asset from the weight, then sets the typeface, the size in dp and a color resolved
     * from the resource id; fontStyle is left unchanged.
     */
    public void applyTextStyle(TextWeight textWeight, int fontSizeSp, int textColorRes) {
        String fontPath;
        // A null textWeight throws NullPointerException at this switch before any style is
        // applied.
        switch (textWeight) {
            case MEDIUM:
                fontPath = "Roboto-Medium.ttf";
                break;
            case BOLD:
                fontPath = "Roboto-Bold.ttf";
                break;
            case REGULAR:
                fontPath = "Roboto-Regular.ttf";
                break;
            default:
                fontPath = "Roboto-Regular.ttf";
                break;
        }
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), fontPath);
        setTypeface(font);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSp);
        setTextColor(getContext().getResources().getColor(textColorRes));
    }

    /**
     * The weights applyTextStyle accepts, each mapped to one Roboto asset.
     */
    public enum TextWeight {
        REGULAR,
        MEDIUM,
        BOLD
    }

    /**
     * Holds 0 until an attribute constructor assigns it, so a setInputType call made before then
     * re-applies the regular default branch.
     */
    public int fontStyle;

    /**
     * Uses the two-argument setTypeface so the style flag is applied as well. Values 2 and 3 both
     * give bold, any number outside 1 to 3 leaves the typeface unchanged, and the size is never
     * touched.
     */
    public void setFont(int font) {
        switch (font) {
            case 1: {
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"), Typeface.NORMAL);
                break;
            }
            case 2: {
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"), Typeface.BOLD);
                break;
            }
            case 3: {
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"), Typeface.BOLD);
                break;
            }

        }
    }

    /**
     * The typeface is re-applied after super because changing the input type can reset it. Because
     * it uses the stored fontStyle, it undoes applyTextStyle, setFont or a direct applyFontStyle
     * call with another number.
     */
    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        applyFontStyle(fontStyle); // Re-apply the font style
    }
}
