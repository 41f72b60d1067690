/*
 * On each click, selects the tab at index 3 of the running-contest screen through its static
 * selectTab helper.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;

/**
 * Chọn tab có chỉ số 3 khi click.
 */
public class Event2OpenClickListener implements View.OnClickListener {

    public final CuocThiDangDienRa2Activity activity;

    public Event2OpenClickListener(CuocThiDangDienRa2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity is passed explicitly because selectTab is static; the index 3 never changes
        // between clicks.
        CuocThiDangDienRa2Activity.selectTab(activity, 3);
    }
}
