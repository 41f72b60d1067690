/*
 * Click listener whose onClick ignores the event, so using it adds no behaviour of its own.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.view.View;

public class NoOpClickListener implements android.view.View.OnClickListener {

  @Override
  public void onClick(View v) {
  }
}
