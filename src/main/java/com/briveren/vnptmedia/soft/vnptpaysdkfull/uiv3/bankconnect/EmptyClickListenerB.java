/*
 * Click listener that ignores clicks, used by the onSuccess fallback dialog button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.view.View;

public
class EmptyClickListenerB implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
