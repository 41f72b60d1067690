/*
 * On each click, asks the running-contest screen to switch to the tab at index 3, with no checks
 * and no other state touched.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;

/**
 * Tương tự Event2OpenClickListener.
 */
public class Event2OpenAltClickListener implements View.OnClickListener {

    public final CuocThiDangDienRa2Activity activity;

    public Event2OpenAltClickListener(CuocThiDangDienRa2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The index is fixed, so the clicked view has no effect on which tab is selected.
        CuocThiDangDienRa2Activity.selectTab(activity, 3);
    }
}
