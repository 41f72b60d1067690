package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.AllNewsActivity;

import app.dialog.DebouncedClickListener;

/**
 * Click listener that closes AllNewsActivity.
 */
public class AllNewsBackListener extends DebouncedClickListener {
    public final AllNewsActivity activity;

    public AllNewsBackListener(AllNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Only closes the activity; no result is set before finish.
        activity.finish();
    }
}
