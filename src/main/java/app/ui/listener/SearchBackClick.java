/*
 * Click handler that closes SearchHashtagActivity by calling finish, so Android returns to the
 * screen beneath it in the task.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.SearchHashtagActivity;

import app.dialog.DebouncedClickListener;

/**
 * Finishes {@link SearchHashtagActivity} on click.
 */
public class SearchBackClick extends DebouncedClickListener {

    public final SearchHashtagActivity activity;

    public SearchBackClick(SearchHashtagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.finish();
    }
}
