/*
 * Click listener that does nothing, for places that need a listener but no action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    // no-op click listener
  }
}
