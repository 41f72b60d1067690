/*
 * No-op OK action for the too-few-seats dialog from ContinueClickListener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.callback.ActionCallback;
public class VimoChoseSeatActivity$ContinueClickListener$ContinueDialogCallback implements ActionCallback {
    @Override
    public void onAction() {}
}
