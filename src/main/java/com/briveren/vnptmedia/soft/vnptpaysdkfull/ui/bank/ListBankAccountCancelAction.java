package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import p.f.a.a.k.a;

/**
 * Empty callback for the OK button on the offline message when gift cards cannot load.
 */
public class ListBankAccountCancelAction implements a {
    @Override
    public void a() {
    }
}
