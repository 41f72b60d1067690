/*
 * Wires the views of a MovieDetailSeriesActivity layout into the activity's fields and later
 * clears them. The constructor looks up each view in the given root by id and assigns it to the
 * matching field on the target. unbind() undoes this once by nulling the same fields. Lookups
 * through findRequiredView or findRequiredViewAsType fail with an IllegalStateException naming the
 * field when the id is absent. Lookups through findOptionalViewAsType, or castView over
 * findViewById, leave the field null instead, so code using those fields must allow for null.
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

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.video.CustomAndExoPlayerViewForMovieClip;

import butterknife.internal.Utils;

public class MovieDetailSeriesActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; set to null by unbind() so a second call can be
   * detected.
   */
  public MovieDetailSeriesActivity target;

  public MovieDetailSeriesActivity_ViewBinding(MovieDetailSeriesActivity target, View source) {
    this.target = target;

    // Optional lookup: a layout without this id leaves the field null rather than failing.
    target.mRecyclerViewDeXuat = Utils.findOptionalViewAsType(source, R.id.recyclerViewDeXuat, "field 'mRecyclerViewDeXuat'", RecyclerView.class);
    // castView over findViewById passes a missing view through as null, so this field and the
    // other castView fields behave like optional ones.
    target.tvContentThongTin = Utils.castView(source.findViewById(R.id.tvContentThongTin), R.id.tvContentThongTin, "field 'tvContentThongTin'", TextView.class);
    target.tvClipKhac = Utils.castView(source.findViewById(R.id.tvClipKhac), R.id.tvClipKhac, "field 'tvClipKhac'", TextView.class);
    target.mRecyclerViewReview = Utils.castView(source.findViewById(R.id.recyclerViewReview), R.id.recyclerViewReview, "field 'mRecyclerViewReview'", RecyclerView.class);
    target.mRecyclerViewTrailer = Utils.castView(source.findViewById(R.id.recyclerViewTrailer), R.id.recyclerViewTrailer, "field 'mRecyclerViewTrailer'", RecyclerView.class);
    target.rltRate = Utils.castView(source.findViewById(R.id.rltRate), R.id.rltRate, "field 'rltRate'", RelativeLayout.class);
    // Required lookup: binding fails here if the layout has no such id, and it also fails if the
    // view is not a NestedScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvTapPhim = Utils.findRequiredViewAsType(source, R.id.tvTapPhim, "field 'tvTapPhim'", TextView.class);
    target.tvReView = Utils.findRequiredViewAsType(source, R.id.tvReView, "field 'tvReView'", TextView.class);
    target.tvTrailer = Utils.findRequiredViewAsType(source, R.id.tvTrailer, "field 'tvTrailer'", TextView.class);
    // Untyped required lookup, so these three fields receive a plain View with no cast.
    target.viewTapPhim = Utils.findRequiredView(source, R.id.viewTapPhim, "field 'viewTapPhim'");
    target.viewReView = Utils.findRequiredView(source, R.id.viewReView, "field 'viewReView'");
    target.viewTrailer = Utils.findRequiredView(source, R.id.viewTrailer, "field 'viewTrailer'");
    target.video_play_img = Utils.findRequiredViewAsType(source, R.id.video_play_img, "field 'video_play_img'", CustomAndExoPlayerViewForMovieClip.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesciption = Utils.findRequiredViewAsType(source, R.id.tvDesciption, "field 'tvDesciption'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.tvRankTime = Utils.findRequiredViewAsType(source, R.id.tvRankTime, "field 'tvRankTime'", TextView.class);
    target.ratingBar = Utils.castView(source.findViewById(R.id.ratingBar), R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.rltShare = Utils.findRequiredViewAsType(source, R.id.rltShare, "field 'rltShare'", RelativeLayout.class);
    target.rltPlay = Utils.castView(source.findViewById(R.id.rltPlay), R.id.rltPlay, "field 'rltPlay'", RelativeLayout.class);
    target.imgPhim = Utils.findRequiredViewAsType(source, R.id.imgPhim, "field 'imgPhim'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    MovieDetailSeriesActivity target = this.target;
    // Guards against a second unbind: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer points at
    // the activity even if a later line throws.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer holds views from the
    // detached layout.
    target.mRecyclerViewDeXuat = null;
    target.tvContentThongTin = null;
    target.tvClipKhac = null;
    target.mRecyclerViewReview = null;
    target.mRecyclerViewTrailer = null;
    target.rltRate = null;
    target.scrollView = null;
    target.tvTapPhim = null;
    target.tvReView = null;
    target.tvTrailer = null;
    target.viewTapPhim = null;
    target.viewReView = null;
    target.viewTrailer = null;
    target.video_play_img = null;
    target.tvTitle = null;
    target.tvDesciption = null;
    target.tvRank = null;
    target.tvRankTime = null;
    target.ratingBar = null;
    target.rltShare = null;
    target.rltPlay = null;
    target.imgPhim = null;
    target.imgPlay = null;
  }
}
