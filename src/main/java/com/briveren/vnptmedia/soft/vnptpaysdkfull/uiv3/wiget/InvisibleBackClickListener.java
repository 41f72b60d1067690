/*
 * A click listener that ignores every click, set when the navigation bar makes its back button
 * invisible.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.view.View;

public class InvisibleBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Không làm gì cả
    }
}
