/*
 * Closes the running-contest screen by calling finish on it when the view is clicked, without any
 * login or state check.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa1Activity;

import app.dialog.DebouncedClickListener;

/**
 * Kết thúc màn hình cuộc thi đang diễn ra.
 */
public class FinishCuocThiClickListener extends DebouncedClickListener {

    /**
     * This is the screen passed in at construction; it is the only one this listener can close.
     */
    public final CuocThiDangDienRa1Activity activity;

    public FinishCuocThiClickListener(CuocThiDangDienRa1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
