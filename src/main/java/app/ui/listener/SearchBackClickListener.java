/*
 * Click listener that finishes the held SearchAvtivity once DebouncedClickListener lets the click
 * through.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.SearchAvtivity;

import app.dialog.DebouncedClickListener;

public class SearchBackClickListener extends DebouncedClickListener {
    public final SearchAvtivity activity;

    public SearchBackClickListener(SearchAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
