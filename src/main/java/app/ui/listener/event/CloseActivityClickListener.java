package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiKhongNopBaiThi;

import app.dialog.DebouncedClickListener;

/**
 * Đóng trang "Chi tiết cuộc thi - không nộp bài thi" khi click.
 */
public class CloseActivityClickListener extends DebouncedClickListener {

    public final ChiTietCuocThiKhongNopBaiThi activity;

    public CloseActivityClickListener(ChiTietCuocThiKhongNopBaiThi activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
