package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import p.f.a.a.k.a;

/**
 * No action beyond the dialog's own OK handling; the body is empty.
 */
public class VimoChoseSeatActivity$ContinueClickListener$ContinueDialogCallback implements a {
    @Override
    public void a() {}
}
