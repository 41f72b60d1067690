/*
 * Connects AllAudioOfSingerActivity's three view fields to views under the given root, and sets
 * them back to null in unbind.
 */
package com.briveren.tnvn.ui.activity.music;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.CustomSwipeToRefresh;

import butterknife.internal.Utils;

public class AllAudioOfSingerActivity_ViewBinding implements Unbinder {

    public AllAudioOfSingerActivity target;

    /**
     * mRecyclerviewAudio and rltBack go through the required lookup, which checks presence and
     * type. lnRefresh comes from a plain findViewById before its cast.
     */
    public AllAudioOfSingerActivity_ViewBinding(AllAudioOfSingerActivity target, View source) {
        this.target = target;

        target.mRecyclerviewAudio = Utils.findRequiredViewAsType(source, R.id.mRecyclerviewAudio, "field 'mRecyclerviewAudio'", RecyclerView.class);
        target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
        target.lnRefresh = Utils.castView(source.findViewById(R.id.lnRefresh), R.id.lnRefresh, "field 'lnRefresh'", CustomSwipeToRefresh.class);
    }

    /**
     * Works once only: a second call throws IllegalStateException, because the first call set
     * target to null. After it, the activity no longer holds these views.
     */
    @Override
    public void unbind() {
        AllAudioOfSingerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerviewAudio = null;
        target.rltBack = null;
        target.lnRefresh = null;
    }
}
