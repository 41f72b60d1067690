/*
 * Binds UtilitiFragment's pager and tab layout from the inflated view. The pager is required, so
 * ButterKnife throws when it is missing, while tabMedia may be absent and stays null, which
 * setupTabs checks for. unbind clears both fields and throws on a second call.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.CustomViewPager;

import butterknife.internal.Utils;

public class UtilitiFragment_ViewBinding implements Unbinder {
  public UtilitiFragment target;

  public UtilitiFragment_ViewBinding(UtilitiFragment target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", CustomViewPager.class);
    target.tabMedia = Utils.castView(source.findViewById(R.id.tabMedia), R.id.tabMedia, "field 'tabMedia'", TabLayout.class);
  }

  @Override
  public void unbind() {
    UtilitiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.tabMedia = null;
  }
}
