/*
 * A click listener whose onClick does nothing, so any click it receives is ignored.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // no-op
    }
}
