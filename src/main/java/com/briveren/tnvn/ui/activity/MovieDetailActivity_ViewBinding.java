/*
 * Connects the fields of MovieDetailActivity to views in its inflated layout and clears them again
 * on unbind. Required lookups throw if a view is missing. The suggested recycler view is looked up
 * as optional, and so are the views fetched with findViewById and castView, so those fields can
 * stay null when the layout lacks them. This is why onCreate checks the recycler views for null.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.video.CustomAndExoPlayerViewForMovieClip;

public class MovieDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; null afterwards marks that the
   * bindings are gone.
   */
  public MovieDetailActivity target;

  public MovieDetailActivity_ViewBinding(MovieDetailActivity target, View source) {
    this.target = target;

    // Optional lookup: if recyclerViewDeXuat is absent the field is null instead of an exception
    // being thrown.
    target.mRecyclerViewDeXuat = Utils.findOptionalViewAsType(source, R.id.recyclerViewDeXuat, "field 'mRecyclerViewDeXuat'", RecyclerView.class);
    // findViewById returns null when the id is missing, and castView passes that null through, so
    // this field and the others looked up this way may be null.
    target.mRecyclerViewReview = Utils.castView(source.findViewById(R.id.recyclerViewReview), R.id.recyclerViewReview, "field 'mRecyclerViewReview'", RecyclerView.class);
    target.mRecyclerViewTrailer = Utils.castView(source.findViewById(R.id.recyclerViewTrailer), R.id.recyclerViewTrailer, "field 'mRecyclerViewTrailer'", RecyclerView.class);
    target.tvContentThongTin = Utils.castView(source.findViewById(R.id.tvContentThongTin), R.id.tvContentThongTin, "field 'tvContentThongTin'", TextView.class);
    target.tvClipKhac = Utils.castView(source.findViewById(R.id.tvClipKhac), R.id.tvClipKhac, "field 'tvClipKhac'", TextView.class);
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain the player view.
    target.video_play_img = Utils.findRequiredViewAsType(source, R.id.video_play_img, "field 'video_play_img'", CustomAndExoPlayerViewForMovieClip.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rltPlay = Utils.castView(source.findViewById(R.id.rltPlay), R.id.rltPlay, "field 'rltPlay'", RelativeLayout.class);
    target.imgPhim = Utils.findRequiredViewAsType(source, R.id.imgPhim, "field 'imgPhim'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesciption = Utils.findRequiredViewAsType(source, R.id.tvDesciption, "field 'tvDesciption'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.tvRankTime = Utils.findRequiredViewAsType(source, R.id.tvRankTime, "field 'tvRankTime'", TextView.class);
    target.tvPhimTuongTu = Utils.findRequiredViewAsType(source, R.id.tvPhimTuongTu, "field 'tvPhimTuongTu'", TextView.class);
    target.tvReView = Utils.findRequiredViewAsType(source, R.id.tvReView, "field 'tvReView'", TextView.class);
    target.tvTrailer = Utils.findRequiredViewAsType(source, R.id.tvTrailer, "field 'tvTrailer'", TextView.class);
    target.ratingBar = Utils.castView(source.findViewById(R.id.ratingBar), R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.rltShare = Utils.findRequiredViewAsType(source, R.id.rltShare, "field 'rltShare'", RelativeLayout.class);
    // Plain required lookups with no cast; these are typed only as View.
    target.viewPhimTuongTu = Utils.findRequiredView(source, R.id.viewPhimTuongTu, "field 'viewPhimTuongTu'");
    target.viewReView = Utils.findRequiredView(source, R.id.viewReView, "field 'viewReView'");
    target.viewTrailer = Utils.findRequiredView(source, R.id.viewTrailer, "field 'viewTrailer'");
  }

  @Override
  public void unbind() {
    MovieDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later unbind call hits
    // the check above.
    this.target = null;

    target.mRecyclerViewDeXuat = null;
    target.mRecyclerViewReview = null;
    target.mRecyclerViewTrailer = null;
    target.tvContentThongTin = null;
    target.tvClipKhac = null;
    target.video_play_img = null;
    target.scrollView = null;
    target.rltPlay = null;
    target.imgPhim = null;
    target.imgPlay = null;
    target.tvTitle = null;
    target.tvDesciption = null;
    target.tvRank = null;
    target.tvRankTime = null;
    target.tvPhimTuongTu = null;
    target.tvReView = null;
    target.tvTrailer = null;
    target.ratingBar = null;
    target.rltShare = null;
    target.viewPhimTuongTu = null;
    target.viewReView = null;
    target.viewTrailer = null;
  }
}
