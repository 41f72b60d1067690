/*
 * Looks up the seven views Top100MusicActivity uses by id in a source view and stores them in its
 * public fields; unbind nulls the same fields. Each lookup is required, so a layout that lacks one
 * of these ids or holds another view type there fails at construction.
 */
package com.briveren.tnvn.ui.activity.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.tnvn.R;

public class Top100MusicActivity_ViewBinding implements Unbinder {
  public Top100MusicActivity target;

  public Top100MusicActivity_ViewBinding(Top100MusicActivity target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvTitleAlbum = Utils.findRequiredViewAsType(source, R.id.tvTitleAlbum, "field 'tvTitleAlbum'", TextView.class);
    target.tvNumberView = Utils.findRequiredViewAsType(source, R.id.tvNumberView, "field 'tvNumberView'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeader, "field 'imgHeader'", ImageView.class);
    target.rltPhatTronBai = Utils.findRequiredViewAsType(source, R.id.rltPhatTronBai, "field 'rltPhatTronBai'", RelativeLayout.class);
    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    target.recyclerViewAlbum = Utils.findRequiredViewAsType(source, R.id.recyclerViewAlbum, "field 'recyclerViewAlbum'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Top100MusicActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding cannot unbind the activity twice.
    this.target = null;

    target.scrollView = null;
    target.tvTitleAlbum = null;
    target.tvNumberView = null;
    target.imgHeader = null;
    target.rltPhatTronBai = null;
    target.rltBack = null;
    target.recyclerViewAlbum = null;
  }
}
