package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import p.f.a.a.k.a;

/**
 * a() has no body, so nothing extra runs when it is invoked.
 */
public class DismissCallback implements a {
    @Override
    public void a() {

    }
}
