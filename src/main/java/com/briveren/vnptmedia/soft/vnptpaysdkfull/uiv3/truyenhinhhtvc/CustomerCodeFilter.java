package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.a;

public class CustomerCodeFilter implements InputFilter {

    @Override
    public CharSequence filter(
            CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (!"".equals(source.toString())) {
            if (a.a("", source)) {
                return null;
            }
            return a.a(source, end, 0);
        }
        return null;
    }
}
