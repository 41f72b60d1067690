package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import p.f.a.a.k.a;

/**
 * Dialog mặc định (lỗi mạng)
 */
public class VimoChoseSeatActivity$DefaultDialogCallback implements a {
    /**
     * No action beyond the dialog's own OK handling; the body is empty.
     */
    @Override
    public void a() {}
}
