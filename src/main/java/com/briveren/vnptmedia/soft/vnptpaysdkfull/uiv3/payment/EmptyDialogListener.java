package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import p.f.a.a.k.a;

/**
 * Passed as the dialog callback when closing the dialog should do nothing more.
 */
public class EmptyDialogListener implements a {

    @Override
    public void a() {
        // Do nothing
    }
}
