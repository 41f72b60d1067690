/*
 * Touch listener that always returns false, so each touch still reaches the view's own handling.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.view.MotionEvent;
import android.view.View;

public class KeyboardDismissTouchListener implements View.OnTouchListener{

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;

    }
}
