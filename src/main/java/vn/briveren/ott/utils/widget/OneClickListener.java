/*
 * Passes a click on to oneClick only when more than 3000 ms have passed since the previous click,
 * counted on the uptime clock.
 */
package vn.briveren.ott.utils.widget;

import android.os.SystemClock;
import android.view.View;

public abstract class OneClickListener implements View.OnClickListener {
    //limit the interval between clicks
    public static final long MIN_CLICK_INTERVAL = 3000;
    public long mLastClickTime;

    public abstract void oneClick(View v);

    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        // The timestamp is updated even for dropped clicks, so steady tapping keeps extending the
        // block.
        mLastClickTime = currentClickTime;

        if (elapsedTime <= MIN_CLICK_INTERVAL) {
            return;
        }
        oneClick(v);
    }
}
