package app.dialog;

import android.view.View;

/**
 * Click helpers of the e-book screens.
 */
public final class DeviceHelper {

    /** Sets a listener that drops taps coming less than a second after the previous one. */
    public static void debounceClicks(View view, View.OnClickListener listener) {
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                listener.onClick(v);
            }
        });
    }
}
