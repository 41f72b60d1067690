/*
 * Shows AgribankNoticeFragment in the fragment container of home_activity, adding it only when
 * that container is empty, so a recreated activity keeps the fragment the framework restored
 * instead of stacking a second copy.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.bank.cashin.AgribankNoticeFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import androidx.fragment.app.FragmentTransaction;

public class AgribankNoticeActivity extends BaseActivity {
  public AgribankNoticeFragment noticeFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(LayoutRes.home_activity);

    boolean isExist = getSupportFragmentManager().findFragmentById(ViewIds.fragment) != null;

    // noticeFragment is assigned only on this path; after a restore it stays null.
    if (!isExist) {
      noticeFragment = new AgribankNoticeFragment();
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(ViewIds.fragment, noticeFragment, null);
      transaction.commit();
    }
  }
}
