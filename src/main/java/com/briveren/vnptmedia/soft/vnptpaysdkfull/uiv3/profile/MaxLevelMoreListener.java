/*
 * Click listener for the max-level "more" button; clicks are received and ignored.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.view.View;

public class MaxLevelMoreListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Intentionally does nothing.
    }
}
