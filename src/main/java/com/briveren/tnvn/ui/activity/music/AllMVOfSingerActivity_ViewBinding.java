/*
 * Looks up the list, title, back and refresh views of an AllMVOfSingerActivity under a root view,
 * stores them in its public fields, and nulls those fields again on unbind.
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

public class AllMVOfSingerActivity_ViewBinding implements Unbinder {
  public AllMVOfSingerActivity target;

  public AllMVOfSingerActivity_ViewBinding(AllMVOfSingerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has a different type.
    target.mRecyclerviewClip = Utils.findRequiredViewAsType(source, R.id.mRecyclerviewClip, "field 'mRecyclerviewClip'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    // Unlike the three lookups above, a missing refresh view is not an error here; the field
    // simply stays null.
    target.lnRefresh = Utils.castView(source.findViewById(R.id.lnRefresh), R.id.lnRefresh, "field 'lnRefresh'", CustomSwipeToRefresh.class);
  }

  @Override
  public void unbind() {
    // Only one unbind is allowed per binding: the target is read, checked and cleared before the
    // fields are reset.
    AllMVOfSingerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerviewClip = null;
    target.tvTitle = null;
    target.rltBack = null;
    target.lnRefresh = null;
  }
}
