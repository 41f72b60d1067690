/*
 * Uppercases any non-empty inserted text using the default locale; empty input returns null, which
 * keeps the change as typed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.text.InputFilter;
import android.text.Spanned;

public class DestinationInputFilter  implements InputFilter
{
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.length() < 1) {
            return null;
        } else {
            return source.toString().toUpperCase();
        }
    }
}
