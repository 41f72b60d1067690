package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import p.f.a.a.k.a;

/**
 * Empty callback for the OK button on the shared error dialog.
 */
public class ListBankAccountOkAction implements a {
    @Override
    public void a() {
    }
}
