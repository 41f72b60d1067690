package com.briveren.tnvn.ui.activity.music;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.CustomSwipeToRefresh;

/**
 * Binds this activity's view fields from the inflated layout and clears them again on unbind.
 */
public class AllThinhHanhMusicActivity_ViewBinding implements Unbinder {
  public AllThinhHanhMusicActivity target;

  public AllThinhHanhMusicActivity_ViewBinding(AllThinhHanhMusicActivity target, View source) {
    this.target = target;

    target.mRecyclerviewAudio = Utils.findRequiredViewAsType(source, R.id.mRecyclerviewAudio, "field 'mRecyclerviewAudio'", RecyclerView.class);
    target.mRecyclerviewMV = Utils.findRequiredViewAsType(source, R.id.mRecyclerviewMV, "field 'mRecyclerviewMV'", RecyclerView.class);
    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    target.rltAmNhac = Utils.findRequiredViewAsType(source, R.id.rltAmNhac, "field 'rltAmNhac'", RelativeLayout.class);
    target.rltMusicVideo = Utils.findRequiredViewAsType(source, R.id.rltMusicVideo, "field 'rltMusicVideo'", RelativeLayout.class);
    target.tvAmNhac = Utils.findRequiredViewAsType(source, R.id.tvAmNhac, "field 'tvAmNhac'", TextView.class);
    target.tvMVMusic = Utils.findRequiredViewAsType(source, R.id.tvMVMusic, "field 'tvMVMusic'", TextView.class);
    target.lnRefresh = Utils.findRequiredViewAsType(source, R.id.lnRefresh, "field 'lnRefresh'", CustomSwipeToRefresh.class);
  }

  @Override
  public void unbind() {
    AllThinhHanhMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerviewAudio = null;
    target.mRecyclerviewMV = null;
    target.rltBack = null;
    target.rltAmNhac = null;
    target.rltMusicVideo = null;
    target.tvAmNhac = null;
    target.tvMVMusic = null;
    target.lnRefresh = null;
  }
}
