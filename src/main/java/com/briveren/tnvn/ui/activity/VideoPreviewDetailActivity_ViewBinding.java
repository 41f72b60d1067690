/*
 * Fills four view fields of the video preview activity from a root view by id: the player, the
 * back control, the header text and the download control. It sets them back to null on unbind.
 * Each lookup throws if its id is missing from source or the view is of another type, so the
 * layout must provide all four. unbind clears the stored activity first, so a second call throws.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.video.CustomAndExoPlayerView;

import butterknife.internal.Utils;

public class VideoPreviewDetailActivity_ViewBinding implements Unbinder {
    public VideoPreviewDetailActivity target;

    public VideoPreviewDetailActivity_ViewBinding(VideoPreviewDetailActivity target, View source) {
        this.target = target;

        target.video_play_img = Utils.findRequiredViewAsType(source, R.id.video_play_img, "field 'video_play_img'", CustomAndExoPlayerView.class);
        target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        target.rltDowwnload = Utils.findRequiredViewAsType(source, R.id.rltDowwnload, "field 'rltDowwnload'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VideoPreviewDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.video_play_img = null;
        target.rltBack = null;
        target.tvHeader = null;
        target.rltDowwnload = null;
    }
}
