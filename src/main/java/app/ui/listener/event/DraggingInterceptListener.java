package app.ui.listener.event;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiDaKetThucActivity;

/**
 * Chặn sự kiện chạm vào RecyclerView trong khi người dùng đang kéo.
 */
public class DraggingInterceptListener extends RecyclerView.SimpleOnItemTouchListener {
    public DraggingInterceptListener(ChiTietCuocThiDaKetThucActivity activity) {
    }

    /**
     * Returning true takes the gesture away from child views, so item taps are dropped while a
     * drag is underway.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // 1: trạng thái đang kéo
        return rv.getScrollState() == 1;
    }
}
