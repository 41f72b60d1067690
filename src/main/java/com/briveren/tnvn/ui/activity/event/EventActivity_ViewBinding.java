/*
 * Binds the event screen's header, search button, pager and tab strip into EventActivity's fields,
 * and clears them in unbind(). The header and search views are required and throw if missing. The
 * pager and tab strip are cast from findViewById and stay null when the layout lacks them.
 */
package com.briveren.tnvn.ui.activity.event;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.CustomViewPager;

import butterknife.internal.Utils;

public class EventActivity_ViewBinding implements Unbinder {
    public EventActivity target;

    public EventActivity_ViewBinding(EventActivity target, View source) {
        this.target = target;

        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
        // The field rltBack is bound from the id rlBack.
        target.rltBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rltBack'", RelativeLayout.class);
        target.headerName = Utils.findRequiredViewAsType(source, R.id.headerName, "field 'headerName'", TextView.class);
        // castView accepts a null result from findViewById, so an absent pager leaves mPager null
        // instead of throwing.
        target.mPager = Utils.castView(source.findViewById(R.id.pager), R.id.pager, "field 'mPager'", CustomViewPager.class);
        target.tabEvent = Utils.castView(source.findViewById(R.id.tabEvent), R.id.tabEvent, "field 'tabEvent'", TabLayout.class);
    }

    @Override
    public void unbind() {
        EventActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any second unbind() throw at the check above.
        this.target = null;

        target.rlSearch = null;
        target.rltBack = null;
        target.headerName = null;
        target.mPager = null;
        target.tabEvent = null;
    }
}
