/*
 * An autocomplete text field whose font and text size come from one integer style code. The
 * constructors that take attributes read uiv3autocompleteedittextstyle (default 0) into textStyle
 * and apply it. setInputType applies the same style again afterwards, and setFont swaps only the
 * typeface.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.res2.FlatTransactionAdapter;

/**
 * EditText tự động gợi ý, đổi font và size theo kiểu chữ
 */
public class UIV3AutoCompleteEditText extends AppCompatAutoCompleteTextView {
    /**
     * The style code from the layout attribute; it stays 0 when the view is built with the
     * context-only constructor.
     */
    public int textStyle;

    public UIV3AutoCompleteEditText(Context context) {
        // No attributes are read and no style is applied here, so the field keeps the platform
        // typeface until setInputType or applyTextStyle is called.
        super(context);
    }

    public UIV3AutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, FlatTransactionAdapter.UIV3AutoCompleteEditText);
        textStyle = a.getInt(FlatTransactionAdapter.UIV3AutoCompleteEditText_uiv3autocompleteedittextstyle, 0);
        a.recycle();
        applyTextStyle(textStyle);
    }

    public UIV3AutoCompleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, FlatTransactionAdapter.UIV3AutoCompleteEditText);
        textStyle = a.getInt(FlatTransactionAdapter.UIV3AutoCompleteEditText_uiv3autocompleteedittextstyle, 0);
        a.recycle();
        applyTextStyle(textStyle);
    }

    /**
     * Thay đổi font và size cho text
     *
     * @param textStyle giá trị của thuộc tính {@code uiv3autocompleteedittextstyle}
     */
    public void applyTextStyle(int textStyle) {
        // Each code picks a Roboto asset and a size in dp. For example, 4 and 14 both give
        // Roboto-Bold at 18 dp, while 6 and 12 give Roboto-Regular at 16 dp. Unlisted codes,
        // including 0, only switch to Roboto-Regular and leave the current text size unchanged.
        switch (textStyle) {
            case 1:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f);
                break;
            case 2:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
                break;
            case 3:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
                break;
            case 15:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f);
                break;
            case 4:
            case 14:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                break;
            case 16:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                break;
            case 9:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                break;
            case 5:
            case 10:
            case 13:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                break;
            case 6:
            case 12:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                break;
            case 7:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                break;
            case 11:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                break;
            case 17:
            case 8:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                break;
            default:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
                break;
        }
    }

    /**
     * Thay đổi font cho text
     *
     * @param style 1: chữ thường, 2 hoặc 3: chữ đậm; giá trị khác bị bỏ qua
     */
    public void setFont(int style) {
        // Only the typeface changes; any text size set by applyTextStyle stays. The style argument
        // lets the platform fake bold when the font file itself lacks it.
        Typeface typeface;
        switch (style) {
            case 1:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
                setTypeface(typeface, Typeface.NORMAL);
                break;
            case 2:
            case 3:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
                setTypeface(typeface, Typeface.BOLD);
                break;
            default:
                break;
        }
    }

    @Override
    public void setInputType(int type) {
        // TextView.setInputType can replace the typeface, for example with monospace for password
        // types, so the style code is applied again after it.
        super.setInputType(type);
        applyTextStyle(textStyle);
    }
}
