package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;

import java.util.ArrayList;

/**
 * Input box that suggests entries of a given list while typing.
 */
public class UIV3AutocompleteInputBoxView extends UIV3InputBoxView {

    public UIV3AutocompleteInputBoxView(Context context) {
        super(context);
    }

    public UIV3AutocompleteInputBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIV3AutocompleteInputBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoCompleteList(ArrayList<String> autoCompleteList) {
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, autoCompleteList));
    }
}
