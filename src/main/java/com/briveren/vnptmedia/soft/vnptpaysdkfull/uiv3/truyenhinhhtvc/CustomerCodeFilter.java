/*
 * Input filter for the customer-code field: under the InputFilter contract, returning null keeps
 * the inserted text as typed, while a returned sequence replaces it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppHelper;

public class CustomerCodeFilter implements InputFilter {

    @Override
    public CharSequence filter(
            CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (!"".equals(source.toString())) {
            if (AppHelper.matchesPattern("", source)) {
                return null;
            }
            // A rejected insertion is replaced by whatever AppHelper.subSequenceTrimmed returns
            // for source and end.
            return AppHelper.subSequenceTrimmed(source, end, 0);
        }
        return null;
    }
}
