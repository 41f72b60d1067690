package com.briveren.tnvn;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.briveren.tnvn.utils.widgets.CustomSwipeToRefresh;
import com.briveren.tnvn.utils.widgets.CustomViewPager;

/**
 * Binds MainActivity's view fields from R.layout.activity_main (ButterKnife finds this class by
 * name when CoreActivity binds).
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.lnRefresh = Utils.findRequiredViewAsType(source, R.id.lnRefresh, "field 'lnRefresh'", CustomSwipeToRefresh.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", CustomViewPager.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.headerView, "field 'mHeaderView'");
    target.mToolbarView = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbarView'");
    target.mfooderView = Utils.findRequiredView(source, R.id.fooderView, "field 'mfooderView'");
    target.rlAvartar = Utils.findRequiredViewAsType(source, R.id.rlAvartar, "field 'rlAvartar'", RelativeLayout.class);
    target.imgAvartar = Utils.findRequiredViewAsType(source, R.id.imgAvartar, "field 'imgAvartar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.rltSearch = Utils.findRequiredViewAsType(source, R.id.rltSearch, "field 'rltSearch'", RelativeLayout.class);
    target.headerSearch = Utils.findRequiredView(source, R.id.headerSearch, "field 'headerSearch'");
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
    target.ic_noti = Utils.findRequiredViewAsType(source, R.id.ic_noti, "field 'ic_noti'", ImageView.class);
    target.tvNumberNotification = Utils.findRequiredViewAsType(source, R.id.tvNumberNotification, "field 'tvNumberNotification'", TextView.class);
    target.rltTabLayout = Utils.findRequiredView(source, R.id.rltTabLayout, "field 'rltTabLayout'");
    target.tabHeader = Utils.findRequiredViewAsType(source, R.id.tabHeader, "field 'tabHeader'", TabLayout.class);
    target.tv_sendquestion = Utils.findRequiredViewAsType(source, R.id.tv_sendquestion, "field 'tv_sendquestion'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.lnRefresh = null;
    target.mPager = null;
    target.mHeaderView = null;
    target.mToolbarView = null;
    target.mfooderView = null;
    target.rlAvartar = null;
    target.imgAvartar = null;
    target.tvUserName = null;
    target.rltSearch = null;
    target.headerSearch = null;
    target.rlNotification = null;
    target.ic_noti = null;
    target.tvNumberNotification = null;
    target.rltTabLayout = null;
    target.tabHeader = null;
    target.tv_sendquestion = null;
  }
}
