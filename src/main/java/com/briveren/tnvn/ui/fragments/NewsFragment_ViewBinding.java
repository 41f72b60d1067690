/*
 * Butterknife-style binder for NewsFragment. Both recycler views are looked up as required views.
 * The scroll view is taken from the layout id scroll through findViewById and castView. unbind
 * nulls all three fields and throws if called twice.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.briveren.tnvn.R;

public class NewsFragment_ViewBinding implements Unbinder {
  public NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.rvTitleNews = Utils.findRequiredViewAsType(source, R.id.rvTitleNews, "field 'rvTitleNews'", RecyclerView.class);
    target.mRecyclerviewSub = Utils.findRequiredViewAsType(source, R.id.mRecyclerviewSub, "field 'mRecyclerviewSub'", RecyclerView.class);
    target.scrollView = Utils.castView(source.findViewById(R.id.scroll), R.id.scroll, "field 'scrollView'", ObservableScrollView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitleNews = null;
    target.mRecyclerviewSub = null;
    target.scrollView = null;
  }
}
