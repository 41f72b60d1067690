/*
 * Plain, non-debounced click listener that calls CuocThiDangDienRa2Activity.selectTab with index
 * 2; ContestRound2Tab2Listener does exactly the same.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;

public class ContestRound2Tab2ClickListener implements View.OnClickListener {
    public final CuocThiDangDienRa2Activity activity;

    public ContestRound2Tab2ClickListener(CuocThiDangDienRa2Activity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        CuocThiDangDienRa2Activity.selectTab(activity, 2);
    }
}
