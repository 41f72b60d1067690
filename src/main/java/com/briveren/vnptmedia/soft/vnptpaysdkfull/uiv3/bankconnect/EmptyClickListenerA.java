/*
 * Click listener that ignores clicks, used for the onSuccess dialog button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.view.View;

public
class EmptyClickListenerA implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
