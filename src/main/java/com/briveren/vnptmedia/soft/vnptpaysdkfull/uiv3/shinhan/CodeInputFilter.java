/*
 * Filters text typed into a field: an empty insertion and text accepted by
 * AppHelper.matchesPattern pass unchanged (the null return), while any other insertion is replaced
 * by AppHelper.subSequenceTrimmed(source, end, 0).
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.shinhan;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppHelper;

public class CodeInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!"".equals(source.toString()) && !AppHelper.matchesPattern("", source)) {
            return AppHelper.subSequenceTrimmed(source, end, 0);
        } else {
            return null;
        }
    }
}
