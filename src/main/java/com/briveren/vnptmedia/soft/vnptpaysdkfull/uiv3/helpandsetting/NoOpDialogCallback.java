/*
 * Action callback that does nothing when invoked, for dialog buttons needing no action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import app.callback.ActionCallback;

public class NoOpDialogCallback implements ActionCallback {

    @Override
    public void onAction() {}
}
