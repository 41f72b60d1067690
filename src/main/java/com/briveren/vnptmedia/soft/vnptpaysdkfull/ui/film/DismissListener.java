package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import p.f.a.a.k.a;

/**
 * Dialog button callback that performs no extra action.
 */

public class DismissListener implements a {
    /**
     * No action; used by showMessage where nothing follows the press.
     */
    @Override
    public void a() {
    }
}
