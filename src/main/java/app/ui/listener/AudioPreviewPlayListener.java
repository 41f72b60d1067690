/*
 * Forwards each debounced click to the static AudioPreviewDetailActivity.startDownload, passing
 * the activity captured at construction; the clicked view itself is ignored.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.AudioPreviewDetailActivity;

import app.dialog.DebouncedClickListener;

/**
 * Click listener that starts the download in AudioPreviewDetailActivity.
 */
public class AudioPreviewPlayListener extends DebouncedClickListener {
    public final AudioPreviewDetailActivity activity;

    public AudioPreviewPlayListener(AudioPreviewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        AudioPreviewDetailActivity.startDownload(activity);
    }
}
