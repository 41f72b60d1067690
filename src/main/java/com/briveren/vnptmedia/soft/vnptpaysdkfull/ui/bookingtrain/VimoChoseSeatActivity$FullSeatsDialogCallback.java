package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import p.f.a.a.k.a;

/**
 * Dialog ghế đã đủ
 */
public class VimoChoseSeatActivity$FullSeatsDialogCallback implements a {
    /**
     * No action beyond the dialog's own OK handling; the body is empty.
     */
    @Override
    public void a() {}
}
