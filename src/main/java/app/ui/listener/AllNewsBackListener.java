/*
 * Finishes the given SearchHashtagActivity when the debounced click callback fires; it holds no
 * state beyond that activity reference.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.SearchHashtagActivity;

import app.dialog.DebouncedClickListener;

/**
 * Click listener that closes SearchHashtagActivity.
 */
public class AllNewsBackListener extends DebouncedClickListener {
    public final SearchHashtagActivity activity;

    public AllNewsBackListener(SearchHashtagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
