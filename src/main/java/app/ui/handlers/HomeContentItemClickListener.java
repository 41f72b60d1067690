/*
 * Click handler bound to one home content item; a click passes the stored fragment and item to
 * HomeFragment.openNewsFromCallback.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.model.ContentItemHome;
import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.dialog.DebouncedClickListener;

public class HomeContentItemClickListener extends DebouncedClickListener {
    public final HomeFragment fragment;
    /**
     * The item is captured at construction, so each row needs its own listener instance.
     */
    public final ContentItemHome item;

    public HomeContentItemClickListener(HomeFragment fragment, ContentItemHome item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        HomeFragment.openNewsFromCallback(fragment, item);
    }
}
