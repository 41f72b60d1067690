package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import p.f.a.a.k.a;

/**
 * Empty callback for the back button on the unlink confirmation.
 */
public class UnlinkCancelAction implements a {

    @Override
    public void a() {}
}
