/*
 * Same logic as AmountInputFilter: null keeps empty or pattern-matching input, and anything else
 * becomes AppHelper.subSequenceTrimmed(source, end, 0).
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppHelper;

public class NumberInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if ("".equals(source.toString()) || AppHelper.matchesPattern("", source)) {
            return null;
        }
        return AppHelper.subSequenceTrimmed(source, end, 0);
    }
}
