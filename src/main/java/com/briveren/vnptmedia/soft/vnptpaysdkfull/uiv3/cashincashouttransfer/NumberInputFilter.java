package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppHelper;

public class NumberInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
        if ("".equals(charSequence.toString()) || AppHelper.matchesPattern("", charSequence)) {
            return null;
        }
        return AppHelper.subSequenceTrimmed(charSequence, i1, 0);
    }
}
