/*
 * ActionCallback whose onAction does nothing, for dialog buttons that need no follow-up action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import app.callback.ActionCallback;

public class NoOpDialogListener implements ActionCallback {

  @Override
  public void onAction() {
  }
}
