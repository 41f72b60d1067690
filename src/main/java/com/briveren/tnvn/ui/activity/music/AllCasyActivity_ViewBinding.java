/*
 * Connects AllCasyActivity's four view fields to views under the given root, and sets them back to
 * null in unbind.
 */
package com.briveren.tnvn.ui.activity.music;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.CustomSwipeToRefresh;

import butterknife.internal.Utils;

public class AllCasyActivity_ViewBinding implements Unbinder {

    public AllCasyActivity target;

    /**
     * tvTitle, mRecyclerviewCasy and rltBack go through the required lookup, which checks that
     * each view exists and has the expected type. lnRefresh is found with a plain findViewById and
     * then cast.
     */
    public AllCasyActivity_ViewBinding(AllCasyActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.mRecyclerviewCasy = Utils.findRequiredViewAsType(source, R.id.mRecyclerviewCasy, "field 'mRecyclerviewCasy'", RecyclerView.class);
        target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);

        target.lnRefresh = Utils.castView(source.findViewById(R.id.lnRefresh), R.id.lnRefresh, "field 'lnRefresh'", CustomSwipeToRefresh.class);
    }

    /**
     * A second call throws IllegalStateException, because the first set target to null. After the
     * first call, all four view fields of the activity are null again.
     */
    @Override
    public void unbind() {
        AllCasyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.mRecyclerviewCasy = null;
        target.rltBack = null;
        target.lnRefresh = null;
    }
}
