package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import p.f.a.a.k.a;

/**
 * A no-op callback, so the dialog button's click does nothing more.
 */
public class DismissListener implements a {
    @Override
    public void a() {

    }
}
