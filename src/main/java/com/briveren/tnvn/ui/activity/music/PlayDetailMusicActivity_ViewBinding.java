/*
 * Assigns the song player activity's fields from the views in its layout, and later clears them.
 * Every lookup is required, so the constructor throws IllegalStateException naming the field as
 * soon as any id is absent or has the wrong type, leaving the remaining fields unset. unbind works
 * once: it drops the activity reference first and then nulls each field so the activity no longer
 * holds the views.
 */
package com.briveren.tnvn.ui.activity.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class PlayDetailMusicActivity_ViewBinding implements Unbinder {
  public PlayDetailMusicActivity target;

  public PlayDetailMusicActivity_ViewBinding(PlayDetailMusicActivity target, View source) {
    this.target = target;

    target.tvNumberPlay = Utils.findRequiredViewAsType(source, R.id.tvNumberPlay, "field 'tvNumberPlay'", TextView.class);
    target.rltLuotNghe = Utils.findRequiredViewAsType(source, R.id.rltLuotNghe, "field 'rltLuotNghe'", RelativeLayout.class);
    // Some ids differ from their field names: song_position feeds mSongPosition, duration feeds
    // mDuration and seekTo feeds mSeekBarAudio, so renaming a layout id means changing it here
    // too.
    target.mSongPosition = Utils.findRequiredViewAsType(source, R.id.song_position, "field 'mSongPosition'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
    target.tvLoiBaiHat = Utils.findRequiredViewAsType(source, R.id.tvLoiBaiHat, "field 'tvLoiBaiHat'", TextView.class);
    target.tvNgheNhac = Utils.findRequiredViewAsType(source, R.id.tvNgheNhac, "field 'tvNgheNhac'", TextView.class);
    target.mRecyclerviewLyric = Utils.findRequiredViewAsType(source, R.id.mRecyclerviewLyric, "field 'mRecyclerviewLyric'", RecyclerView.class);
    target.tvTitleMusic = Utils.findRequiredViewAsType(source, R.id.tvTitleMusic, "field 'tvTitleMusic'", TextView.class);
    target.tvTitleCasy = Utils.findRequiredViewAsType(source, R.id.tvTitleCasy, "field 'tvTitleCasy'", TextView.class);
    target.mImgPlayPause = Utils.findRequiredViewAsType(source, R.id.imgPlayPause, "field 'mImgPlayPause'", ImageView.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.imgNext, "field 'imgNext'", ImageView.class);
    target.imgPrev = Utils.findRequiredViewAsType(source, R.id.imgPrev, "field 'imgPrev'", ImageView.class);
    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    target.rltContentLoiBaiHat = Utils.findRequiredViewAsType(source, R.id.rltContentLoiBaiHat, "field 'rltContentLoiBaiHat'", RelativeLayout.class);
    target.lnContentNgheNhac = Utils.findRequiredViewAsType(source, R.id.lnContentNgheNhac, "field 'lnContentNgheNhac'", LinearLayout.class);
    // Required here, unlike the optional lookup of the same id in the MV detail binding.
    target.recyclerViewDeXuat = Utils.findRequiredViewAsType(source, R.id.recyclerViewDeXuat, "field 'recyclerViewDeXuat'", RecyclerView.class);
    // The two dividers are bound as plain View without a cast, so any view type carrying these ids
    // is accepted.
    target.devideNgheNhac = Utils.findRequiredView(source, R.id.devideNgheNhac, "field 'devideNgheNhac'");
    target.devideLoiBaiHat = Utils.findRequiredView(source, R.id.devideLoiBaiHat, "field 'devideLoiBaiHat'");
    target.mSeekBarAudio = Utils.findRequiredViewAsType(source, R.id.seekTo, "field 'mSeekBarAudio'", SeekBar.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeader, "field 'imgHeader'", ImageView.class);
    target.imgHeaderLoiBaihat = Utils.findRequiredViewAsType(source, R.id.imgHeaderLoiBaihat, "field 'imgHeaderLoiBaihat'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.imgRepeat = Utils.findRequiredViewAsType(source, R.id.imgRepeat, "field 'imgRepeat'", ImageView.class);
    target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.imgShuffle, "field 'imgShuffle'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayDetailMusicActivity target = this.target;
    // Throws on a second call, since the first call already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumberPlay = null;
    target.rltLuotNghe = null;
    target.mSongPosition = null;
    target.mDuration = null;
    target.tvLoiBaiHat = null;
    target.tvNgheNhac = null;
    target.mRecyclerviewLyric = null;
    target.tvTitleMusic = null;
    target.tvTitleCasy = null;
    target.mImgPlayPause = null;
    target.imgNext = null;
    target.imgPrev = null;
    target.rltBack = null;
    target.rltContentLoiBaiHat = null;
    target.lnContentNgheNhac = null;
    target.recyclerViewDeXuat = null;
    target.devideNgheNhac = null;
    target.devideLoiBaiHat = null;
    target.mSeekBarAudio = null;
    target.imgHeader = null;
    target.imgHeaderLoiBaihat = null;
    target.scrollView = null;
    target.imgRepeat = null;
    // Every field bound in the constructor has a matching null here; a newly bound field needs one
    // too.
    target.imgShuffle = null;
  }
}
