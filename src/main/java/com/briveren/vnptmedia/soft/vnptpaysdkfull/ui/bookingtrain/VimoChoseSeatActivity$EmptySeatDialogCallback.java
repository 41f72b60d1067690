/*
 * No-op OK action, used when a tapped seat's status isn't 3.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.callback.ActionCallback;
/**
 * Dialog ghế trống
 */
public class VimoChoseSeatActivity$EmptySeatDialogCallback implements ActionCallback {
    @Override
    public void onAction() {}
}
