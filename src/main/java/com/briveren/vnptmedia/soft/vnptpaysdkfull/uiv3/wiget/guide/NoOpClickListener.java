/*
 * Click listener that ignores every click, for taps that must do nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Không làm gì cả
    }
}
