/*
 * Input filter that returns null, which keeps the typed text as it is, when the source is empty or
 * passes AppHelper.matchesPattern. Otherwise it replaces the input with
 * AppHelper.subSequenceTrimmed(src, end, 0).
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppHelper;

public class EmailInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
        if ("".equals(src.toString()) || AppHelper.matchesPattern("", src)) {
            return null;
        }
        return AppHelper.subSequenceTrimmed(src, end, 0);
    }
}
