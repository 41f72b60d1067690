package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import p.f.a.a.k.a;

/**
 * Empty callback for the OK button on the offline alert during unlink.
 */
public class UnlinkNetworkRetryAction implements a {
    @Override
    public void a() {
    }
}
