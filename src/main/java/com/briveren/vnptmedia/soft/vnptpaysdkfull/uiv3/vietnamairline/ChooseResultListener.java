/*
 * Implements the position-change callback that VnaActivity hands to the sort dialog; the callback
 * body is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline;

import app.passenger.dialog.OnPositionChangedListener;

public class ChooseResultListener implements OnPositionChangedListener {
    @Override
    public void onPositionChanged(int position, int moveCount) {

    }
}
