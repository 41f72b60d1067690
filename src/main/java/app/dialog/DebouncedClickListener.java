/*
 * Forwards a click to onDebouncedClick only when more than 1000 ms of uptime have passed since the
 * previous click.
 */
package app.dialog;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;

    public abstract void onDebouncedClick(View view);

    @Override
    public final void onClick(View view) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - this.lastClickTime;
        // Stored even for swallowed clicks, so steady tapping every 500 ms never gets through.
        this.lastClickTime = currentClickTime;
        if (elapsedTime > 1000) {
            onDebouncedClick(view);
        }
    }
}
