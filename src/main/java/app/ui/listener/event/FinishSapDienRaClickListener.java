/*
 * Closes the upcoming-contest detail screen by calling finish on it on click, with no login or
 * registration check first.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiSapDienRa1Activity;

import app.dialog.DebouncedClickListener;

/**
 * Kết thúc màn hình cuộc thi sắp diễn ra.
 */
public class FinishSapDienRaClickListener extends DebouncedClickListener {

    /**
     * This is the screen passed in at construction; it is the only one this listener can close.
     */
    public final ChiTietCuocThiSapDienRa1Activity activity;

    public FinishSapDienRaClickListener(ChiTietCuocThiSapDienRa1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
