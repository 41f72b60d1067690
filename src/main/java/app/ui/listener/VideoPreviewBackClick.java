/*
 * Closes the video preview detail screen on a debounced tap by calling finish directly, so no
 * onBackPressed handling runs.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.VideoPreviewDetailActivity;

import app.dialog.DebouncedClickListener;

public class VideoPreviewBackClick extends DebouncedClickListener {
    public final VideoPreviewDetailActivity activity;

    public VideoPreviewBackClick(VideoPreviewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
