/*
 * Fills the trailer activity's single video view field from a root view by id, and sets it back to
 * null on unbind. The lookup throws if the view is missing or of another type. Because unbind
 * clears the stored activity first, a second call throws.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.video.CustomAndExoPlayerViewForMovieClip;

import butterknife.internal.Utils;

public class TrailerMovieDetailActivity_ViewBinding implements Unbinder {
    public TrailerMovieDetailActivity target;

    public TrailerMovieDetailActivity_ViewBinding(TrailerMovieDetailActivity target, View source) {
        this.target = target;

        target.video_play_img = Utils.findRequiredViewAsType(source, R.id.video_play_img, "field 'video_play_img'", CustomAndExoPlayerViewForMovieClip.class);

    }

    @Override
    public void unbind() {
        TrailerMovieDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.video_play_img = null;
    }
}
