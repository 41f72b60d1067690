/*
 * Plain, non-debounced click listener that calls CuocThiDangDienRa2Activity.selectTab with index
 * 1, the same as ContestRound2Tab1ClickListener.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;

public class ContestRound2Tab1Listener implements View.OnClickListener {
    public final CuocThiDangDienRa2Activity activity;

    public ContestRound2Tab1Listener(CuocThiDangDienRa2Activity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        CuocThiDangDienRa2Activity.selectTab(activity, 1);
    }
}
