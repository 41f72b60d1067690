/*
 * Assigns the MV detail activity's view fields from the views under the given root, and clears
 * them again. unbind drops the activity reference and nulls every field, and can run only once.
 */
package com.briveren.tnvn.ui.activity.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.video.CustomAndExoPlayerViewForMovieClip;

import butterknife.internal.Utils;

public class MVMusicDetailActivity_ViewBinding implements Unbinder {
  public MVMusicDetailActivity target;

  public MVMusicDetailActivity_ViewBinding(MVMusicDetailActivity target, View source) {
    this.target = target;

    // Optional lookup: when the layout has no such id the field is left null, which onCreate
    // checks before attaching the adapter.
    target.mRecyclerViewDeXuat = Utils.findOptionalViewAsType(source, R.id.recyclerViewDeXuat, "field 'mRecyclerViewDeXuat'", RecyclerView.class);
    // A missing view also gives null here, but a view of another type fails the cast.
    target.tvClipKhac = Utils.castView(source.findViewById(R.id.tvClipKhac), R.id.tvClipKhac, "field 'tvClipKhac'", TextView.class);
    // Required lookups throw IllegalStateException naming the field when the id is absent or has
    // the wrong type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.video_play_img = Utils.findRequiredViewAsType(source, R.id.video_play_img, "field 'video_play_img'", CustomAndExoPlayerViewForMovieClip.class);
    target.rltShare = Utils.findRequiredViewAsType(source, R.id.rltShare, "field 'rltShare'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNameHeader = Utils.findRequiredViewAsType(source, R.id.tvNameHeader, "field 'tvNameHeader'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.user_avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'user_avatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    MVMusicDetailActivity target = this.target;
    // A second call fails here because the first one cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewDeXuat = null;
    target.tvClipKhac = null;
    target.scrollView = null;
    target.video_play_img = null;
    target.rltShare = null;
    target.tvTitle = null;
    target.tvNameHeader = null;
    target.tvTime = null;
    target.user_avatar = null;
  }
}
