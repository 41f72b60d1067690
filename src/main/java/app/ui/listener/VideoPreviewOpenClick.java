/*
 * On a debounced tap, starts the video download through VideoPreviewDetailActivity's static
 * downloadVideo helper, passing the activity that owns this listener.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.VideoPreviewDetailActivity;

import app.dialog.DebouncedClickListener;

public class VideoPreviewOpenClick extends DebouncedClickListener {
    public final VideoPreviewDetailActivity activity;

    public VideoPreviewOpenClick(VideoPreviewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        VideoPreviewDetailActivity.downloadVideo(activity);
    }
}
