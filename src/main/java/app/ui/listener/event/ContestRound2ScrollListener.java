/*
 * Watches the scroll container of CuocThiDangDienRa2Activity and, while voting is not open, loads
 * the next page of whichever list layout is visible.
 */
package app.ui.listener.event;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;

/**
 * Triggers paginated load for the active leaderboard/submission tab when the
 * user scrolls within 20px of the bottom.
 */
public class ContestRound2ScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final CuocThiDangDienRa2Activity activity;

    public ContestRound2ScrollListener(CuocThiDangDienRa2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
        View view = activity.scrollView.getChildAt(activity.scrollView.getChildCount() - 1);
        // diff is the gap between the bottom of the last child and the bottom of the viewport;
        // oldDiff is the same gap at the previous scroll position.
        int diff = (view.getBottom() - (activity.scrollView.getHeight() + activity.scrollView.getScrollY()));
        int oldDiff = (view.getBottom() - (activity.scrollView.getHeight() + oldY));
        // Fires only on crossing the 20px line: with bottom 2000 and height 800, old scrollY 1170
        // gives oldDiff 30 and new scrollY 1185 gives diff 15, so one load runs; the next step
        // from 1185 has oldDiff 15 and does nothing.
        if (diff <= 20 && oldDiff > 20 && !activity.isVotingOpen) {
            // The submission list is checked first, so if both layouts were visible only its page
            // would advance.
            if (activity.layoutDanhSachBaiThi.getVisibility() == View.VISIBLE) {
                activity.viewModel.incrementSubmissionPage();
                activity.viewModel.loadSubmissionsByPage(activity.event);
            } else if (activity.layoutBXH.getVisibility() == View.VISIBLE) {
                activity.viewModel.incrementPage();
                activity.viewModel.loadEventSubmissionsPage(activity.event);
            }
        }
    }
}
