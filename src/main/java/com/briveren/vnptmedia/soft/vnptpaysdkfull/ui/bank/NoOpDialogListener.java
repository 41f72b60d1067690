package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import p.f.a.a.k.a;

/**
 * Empty listener for dialog buttons that need no extra action.
 */
public class NoOpDialogListener implements a {

  @Override
  public void a() {

  }
}
