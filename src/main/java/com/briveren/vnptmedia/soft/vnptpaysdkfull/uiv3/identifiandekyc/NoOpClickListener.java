/*
 * Click listener that ignores every click; the notice dialog's button wraps it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    NoOpClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
