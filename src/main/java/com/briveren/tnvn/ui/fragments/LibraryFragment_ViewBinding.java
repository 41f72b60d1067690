/*
 * Fills a LibraryFragment's scroll view, empty-state text and list from its layout and nulls them
 * on `unbind`, which throws if called a second time.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class LibraryFragment_ViewBinding implements Unbinder {
  public LibraryFragment target;

  public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
    this.target = target;

    // The scroll view is required: a missing id or a view of another class throws during binding.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
    // These two are looked up with `findViewById` and then cast, so a missing view leaves the
    // field null instead of throwing; only a view of the wrong class fails.
    target.tv_nodata = Utils.castView(source.findViewById(R.id.tv_nodata), R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.rc_list_lib = Utils.castView(source.findViewById(R.id.rc_list_lib), R.id.rc_list_lib, "field 'rc_list_lib'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LibraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll = null;
    target.tv_nodata = null;
    target.rc_list_lib = null;
  }
}
