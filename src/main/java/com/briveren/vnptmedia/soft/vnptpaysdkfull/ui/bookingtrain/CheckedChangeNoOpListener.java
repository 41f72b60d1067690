/*
 * Checked-change listener whose callback does nothing, so toggling a checkbox triggers no
 * immediate action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.widget.CompoundButton;

public class CheckedChangeNoOpListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        /* NO OP */
    }
}
