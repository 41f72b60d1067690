/*
 * Copies the sheet's two text labels and its list from the inflated root into the fragment's
 * fields, and unbind sets them back to null, throwing if called a second time. The two labels are
 * required lookups that fail when the layout lacks them, while the list is fetched with
 * findViewById and only cast to RecyclerView.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class DownloadLibraryBottomSheetFragment_ViewBinding implements Unbinder {
  public DownloadLibraryBottomSheetFragment target;

  public DownloadLibraryBottomSheetFragment_ViewBinding(
      DownloadLibraryBottomSheetFragment target, View source) {
    this.target = target;

    target.tv_huy = Utils.findRequiredViewAsType(source, R.id.tv_huy, "field 'tv_huy'", TextView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    target.rc_list_lib = Utils.castView(source.findViewById(R.id.rc_list_lib), R.id.rc_list_lib, "field 'rc_list_lib'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadLibraryBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_huy = null;
    target.tv_download = null;
    target.rc_list_lib = null;
  }
}
