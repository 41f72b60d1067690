/*
 * EditText subclass that sets its typeface from bundled Roboto assets, and for most codes its text
 * size, from an integer style code. The code comes from the UIV3EditText styleable attribute. The
 * constructors that take attributes read the code, apply it and store it in fontStyle.
 * setInputType reapplies the stored code so the look survives input-type changes. setFont is a
 * separate switch that sets only typeface and weight for codes 1 to 3.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import app.res2.FlatTransactionAdapter;

public class UIV3EditTextNew extends EditText {

    /**
     * Style code read from attributes. It is 0 when the view is built without attributes, which
     * selects the default branch of applyFontStyle.
     */
    public int fontStyle;

    /**
     * Reapplying after super.setInputType restores the asset typeface, which the platform can
     * replace for some input types such as passwords.
     */
    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        applyFontStyle(fontStyle);
    }

    public UIV3EditTextNew(Context context) {
        super(context);
    }

    public UIV3EditTextNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A missing attribute falls back to 0, which gives the Regular typeface and leaves the
        // size unchanged.
        TypedArray a = context.obtainStyledAttributes(attrs, FlatTransactionAdapter.UIV3EditText);
        int fontStyle = a.getInt(FlatTransactionAdapter.UIV3EditText_uiv3edittextstyle, 0);
        a.recycle();
        // applyFontStyle runs before the field is assigned, so a setInputType call made before
        // this constructor finishes reapplies style 0.
        applyFontStyle(fontStyle);
        this.fontStyle = fontStyle;
    }

    public UIV3EditTextNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, FlatTransactionAdapter.UIV3EditText);
        int fontStyle = a.getInt(FlatTransactionAdapter.UIV3EditText_uiv3edittextstyle, 0);
        a.recycle();
        applyFontStyle(fontStyle);
        this.fontStyle = fontStyle;
    }

    /**
     * Each branch loads a new Typeface from assets on every call and sizes text in dip, which
     * follows screen density but not the user's font scale. For example, code 13 shares the branch
     * with 5 and 10 and gives Roboto-Bold at 16 dip.
     */
    public void applyFontStyle(int style) {
        switch (style) {
            // Codes 1, 2 and 3 give bold text at 28, 24 and 20 dip. Only code 15, at 36 dip, is
            // larger.
            case 1: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(font);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            }
            break;
            case 2: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(font);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            }
            break;
            case 3: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(font);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }
            break;
            // Codes 14 and 4 both give bold at 18 dip.
            case 14:
            case 4: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(font);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            }
            break;
            case 5:
            case 13:
            case 10: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(font);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
            break;
            case 12:
            // Codes 12 and 6 share Regular at 16 dip. Codes 5, 10 and 13 give the same size in
            // bold.
            case 6: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                setTypeface(font);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
            break;
            case 7: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                setTypeface(font);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
            break;
            case 8:
            case 17: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                setTypeface(font);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            break;
            // Only code 9 uses the Medium weight. Codes 8 and 17 (Regular) and 16 (Bold) share its
            // 14 dip size.
            case 9: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf");
                setTypeface(font);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            break;
            case 16: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(font);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            break;
            case 11: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(font);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
            break;
            case 15: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(font);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
            }
            break;
            // Codes 25, 26 and 27 step Regular text through 18, 20 and 22 dip.
            case 25: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                setTypeface(font);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            }
            break;
            case 26: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                setTypeface(font);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }
            break;
            case 27: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                setTypeface(font);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            }
            break;


            // Any other code, including 0, only switches to Regular and keeps the current text
            // size.
            default:
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                setTypeface(font);
                break;

        }
    }

    /**
     * Sets typeface and weight without touching size: 1 gives Regular, 2 and 3 give Bold with the
     * bold flag, and any other value changes nothing. fontStyle is not updated, so a later
     * setInputType reapplies the stored code and replaces the typeface chosen here.
     */
    public void setFont(int fontStyle) {

        switch (fontStyle) {
            case 1: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                setTypeface(font, Typeface.NORMAL);
            }
            break;
            case 2:
            case 3: {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(font, Typeface.BOLD);
            }
            break;
        }
    }
}
