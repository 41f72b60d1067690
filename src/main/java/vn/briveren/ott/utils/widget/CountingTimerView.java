package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a recording's elapsed time as minutes and seconds.
 */
public class CountingTimerView extends AppCompatTextView {

    public long mTime;

    public CountingTimerView(Context context) {
        super(context);
    }

    public CountingTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * time in milliseconds; the text changes only when update is true. showSeconds is kept for
     * callers: seconds are always shown.
     */
    public void setTime(long time, boolean showSeconds, boolean update) {
        mTime = time;
        if (update) {
            setText(DateUtils.formatElapsedTime(time / 1000));
        }
    }

    public long getTime() {
        return mTime;
    }
}
