package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.a;

public class EmailFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String value = source.toString();
        if ("".equals(value) || a.a("", source)) {
            return null;
        }

        return a.a(source, end, 0);
    }
}
