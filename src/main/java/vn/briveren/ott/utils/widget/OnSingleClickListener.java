package vn.briveren.ott.utils.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * chỉ xử lý 1 cú click duy nhất,
 * đề phòng trường hợp sử dụng onclick làm cho hàm xử lý onclick được gọi lại nhiều lần.
 */

public abstract class OnSingleClickListener implements View.OnClickListener {
    //limit the interval between clicks
    public static final long MIN_CLICK_INTERVAL=1000;
    public long mLastClickTime;

    public abstract void onSingleClick(View v);
    @Override
    public final void onClick(View v) {
        // uptimeMillis ignores wall-clock changes, so changing the clock cannot open or close the
        // window.
        long currentClickTime= SystemClock.uptimeMillis();
        long elapsedTime=currentClickTime-mLastClickTime;
        // Updated even for ignored clicks, so repeated taps stay suppressed until a pause longer
        // than 1000 ms.
        mLastClickTime=currentClickTime;

        if(elapsedTime<=MIN_CLICK_INTERVAL){
            return;
        }
        onSingleClick(v);
    }
}
