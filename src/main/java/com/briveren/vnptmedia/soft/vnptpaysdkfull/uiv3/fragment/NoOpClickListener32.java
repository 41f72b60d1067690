/*
 * Click listener with an empty onClick, so clicks on its view have no effect.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.view.View;

public class NoOpClickListener32 implements View.OnClickListener {
    public NoOpClickListener32() {}

    @Override
    public void onClick(View view) {
    }
}
