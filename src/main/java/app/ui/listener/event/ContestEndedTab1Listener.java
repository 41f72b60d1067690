/*
 * Plain, non-debounced click listener that calls ChiTietCuocThiDaKetThucActivity.switchTab with
 * index 1 on every click, behaving the same as ContestEndedTab1ClickListener.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiDaKetThucActivity;

public class ContestEndedTab1Listener implements View.OnClickListener {
    public final ChiTietCuocThiDaKetThucActivity activity;

    public ContestEndedTab1Listener(ChiTietCuocThiDaKetThucActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        ChiTietCuocThiDaKetThucActivity.switchTab(activity, 1);
    }
}
