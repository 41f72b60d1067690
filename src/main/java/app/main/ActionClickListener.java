/*
 * Click handler that forwards each debounced click to MainActivity.openSearch, keeping no state
 * besides the activity it was built with.
 */
package app.main;

import android.view.View;

import com.briveren.tnvn.MainActivity;

import app.dialog.DebouncedClickListener;

public class ActionClickListener extends DebouncedClickListener {
    public final MainActivity activity;

    public ActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.openSearch();
    }
}
