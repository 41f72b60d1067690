/*
 * Binds MusicFragment's public view fields to views in the inflated layout, and clears them again.
 * The constructor looks up each id in the source view with Butter Knife's findRequiredViewAsType,
 * which throws when a view is missing or has another type; the quoted field description goes into
 * that error message. unbind can succeed only once: it nulls the target before clearing the
 * fields, so a second call throws IllegalStateException.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.briveren.tnvn.R;

public class MusicFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and also serves as the marker that the bindings have not been cleared
   * yet.
   */
  public MusicFragment target;

  public MusicFragment_ViewBinding(MusicFragment target, View source) {
    this.target = target;

    target.rltTitleThinhHanh = Utils.findRequiredViewAsType(source, R.id.rltTitleThinhHanh, "field 'rltTitleThinhHanh'", LinearLayout.class);
    target.rltTitleMV = Utils.findRequiredViewAsType(source, R.id.rltTitleMV, "field 'rltTitleMV'", LinearLayout.class);
    target.rltTitleTop100 = Utils.findRequiredViewAsType(source, R.id.rltTitleTop100, "field 'rltTitleTop100'", LinearLayout.class);
    target.rltTitleCasy = Utils.findRequiredViewAsType(source, R.id.rltTitleCasy, "field 'rltTitleCasy'", LinearLayout.class);
    target.lnPlay = Utils.findRequiredViewAsType(source, R.id.lnPlay, "field 'lnPlay'", LinearLayout.class);
    target.tvNameMusic = Utils.findRequiredViewAsType(source, R.id.tvNameMusic, "field 'tvNameMusic'", TextView.class);
    target.tvNameAritist = Utils.findRequiredViewAsType(source, R.id.tvNameAritist, "field 'tvNameAritist'", TextView.class);
    // Some layout ids differ from the field names: duration, song_position, play_pause, seekTo and
    // scroll map to mDuration, mSongPosition, mPlayPauseButton, mSeekBarAudio and scrollView.
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
    target.mSongPosition = Utils.findRequiredViewAsType(source, R.id.song_position, "field 'mSongPosition'", TextView.class);
    target.mPlayPauseButton = Utils.findRequiredViewAsType(source, R.id.play_pause, "field 'mPlayPauseButton'", ImageView.class);
    target.rltPlayPause = Utils.findRequiredViewAsType(source, R.id.rltPlayPause, "field 'rltPlayPause'", RelativeLayout.class);
    target.mRecyclerViewThinhHanh = Utils.findRequiredViewAsType(source, R.id.recyclerViewThinhHanh, "field 'mRecyclerViewThinhHanh'", RecyclerView.class);
    target.mRecyclerViewMV = Utils.findRequiredViewAsType(source, R.id.recyclerViewMV, "field 'mRecyclerViewMV'", RecyclerView.class);
    target.mRecyclerViewTop100 = Utils.findRequiredViewAsType(source, R.id.recyclerViewTop100, "field 'mRecyclerViewTop100'", RecyclerView.class);
    target.mSeekBarAudio = Utils.findRequiredViewAsType(source, R.id.seekTo, "field 'mSeekBarAudio'", SeekBar.class);
    target.mRecyclerViewCasy = Utils.findRequiredViewAsType(source, R.id.recyclerViewCasy, "field 'mRecyclerViewCasy'", RecyclerView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.lnXemTatCaThinhHanh = Utils.findRequiredViewAsType(source, R.id.lnXemTatCaThinhHanh, "field 'lnXemTatCaThinhHanh'", LinearLayout.class);
    target.lnXemTatCaMV = Utils.findRequiredViewAsType(source, R.id.lnXemTatCaMV, "field 'lnXemTatCaMV'", LinearLayout.class);
    target.lnXemTatCaTop100 = Utils.findRequiredViewAsType(source, R.id.lnXemTatCaTop100, "field 'lnXemTatCaTop100'", LinearLayout.class);
    target.lnXemTatCaCaSy = Utils.findRequiredViewAsType(source, R.id.lnXemTatCaCaSy, "field 'lnXemTatCaCaSy'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ObservableScrollView.class);
  }

  @Override
  public void unbind() {
    MusicFragment target = this.target;
    // Rejects a second unbind, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, fragment code that touches these fields, such as updatePlayerUi or the
    // observers set up in loadData, would dereference null, so it must not run once the bindings
    // are cleared.
    target.rltTitleThinhHanh = null;
    target.rltTitleMV = null;
    target.rltTitleTop100 = null;
    target.rltTitleCasy = null;
    target.lnPlay = null;
    target.tvNameMusic = null;
    target.tvNameAritist = null;
    target.mDuration = null;
    target.mSongPosition = null;
    target.mPlayPauseButton = null;
    target.rltPlayPause = null;
    target.mRecyclerViewThinhHanh = null;
    target.mRecyclerViewMV = null;
    target.mRecyclerViewTop100 = null;
    target.mSeekBarAudio = null;
    target.mRecyclerViewCasy = null;
    target.imgAvatar = null;
    target.lnXemTatCaThinhHanh = null;
    target.lnXemTatCaMV = null;
    target.lnXemTatCaTop100 = null;
    target.lnXemTatCaCaSy = null;
    target.scrollView = null;
  }
}
