package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.callback.ActionCallback;
/**
 * Dialog mặc định (lỗi mạng)
 */
public class VimoChoseSeatActivity$DefaultDialogCallback implements ActionCallback {
    /**
     * No action beyond the dialog's own OK handling; the body is empty.
     */
    @Override
    public void onAction() {}
}
