/*
 * Shares the clip detail activity's clip share link as text through AppUtils.shareText, with
 * clicks debounced by DebouncedClickListener.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.ClipDetailActivity;

import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;

public class ClipShareClickListener extends DebouncedClickListener {
    public final ClipDetailActivity activity;

    public ClipShareClickListener(ClipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        AppUtils.shareText(activity, activity.clip.getShare_link());
    }
}
