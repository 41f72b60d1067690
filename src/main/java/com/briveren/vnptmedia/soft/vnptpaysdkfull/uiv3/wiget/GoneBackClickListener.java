/*
 * A click listener that ignores every click, set when the navigation bar hides its back button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.view.View;

public class GoneBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Không làm gì cả
    }
}
