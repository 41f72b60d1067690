/*
 * Finishes the AudioPreviewDetailActivity passed at construction whenever onDebouncedClick fires,
 * so the view it is attached to acts as a close control.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.AudioPreviewDetailActivity;

import app.dialog.DebouncedClickListener;

/**
 * Click listener that closes AudioPreviewDetailActivity.
 */
public class AudioPreviewBackListener extends DebouncedClickListener {
    public final AudioPreviewDetailActivity activity;

    public AudioPreviewBackListener(AudioPreviewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
