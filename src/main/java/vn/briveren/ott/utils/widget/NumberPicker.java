/*
 * A number picker whose text-entry children are set to 18 sp as they are added. It can only be
 * built with attributes, as when inflated from layout XML.
 */
package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class NumberPicker extends android.widget.NumberPicker {
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateView(View view) {
        if (view instanceof EditText){
            ((EditText) view).setTextSize( TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }
    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // ViewGroup routes its other addView overloads through this one, so a child may be resized
        // twice, with the same value each time.
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }
}
