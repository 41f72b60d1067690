package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import p.f.a.a.k.a;

public class EmptyDialogAction implements a {
    @Override
    public void a() {

    }
}
