/*
 * Turns an EditText into a fixed-slot code entry that draws an underline for each slot and centers
 * one typed character above it. Each constructor runs init, which converts the dp defaults to
 * pixels, builds the underline paint from the text paint and installs a cursor-to-end click
 * listener. onDraw then lays out digitCount slots across the padded width instead of the usual
 * text rendering. Listeners passed to setOnClickListener are only stored in clickListener, and
 * custom selection action modes are refused.
 */
package com.briveren.egov.dorrinex.sdk.util.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.core2.R;
import app.otp.input.CursorToEndClickListener;

public class DorriNexInforOtpInputView extends AppCompatEditText {
    public View.OnClickListener clickListener;
    public float spacing = 24;
    public float digitCount = 4;
    public float textOffset = 8;
    public int length = 6;
    public Paint paint;
    public float lineWidth = 2;

    public DorriNexInforOtpInputView(Context context) {
        super(context);
        init(context);
    }

    public DorriNexInforOtpInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DorriNexInforOtpInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs once from each constructor. The dp values are scaled by density here, so
     * calling this twice would scale them twice.
     */
    public final void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        lineWidth *= density;
        paint = new Paint(getPaint());
        paint.setStrokeWidth(lineWidth);
        paint.setColor(getResources().getColor(R.color.dorrinex_colorPrimary));
        // Removing the background drops the stock EditText underline, so only the slot lines show.
        setBackgroundResource(0);
        spacing *= density;

        textOffset *= density;
        // digitCount is overwritten with length, so six slots are drawn rather than the initial
        // four; changing length after construction does not change it.
        digitCount = length;
        // Registered through super because this class's own setOnClickListener only stores the
        // listener without installing it.
        super.setOnClickListener(new CursorToEndClickListener(this));
    }


    /**
     * super.onDraw is not called, so each character is drawn here. Example: 340 px usable width,
     * spacing 24, six slots gives digitWidth = (340 - 5 × 24) / 6 ≈ 36.7 px, and each slot starts
     * 60.7 px after the previous one.
     */
    @Override
    public void onDraw(Canvas canvas) {
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        float digitWidth;
        // a negative spacing makes gaps as wide as the digit slots
        if (spacing < 0) {
            // Example: 330 px over six slots gives 330 / 11 = 30 px per slot and per gap;
            // digitCount is a float, so the division is not truncated.
            digitWidth = availableWidth / (digitCount * 2 - 1);
        } else {
            digitWidth = (availableWidth - (digitCount - 1) * spacing) / digitCount;
        }

        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();
        Editable text = getText();
        int textLength = text.length();
        float[] textWidths = new float[textLength];
        // The measured widths let each character be centered in its slot instead of left-aligned.
        getPaint().getTextWidths(getText(), 0, textLength, textWidths);

        for (int i = 0; i < digitCount; i++) {
            // The underline is drawn for every slot, filled or empty, along the bottom padding
            // edge; characters sit textOffset above it.
            canvas.drawLine(startX, bottom, startX + digitWidth, bottom, paint);
            if (getText().length() > i) {
                // textWidths[i] is read only when more than i characters exist, so the index is
                // always in range here.
                canvas.drawText(text, i, i + 1, startX + digitWidth / 2 - textWidths[i] / 2, bottom - textOffset, getPaint());
            }
            if (spacing < 0) {
                startX += digitWidth * 2;
            } else {
                startX += digitWidth + spacing;
            }
        }
    }

    /**
     * Any call fails with a RuntimeException, so callers must not attach a custom selection mode.
     */
    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    /**
     * Stores the listener without passing it to the view, so it never replaces the cursor-to-end
     * listener installed in init.
     */
    @Override public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

}
