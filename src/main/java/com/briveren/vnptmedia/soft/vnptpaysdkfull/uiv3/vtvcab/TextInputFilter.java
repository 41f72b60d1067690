/*
 * Input filter that returns null, which keeps the change as typed, for empty insertions and for
 * text matching the AppHelper pattern; any other insertion is replaced by the result of
 * AppHelper.subSequenceTrimmed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppHelper;

public class TextInputFilter implements InputFilter {
  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
      int dend) {
    String text = source.toString();

    if ("".equals(text) || AppHelper.matchesPattern("", source)) {
      return null;
    }
    return AppHelper.subSequenceTrimmed(source, end, 0);
  }
}
