/*
 * Debounced back handler for CuocThiDangDienRa2Activity that simply finishes the activity, without
 * checking any fragment back stack first.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;

import app.dialog.DebouncedClickListener;

public class ContestRound2BackListener extends DebouncedClickListener {
    public final CuocThiDangDienRa2Activity activity;

    public ContestRound2BackListener(CuocThiDangDienRa2Activity activity) { this.activity = activity; }

    @Override
    public void onDebouncedClick(View view) {
        activity.finish();
    }
}
