/*
 * Shows text built from parallel lists of segments and colors given as XML attributes, and renders
 * each segment in its own color through HTML font tags. Both lists are cut with the same splitter.
 * When either list is missing or empty, the view keeps its ordinary text and only the default
 * color applies.
 */
package com.briveren.egov.dorrinex.sdk.util.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.core2.R;

public class DorriNexMultiColorTextView extends AppCompatTextView {
    public int defaultColor  = Color.BLACK;
    public String splitter ;

    public DorriNexMultiColorTextView(Context context) {
        this(context,null);
    }

    public DorriNexMultiColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DorriNexMultiColorTextView);
        String textString = ta.getString(R.styleable.DorriNexMultiColorTextView_texts);
        String colorString = ta.getString(R.styleable.DorriNexMultiColorTextView_colors);
        defaultColor = ta.getColor(R.styleable.DorriNexMultiColorTextView_defColor,Color.BLACK);
        setTextColor(defaultColor);
        splitter = ta.getString(R.styleable.DorriNexMultiColorTextView_spilt);

        // The value goes to String.split, so a custom splitter is read as a regular expression;
        // the default escapes the pipe, which would otherwise mean alternation.
        if(TextUtils.isEmpty(splitter)){
            splitter = "\\|";
        }
        ta.recycle();
        int color = defaultColor;
        if(TextUtils.isEmpty(textString) || TextUtils.isEmpty(colorString)){
            return;
        }
        String[] texts = textString.split(splitter);
        String[] colors = colorString.split(splitter);
        StringBuilder sb = new StringBuilder();
        // texts sets the segment count, so extra colors are ignored and a missing or empty color
        // falls back to the decimal string of defaultColor. For texts "A|B" and colors "#ff0000",
        // A gets that red tag and B the default-color tag.
        for (int i = 0;i<texts.length;i++){
            sb.append(String.format("<font color=%s>%s</font>", colors.length > i && !TextUtils.isEmpty(colors[i])?colors[i]:String.valueOf(color),texts[i]));
        }
        // The two-argument form with FROM_HTML_MODE_LEGACY is used from API 24 on; older releases
        // only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            setText(Html.fromHtml(sb.toString()));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Changes only the base text color; segments already wrapped in font tags keep their own
     * colors.
     */
    public void setDefColor(int defColor){
        this.defaultColor = defColor;
        setTextColor(defaultColor);
    }
}
