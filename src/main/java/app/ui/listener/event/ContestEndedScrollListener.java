package app.ui.listener.event;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiDaKetThucActivity;

/**
 * Triggers a page load when the user scrolls within 20px of the bottom of the
 * scroll container while the leaderboard tab is visible.
 */
public class ContestEndedScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final ChiTietCuocThiDaKetThucActivity activity;

    public ContestEndedScrollListener(ChiTietCuocThiDaKetThucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
        // Measures against the last child of the scroll view.
        View view = activity.scrollView.getChildAt(activity.scrollView.getChildCount() - 1);
        // Example: child bottom 2000, height 800, scrollY 1190 give diff 10, which is within the
        // 20px threshold.
        int diff = (view.getBottom() - (activity.scrollView.getHeight() + activity.scrollView.getScrollY()));
        int oldDiff = (view.getBottom() - (activity.scrollView.getHeight() + oldY));
        if (diff <= 20 && oldDiff > 20 && !activity.isOnline && activity.layoutBXH.getVisibility() == View.VISIBLE) {
            // Load more in bảng xếp hạng
            activity.viewModel.incrementPage();
            activity.viewModel.loadEventSubmissionsPage(activity.event);
        }
    }
}
