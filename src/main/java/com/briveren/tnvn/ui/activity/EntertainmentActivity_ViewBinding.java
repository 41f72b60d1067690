/*
 * Binds EntertainmentActivity's four view fields from the inflated root and nulls them again on
 * unbind. target is the only state, and unbind may run once.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.CustomViewPager;

import butterknife.internal.Utils;

public class EntertainmentActivity_ViewBinding implements Unbinder {
  public EntertainmentActivity target;

  public EntertainmentActivity_ViewBinding(EntertainmentActivity target, View source) {
    this.target = target;

    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rltBack'", RelativeLayout.class);
    target.headerName = Utils.findRequiredViewAsType(source, R.id.headerName, "field 'headerName'", TextView.class);
    // pager and tabMedia are optional lookups that leave the field null when absent, while rlBack
    // and headerName throw IllegalStateException if missing.
    target.mPager = Utils.castView(source.findViewById(R.id.pager), R.id.pager, "field 'mPager'", CustomViewPager.class);
    target.tabMedia = Utils.castView(source.findViewById(R.id.tabMedia), R.id.tabMedia, "field 'tabMedia'", TabLayout.class);
  }

  @Override
  public void unbind() {
    EntertainmentActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBack = null;
    target.headerName = null;
    target.mPager = null;
    target.tabMedia = null;
  }
}
