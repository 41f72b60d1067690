package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.bank.cashin.AgribankNoticeFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import j.n.d.j0_2;

/**
 * Shows the Agribank notice inside the home_activity layout.
 */
public class AgribankNoticeActivity extends BaseActivity {
  public AgribankNoticeFragment noticeFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(LayoutRes.home_activity);

    boolean isExist = getSupportFragmentManager().b(ViewIds.fragment) != null;

    // A new AgribankNoticeFragment is created only when the lookup on ViewIds.fragment returns
    // null; otherwise noticeFragment stays null.
    if (!isExist) {
      noticeFragment = new AgribankNoticeFragment();
      j0_2 transaction = getSupportFragmentManager().a();
      transaction.a(ViewIds.fragment, noticeFragment, null);
      transaction.b();
    }
  }
}
