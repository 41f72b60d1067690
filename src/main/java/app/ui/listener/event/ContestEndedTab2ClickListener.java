/*
 * Plain, non-debounced click listener that calls ChiTietCuocThiDaKetThucActivity.switchTab with
 * index 2 on every click; ContestEndedTab2Listener does exactly the same.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiDaKetThucActivity;

public class ContestEndedTab2ClickListener implements View.OnClickListener {
    public final ChiTietCuocThiDaKetThucActivity activity;

    public ContestEndedTab2ClickListener(ChiTietCuocThiDaKetThucActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        ChiTietCuocThiDaKetThucActivity.switchTab(activity, 2);
    }
}
