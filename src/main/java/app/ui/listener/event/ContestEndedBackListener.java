/*
 * Debounced back handler for ChiTietCuocThiDaKetThucActivity that finishes at once without
 * checking any fragment back stack, unlike EntertainmentBackListener, which pops fragments first.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiDaKetThucActivity;

import app.dialog.DebouncedClickListener;

/**
 * Back button — just finishes the activity.
 */
public class ContestEndedBackListener extends DebouncedClickListener {
    public final ChiTietCuocThiDaKetThucActivity activity;

    public ContestEndedBackListener(ChiTietCuocThiDaKetThucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
