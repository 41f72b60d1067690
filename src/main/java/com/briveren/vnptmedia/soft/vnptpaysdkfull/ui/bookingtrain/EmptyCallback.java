package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import p.f.a.a.k.a;

/**
 * Callback whose a() does nothing. It is used where a dialog action needs no follow-up.
 */
public class EmptyCallback implements a {
    @Override
    public void a() {

    }
}
