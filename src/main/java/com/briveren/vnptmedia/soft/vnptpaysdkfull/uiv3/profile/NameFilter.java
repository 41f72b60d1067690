/*
 * Name-field input filter: it returns null, meaning keep the edit, for empty insertions or ones
 * AppHelper.containsNormalized accepts; any other insertion is replaced by
 * AppHelper.subSequenceTrimmed's result.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppHelper;

public class NameFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String value = source.toString();
        if ("".equals(value) || AppHelper.containsNormalized("", source.toString())) {
            return null;
        }

        return AppHelper.subSequenceTrimmed(source, end, 0);
    }
}
