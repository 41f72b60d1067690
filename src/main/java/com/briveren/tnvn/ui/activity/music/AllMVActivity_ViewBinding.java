/*
 * Assigns the list, title, back and refresh view fields of an AllMVActivity from views found under
 * a root view, and sets them back to null on unbind.
 */
package com.briveren.tnvn.ui.activity.music;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.CustomSwipeToRefresh;

public class AllMVActivity_ViewBinding implements Unbinder {
  public AllMVActivity target;

  public AllMVActivity_ViewBinding(AllMVActivity target, View source) {
    this.target = target;

    target.mRecyclerviewClip = Utils.findRequiredViewAsType(source, R.id.mRecyclerviewClip, "field 'mRecyclerviewClip'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    // The refresh view skips the required-view check: the result of findViewById is only cast, so
    // a layout without that id leaves the field null instead of failing.
    target.lnRefresh = Utils.castView(source.findViewById(R.id.lnRefresh), R.id.lnRefresh, "field 'lnRefresh'", CustomSwipeToRefresh.class);
  }

  @Override
  public void unbind() {
    AllMVActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before resetting the fields makes any later unbind call hit the check
    // above and throw.
    this.target = null;

    target.mRecyclerviewClip = null;
    target.tvTitle = null;
    target.rltBack = null;
    target.lnRefresh = null;
  }
}
