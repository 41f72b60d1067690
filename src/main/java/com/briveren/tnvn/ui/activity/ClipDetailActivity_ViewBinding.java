/*
 * Fills and clears the view fields of ClipDetailActivity by id. The constructor looks up each view
 * in the given root and assigns it to the activity, and unbind sets all ten fields back to null.
 * Only the suggested list is optional; two text views are cast from plain lookups and the rest are
 * required views.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.video.CustomAndExoPlayerViewForMovieClip;

import butterknife.internal.Utils;

public class ClipDetailActivity_ViewBinding implements Unbinder {
    public ClipDetailActivity activity;

    public ClipDetailActivity_ViewBinding( ClipDetailActivity  activity,  View source) {
        this.activity = activity;

        // Optional lookup, which is why the activity null-checks the suggested list before using
        // it.
        activity.mRecyclerViewDeXuat = Utils.findOptionalViewAsType(source, R.id.recyclerViewDeXuat, "field 'mRecyclerViewDeXuat'", RecyclerView.class);
        activity.tvContentThongTin = Utils.castView(source.findViewById(R.id.tvContentThongTin), R.id.tvContentThongTin, "field 'tvContentThongTin'", TextView.class);
        activity.tvClipKhac = Utils.castView(source.findViewById(R.id.tvClipKhac), R.id.tvClipKhac, "field 'tvClipKhac'", TextView.class);
        // Required lookups throw if the layout lacks the id, so a missing view fails here and not
        // later on use.
        activity.video_play_img =  Utils.findRequiredViewAsType(source, R.id.video_play_img, "field 'video_play_img'",  CustomAndExoPlayerViewForMovieClip.class);

        activity.tvTitle =  Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        activity.tvNameHeader =  Utils.findRequiredViewAsType(source, R.id.tvNameHeader, "field 'tvNameHeader'", TextView.class);
        activity.tvTime =  Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        activity.tvDesciption =  Utils.findRequiredViewAsType(source, R.id.tvDesciption, "field 'tvDesciption'", TextView.class);
        activity.rltShare =  Utils.findRequiredViewAsType(source, R.id.rltShare, "field 'rltShare'", RelativeLayout.class);
        activity.scrollView =  Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);

    }

    /**
     * Works once per binding: the activity reference is cleared first, so a second call hits the
     * check and throws.
     */
    @Override
    public void unbind() {
         ClipDetailActivity  activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mRecyclerViewDeXuat = null;
        activity.tvContentThongTin = null;
        activity.tvClipKhac = null;
        activity.video_play_img = null;
        activity.tvTitle = null;
        activity.tvNameHeader = null;
        activity.tvTime = null;
        activity.tvDesciption = null;
        activity.rltShare = null;
        activity.scrollView = null;
    }
}
